/*
 * Builds the cells of a CusVirtualKeyboardGroup from the tags array: entries equal to
 * FeedbackPageAdapter.QUEST_DESC become description rows, and the other entries become selectable
 * question type items. getView caches each description view in creation order. When a new type is
 * picked, onClickListener moves the selection highlight and calls updateQuestionDesc. That method
 * finds the description row as position/4, collapses the previously shown row, expands the new one
 * and fills it with mDesc[position]. attachParent must run before any click, because the selection
 * change reads children from mParent.
 */
package com.renrivia.game.ui.me.feedback.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivia.game.ui.view.keyboard.api.VirtualKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;
import com.renrivia.wheel.R;

import org.zalrilor.lib.util.RsUtil;

public class FbQuestionTypeAdapter implements VirtualKeyboardAdapter {

    private final LayoutInflater inflater;
    /**
     * Indexes here are child positions in the group, and mDesc uses the same positions, so the two
     * arrays line up entry for entry.
     */
    private String[] tags;
    private FeedBackItemClickListener itemClickListener;
    public void setItemClickListener(FeedBackItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    private CusVirtualKeyboardGroup mParent;
    private int dp_8;

    // 问题描述
    private String[] mDesc=new String[]{
            "如使用高帧数时，画面卡顿等情况",
            "如键盘/鼠标接入无反应，按下操作无效等",
            "如无法进入串流，进入串流后花屏，显示不全等",
            "",
            "虚拟按键不可用，操作虚拟按键无效，无法添加自定义虚拟按键等",
            "如操作延迟高，鼠标点击问题等",
            "如订单计费时长不准确，异常计时等",
            "",
            "如存档未保存，已保存存档找不到了等",
            "如充值失败，充值后没有及时到账时间等",
            "如游戏无法正常启动，找不到想玩的游戏等",
            "",
            "除上述问题类型之外的问题",
            ""
    };

    /**
     * Starts at 0, so the first type is highlighted on first layout and its description row is the
     * one left expanded.
     */
    private int mSelectedPosition = 0;
    /**
     * Keys are 0, 1, 2 and so on in the order description views are created. For the tag layout in
     * FeedbackPageAdapter these keys equal position/4 for every type in that row.
     */
    private SparseArray<View> mDescCacheView=new SparseArray<>(3);
    private int index=0;

    public FbQuestionTypeAdapter(Context context,String[] tags){
        inflater = LayoutInflater.from(context);
        this.tags = tags;
        dp_8 = (int) RsUtil.getDimen(R.dimen.sw_8dp);
    }

    @Override
    public boolean autoAdapterDesignDrawing() {
        return false;
    }

    @Override
    public int getViewCount() {
        return tags.length;
    }

    @Override
    public View getView(View view, ViewGroup.MarginLayoutParams params, int i) {
        View vv;
        if (FeedbackPageAdapter.QUEST_DESC.equals(tags[i])) {
            vv = inflater.inflate(com.renrivia.game.R.layout.layout_question_desc_item, null);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin=dp_8;
            params.leftMargin=dp_8*2;
            params.rightMargin=dp_8*2;
            // Only the description at position 3 stays expanded; those at 7, 11 and 13 start at
            // height 0.
            if(i>3){
                // 第一行描述可见，后面的隐藏
                params.height=0;
            }

            // Each description view resets the expanded row to 0. setDescText(0,0) fills row 0
            // with mDesc[0] once, and later calls return early because mPreIndex is already 0.
            mPreDescIndex=0;
            mDescCacheView.put(index, vv);
            vv.setEnabled(false);
            setDescText(0,0);
            index++;
        } else {
            vv = inflater.inflate(com.renrivia.game.R.layout.layout_question_item, null);
            vv.setEnabled(true);
            TextView tag = vv.findViewById(com.renrivia.game.R.id.cus_item);
            tag.setText(tags[i]);
        }

        // Only the tag at mSelectedPosition is marked selected, so exactly one cell is highlighted
        // after a fresh layout.
        if (i == mSelectedPosition) {
            vv.setSelected(true);
        }

        return vv;
    }

    @Override
    public boolean onKeyTouch(View view, int i, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean autoLineFeed() {
        // 是否每次换行的时候下标自动偏移
        return true;
    }

    @Override
    public boolean needLineFeed(int indexOf, int column) {
        return false;
    }

    @Override
    public boolean interceptorLineFeed(int position) {
        return false;
    }

    @Override
    public void attachParent(CusVirtualKeyboardGroup parent) {
        mParent=parent;
    }

    @Override
    public void onClickListener(View view, int i) {
        // Tapping the already selected type does nothing, so the listener is not notified twice
        // for the same choice.
        if (mSelectedPosition == i) {
            return;
        }

        updateQuestionDesc(i);

        view.setSelected(true);

        // Assumes the group's child index equals the tag position, so this clears the highlight on
        // the old choice before the stored position is overwritten.
        mParent.getChildAt(mSelectedPosition).setSelected(false);
        mSelectedPosition = i;

        if(itemClickListener!=null){
            itemClickListener.clickQuestionType(tags[i],i);
        }
    }

    private int mPreDescIndex;

    private void updateQuestionDesc(final int position) {
        // Each row holds three types plus its description, so dividing by 4 gives the row. For
        // example, position 9 gives row 2; if row 0 was shown, row 0 collapses, row 2 expands and
        // gets mDesc[9].
        int descIndex = position/4;

        if(descIndex!=mPreDescIndex){
            // 选中的类型换到了另一行，切换显示的描述
            View preDescView = mDescCacheView.get(mPreDescIndex);
            final View sv = mDescCacheView.get(descIndex);

            setViewHeight(preDescView,false);
            setViewHeight(sv,true);
            mPreDescIndex = descIndex;
        }

        setDescText(descIndex,position);

        // Height changes go through setLayoutParams, and the group is invalidated so the collapsed
        // and expanded rows are redrawn.
        mParent.invalidate();
    }

    private void setViewHeight(View view,boolean isVisible){
        // Views whose params are not MarginLayoutParams are left unchanged. Otherwise 0 hides the
        // row and WRAP_CONTENT shows it.
        ViewGroup.LayoutParams params=view.getLayoutParams();
        if(params instanceof ViewGroup.MarginLayoutParams){
            params.height=isVisible?ViewGroup.LayoutParams.WRAP_CONTENT:0;
            view.setLayoutParams(params);
        }
    }

    private int mPreIndex=-1;
    private void setDescText(int descIndex,int selectedPosition) {
        // 相同的不设置
        if(mPreIndex==selectedPosition) return;

        // The text goes into the description view of the selected row, looked up by its cus_item
        // TextView.
        View cacheView = mDescCacheView.get(descIndex);
        TextView tv = cacheView.findViewById(com.renrivia.game.R.id.cus_item);
        if(tv!=null){
            tv.setText(mDesc[selectedPosition]);
        }

        mPreIndex=selectedPosition;
    }
}
