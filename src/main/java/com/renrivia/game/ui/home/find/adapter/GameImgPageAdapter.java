/*
 * Pages through game detail images in a ViewPager, with one ImageView per page. Each page's view
 * is built and loaded once and then cached by position, so scrolling back reattaches the same view
 * without loading the image again; destroyItem only detaches the view.
 */
package com.renrivia.game.ui.home.find.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renrivia.game.bean.home.FindGameDetailImgBean;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.util.List;

public class GameImgPageAdapter extends PagerAdapter {
    private List<FindGameDetailImgBean> mData;
    private Context mContext;
    private SparseArray<ImageView> mCacheView;

    public GameImgPageAdapter(Context context, List<FindGameDetailImgBean> data) {
        this.mData = data;
        this.mContext = context;
        // The data list is read here, so it must not be null, and each cached view stays tied to
        // the bean at that position when it was first shown.
        mCacheView = new SparseArray<>(data.size());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FindGameDetailImgBean item = mData.get(position);
        ImageView mImgView = mCacheView.get(position);
        if (mImgView == null) {
            mImgView = new ImageView(mContext);
            mImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AppImageLoad.loadImg(mImgView, item.getImg());
            mCacheView.put(position, mImgView);
        }else {
            // A cached view may still have a parent, and adding a view that has a parent throws,
            // so it is detached first.
            if(mImgView.getParent()!=null){
                ViewGroup.class.cast(mImgView.getParent()).removeView(mImgView);
            }
        }
        container.addView(mImgView);
        return mImgView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
