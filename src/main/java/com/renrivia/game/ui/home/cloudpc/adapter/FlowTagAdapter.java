package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.GameSearchApi;
import com.renrivia.game.ui.view.keyboard.api.VirtualKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies search-history tags to the flow layout. Tapping a tag starts a search with its text.
 */
public class FlowTagAdapter implements VirtualKeyboardAdapter {

    private final LayoutInflater layoutInflater;
    private int mMargin = 0;
    private List<String> mFlows;
    private CusVirtualKeyboardGroup mParent;

    private GameSearchApi mSearchApi;

    public FlowTagAdapter(Context context,GameSearchApi api) {
        layoutInflater = LayoutInflater.from(context);
        mSearchApi=api;
    }

    /**
     * 设置tag item的上下左右 间隔
     *
     * @param margin
     */
    public void setMargin(int margin) {
        this.mMargin = margin;
    }

    /**
     * 获取tag item 数据集合
     *
     * @return
     */
    public List<String> getFlows() {
        if (mFlows == null) {
            mFlows = new ArrayList<>();
        }
        return mFlows;
    }

    public void checkData() {
        // Keeps at most 14 tags. subList returns a view backed by the old list, so later changes
        // to that list show through here.
        if (mFlows.size() > 14) {
            mFlows = mFlows.subList(0, 14);
        }
    }

    /**
     * 返回flow 数据集合大小
     *
     * @return
     */
    @Override
    public int getViewCount() {
        // mFlows must have been created through getFlows first, or this throws
        // NullPointerException.
        return mFlows.size();
    }

    /**
     * 点击eventer 事件
     *
     * @param eventer
     * @param index
     */
    @Override
    public void onClickListener(View eventer, int index) {
        // index is used unchecked. It must be below the current size or get throws.
        if(mFlows!=null&&mFlows.size()>0){
            mSearchApi.startSearch(mFlows.get(index));
        }
    }

    /**
     * 构建flow item 视图
     *
     * @param eventer 触发view
     * @param params  如果不为null 最好把你想要的布局参数设置上去 当然你也可以 eventer.setLayoutParams() 都可以控制layout参数
     * @param index   item 所属坐标位置
     * @return
     */
    @Override
    public View getView(View eventer, ViewGroup.MarginLayoutParams params, int index) {
        if (mFlows != null && layoutInflater != null) {
            //设置默认的tag item 上下左右 边距
            params.leftMargin = mMargin;
            params.topMargin = mMargin;
            return getTextView(index);
        }
        return null;
    }

    /**
     * 判断指定的index index+1是否需要进行换行 是否 return true
     * 如果 index=0 return true 基本表示 虚拟键盘每个item 都是换行的显示 如果想要接近ListView并且垂直显示的話就直接就如果index=0 return true
     *
     * @param index
     * @return
     */
    @Override
    public boolean needLineFeed(int index,int line) {
        return false;
    }

    /**
     * 如果当前虚拟键盘是否采用 自动换行模式 自动换行模式为自适应 固定宽度 count不起作用 return true 即可
     * return true 自动换行 不计算count 自动计算偏移量 换行并且居中
     * return false 不会自动换行 严格按照count 设置偏移量 超出虚拟键盘宽度 直接显示到right edge
     *
     * @return
     */
    @Override
    public boolean autoLineFeed() {
        return true;
    }

    /**
     * 为true 表示虚拟键盘所有子视图 长宽都被设置为同一个尺寸 否则 表示每个item id对应的item 宽高都不一样
     *
     * @return
     */
    @Override
    public boolean autoAdapterDesignDrawing() {
        return false;
    }

    @Override
    public boolean interceptorLineFeed(int index) {
        // Every index from 1 onward is allowed to wrap. Only the first tag is kept from starting a
        // new line.
        return index >= 1;
    }

    /**
     * 处理key 相关的触屏事件 一般不用处理 return false
     * return true表示 键盘 group会忽略onTouchEvent
     *
     * @param eventer
     * @param elId
     * @param event
     * @return
     */
    @Override
    public boolean onKeyTouch(View eventer, int elId, MotionEvent event) {
        return false;
    }


    @Override
    public void attachParent(CusVirtualKeyboardGroup group) {
        mParent = group;
    }

    /**
     * 创建tag 视图item
     *
     * @param index
     * @return
     */
    private View getTextView(int index) {
        // Inflated with no parent, so the layout params from the XML root are dropped. getView
        // sets margins through params instead.
        TextView view = (TextView) layoutInflater.inflate(R.layout.layout_search_history_tag, null);
        view.setText(mFlows.get(index));
        return view;
    }

    public void onDestroy(){
        // After this, a click on a tag throws NullPointerException, because the listener is called
        // without a null check.
        mSearchApi=null;
    }
}
