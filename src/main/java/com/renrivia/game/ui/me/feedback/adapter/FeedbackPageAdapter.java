/*
 * Renders the feedback form as a RecyclerView whose rows are chosen by each bean's title. The
 * title decides both the layout in getLayoutId and the binding in convert: a question type grid, a
 * description editor, edit field groups, a screenshot strip or the upload button. The nested
 * question and screenshot adapters are created once and reused on rebinding. The upload button's
 * enabled state is kept in a field, so setBtnEnable works before or after that row is bound.
 */
package com.renrivia.game.ui.me.feedback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;
import com.renrivia.game.bean.FeedbackItemBean;
import com.renrivia.game.ui.view.edittext.MeasureTextHeightEditText;
import com.renrivia.game.ui.view.feedback.FeedbackEditComponent;
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FeedbackPageAdapter extends BaseRecycleAdapter<FeedbackItemBean> {

    private FeedBackItemClickListener itemClickListener;
    private FbScreenShotImgAdapter mImgAdapter;
    private FbQuestionTypeAdapter mQuestionAdapter;
    private boolean mHaveUpload;

    public void setHaveUpload(boolean haveUpload) {
        mHaveUpload = haveUpload;
    }

    public FeedbackPageAdapter(Context context,FeedBackItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        setHaveUpload(false);
    }


    /**
     * Three types and then QUEST_DESC in each group, with a final group of one type.
     * FbQuestionTypeAdapter relies on this layout: position/4 gives a description row.
     */
    private String[] tags = new String[]{
            "高帧数使用问题",
            "外设问题",
            "串流画面问题",
            QUEST_DESC,

            "虚拟按键问题",
            "操作问题",
            "订单计费问题",
            QUEST_DESC,

            "存档问题",
            "充值问题",
            "游戏资源问题",
            QUEST_DESC,

            "其他问题",
            QUEST_DESC,
    };
    /**
     * Marker placed in tags to make FbQuestionTypeAdapter create a description view at that
     * position.
     */
    public static final String QUEST_DESC = "d";
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row view is only reused for the same position.
        return position;
    }

    @Override
    public int getLayoutId(int position) {
        // The title must not be null, because switching on a null String throws
        // NullPointerException.
        String title = getItem(position).getTitle();
        int layoutId = -1;

        switch (title){
            case "问题类型":
                layoutId = R.layout.item_feedback;
                break;
            case "问题描述":
                layoutId = R.layout.item_feedback_question_desc;
                break;
            case "联系方式":
            case "外设信息":
            case "问题发生的时间":
                layoutId = R.layout.item_feedback_edit;
                break;
            case "截图":
                layoutId = R.layout.item_feedback_selected_img;
                break;
            case "上传":
                layoutId = R.layout.item_feedback_compltet;
                break;
        }
        // An unknown title leaves this at -1.
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder holder, FeedbackItemBean feedbackItemBean, int position) {
        // The upload row has no title views, so only the other rows get a title.
        if(!"上传".equals(feedbackItemBean.getTitle())){
            initItemTitle(holder,feedbackItemBean);
        }

        switch (feedbackItemBean.getTitle()){
            case "问题类型":
                handlerQuestionType(holder);
                break;
            case "问题描述":
                MeasureTextHeightEditText view = (MeasureTextHeightEditText) holder.findView(R.id.feed_question_desc);
                TextView numberView = (TextView) holder.findView(R.id.feed_question_number);
                if(view == null){
                    return;
                }
                view.setNumber(numberView);
                view.setClickListener(itemClickListener);
                break;
            case "联系方式":
            case "外设信息":
            case "问题发生的时间":
                handlerPeripheralInfo(holder,feedbackItemBean);
                break;
            case "截图":
                handlerScreenShotImg(holder,feedbackItemBean);
                break;
            case "上传":
                // Kept so setBtnEnable can update the button directly once it exists.
                mCompleteView = holder.findView(R.id.feed_upload);

                if(mCompleteView==null){
                    return;
                }
                // Applies any state set by setBtnEnable before this row was bound.
                mCompleteView.setEnabled(mBtnEnableState==1);
                mCompleteView.setOnClickListener(new OnFilterClickListener(1000) {
                    @Override
                    protected void mFilterClick(View v) {
                        if(itemClickListener!=null){
                            itemClickListener.complete();
                        }
                    }
                });
                break;
        }
    }

    private View mCompleteView;
    /**
     * 1 means enabled and -1 means disabled. It starts at -1, so the button is disabled until
     * setBtnEnable(true).
     */
    private int mBtnEnableState =-1;

    public void setBtnEnable(boolean enable){

        if(mCompleteView!=null){
            mCompleteView.setEnabled(enable);
        }
        mBtnEnableState = enable?1:-1;

    }

    private void handlerScreenShotImg(BaseViewHolder holder,FeedbackItemBean feedbackItemBean) {
        final RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.feed_img_rec);
        if(recyclerView == null){
            return;
        }
        recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        );
        if(mImgAdapter == null){
            mImgAdapter=new FbScreenShotImgAdapter(mContext);
        }
        mImgAdapter.setItemClickListener(itemClickListener);
        // One image adapter serves the strip, and each bind reloads it with the bean's current
        // list.
        mImgAdapter.refreshData(feedbackItemBean.getImgs());
        recyclerView.setAdapter(mImgAdapter);
    }

    private void handlerPeripheralInfo(BaseViewHolder holder,FeedbackItemBean feedbackItemBean) {
        List<FeedbackItemBean.InnerEditBean> editBeans = feedbackItemBean.getEditBeans();
        if(editBeans==null){
            return;
        }
        ViewGroup itemView = (ViewGroup) holder.itemView;
        ViewGroup.LayoutParams layoutParams=itemView.getLayoutParams();

        // Hidden groups are shrunk to height 1 and get no field data. Visible ones are restored to
        // WRAP_CONTENT, because the same view may have been shrunk earlier.
        if(feedbackItemBean.isNeedHiddenParams()){
            // 隐藏父控件，减少父控件高度
            if(layoutParams!=null){
                layoutParams.height=1;
                itemView.setLayoutParams(layoutParams);
            }
            return;
        }else {
            if(layoutParams!=null){
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }
        int childCount = itemView.getChildCount();
        int index=0;
        // Child 0 is the title. Each FeedbackEditComponent takes the next edit bean in order, and
        // other children use none. For example, three components and two beans show the first two
        // and hide the third.
        for (int i = 1; i < childCount; i++) {
            // 跳过标题
            View childAt = itemView.getChildAt(i);
            if(childAt instanceof FeedbackEditComponent){
                if(index<editBeans.size()){
                    childAt.setVisibility(View.VISIBLE);
                    ((FeedbackEditComponent) childAt).initData(editBeans.get(index),itemClickListener);
                }else {
                    childAt.setVisibility(View.GONE);
                }
                index++;
            }
        }
    }

    private void handlerQuestionType(BaseViewHolder holder) {
        final CusVirtualKeyboardGroup myGridView = (CusVirtualKeyboardGroup) holder.findView(R.id.if_questions);
        if(myGridView == null){
            return;
        }
        // Reusing the adapter keeps its selected position and description state across rebinds of
        // this row.
        if(mQuestionAdapter == null){
            mQuestionAdapter=new FbQuestionTypeAdapter(mContext,tags);
        }
        mQuestionAdapter.setItemClickListener(itemClickListener);
        myGridView.setAdapter(mQuestionAdapter);
    }



    private void initItemTitle(BaseViewHolder holder,FeedbackItemBean feedbackItemBean) {
        TextView title = (TextView) holder.findView(R.id.if_title);
        TextView titleDesc = (TextView) holder.findView(R.id.if_title_desc);
        if(title == null){
            return;
        }
        title.setText(feedbackItemBean.getTitle());

        // A required row shows the red required marker. Otherwise the optional hint is shown, or
        // the text is cleared so no earlier text remains.
        if(feedbackItemBean.isMustComplete()){
            titleDesc.setTextColor(Color.parseColor("#FF2020"));
            titleDesc.setText("（必填）");
        }else {
            if(!TextUtils.isEmpty(feedbackItemBean.getTitleDesc())){
                titleDesc.setTextColor(RsUtil.getColor(R.color.color_828594));
                titleDesc.setText(feedbackItemBean.getTitleDesc());
            }else {
                titleDesc.setText("");
            }
        }
    }





}
