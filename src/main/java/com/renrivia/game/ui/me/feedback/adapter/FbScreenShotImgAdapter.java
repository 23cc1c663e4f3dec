/*
 * Binds each FeedbackScreenShotBean to an item_screenshot cell in a horizontal strip. Placeholder
 * beans show the placeholder block with the delete icon hidden. Other beans hide the placeholder,
 * show delete and load their file as a rounded image. Taps on the image and on the delete icon
 * both go to the same listener method, with isDeleted telling them apart.
 */
package com.renrivia.game.ui.me.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.bean.FeedbackScreenShotBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.io.File;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FbScreenShotImgAdapter extends BaseRecycleAdapter<FeedbackScreenShotBean> {
    private FeedBackItemClickListener itemClickListener;
    public void setItemClickListener(FeedBackItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }


    public FbScreenShotImgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_screenshot;
    }

    @Override
    public void convert(BaseViewHolder holder, final FeedbackScreenShotBean feedbackScreenShotBean, final int position) {
        // All three views are set on every bind, because a recycled cell may have last shown the
        // other kind of bean.
        final ImageView imgView = (ImageView) holder.findView(R.id.is_img);
        final ImageView deleteView = (ImageView) holder.findView(R.id.is_deleted);
        final View placeHolderView = holder.findView(R.id.ll_placeholder);

        if(feedbackScreenShotBean.isPlaceHolder()){
            imgView.setScaleType(ImageView.ScaleType.CENTER);
            // INVISIBLE rather than GONE keeps the delete icon's space, so placeholder cells keep
            // the same size as image cells.
            deleteView.setVisibility(View.INVISIBLE);
            placeHolderView.setVisibility(View.VISIBLE);
        }else {
            placeHolderView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            File imgRes = feedbackScreenShotBean.getImgRes();
            // With no file, nothing is loaded and the scale type is left as it was.
            if(imgRes != null){
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppImageLoad.loadImgRound(imgView,imgRes, 8);
            }
        }

        // The bean and position captured at bind time are passed back, so they refer to this bind
        // and not to later list changes.
        imgView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.clickScreenshotItem(feedbackScreenShotBean,position,false);
                }
            }
        });

        // The same callback as the image tap, but with true so the listener can remove the entry
        // instead of opening it.
        deleteView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.clickScreenshotItem(feedbackScreenShotBean,position,true);
                }
            }
        });
    }



}
