/*
 * Holds the shared logic for the virtual keyboard adapters: a list of key beans, the views built
 * from them, touch handling and press-and-hold repeat. The keyboard group calls attachParent,
 * getViewCount and getView to lay out the keys, and onKeyTouch for each touch. onKeyTouch turns
 * touches into dispatchEvent calls, which subclasses override to send real keys. An EventHandler
 * created on the constructing thread delivers the delayed repeat presses. changeCase and
 * loopAllChildView let subclasses restyle the children already attached to the parent.
 */
package com.renrivia.game.ui.view.keyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.view.VirtualKeyboard;
import com.renrivia.game.ui.view.keyboard.api.VirtualKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 虚拟键盘适配器的基类
 */

public abstract class BaseKeyboardAdapter<T extends VirtualKeyboard.KeyboardBean> implements VirtualKeyboardAdapter {
    /**
     * Message what-code for a delayed repeat press; onKeyTouch queues at most one at a time.
     */
    private static final int MOVE_EVENT = 10;
    protected List<T> mData = new ArrayList<>();
    protected CusVirtualKeyboardGroup mParent;
    protected Context mContext;
    protected EventHandler mEventHandler;
    //保存每行最大的数量
    protected int[] mRawMaxCount;


    /**
     * The null check always passes here because the field has no initializer. new Handler() binds
     * to the calling thread's Looper, so construction must happen on a thread that has one.
     */
    public BaseKeyboardAdapter(Context context) {
        mContext = context;
        if (mEventHandler == null) {
            mEventHandler = new EventHandler();
            mEventHandler.setAdapter(this);
        }
    }

    /**
     * 清除数据源
     */
    protected void resetData() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public void attachParent(CusVirtualKeyboardGroup virtualKeyboardGroup) {
        mParent = virtualKeyboardGroup;
    }

    /**
     * 是否需要自动换行,目前针对需要自动换行的键盘样式
     *
     * @param intoGroupPos
     * @param rowCount
     * @return
     */
    @Override
    public boolean needLineFeed(int intoGroupPos, int rowCount) {
        // Example with limits {14, 13, 12, 8}: group 0 breaks when its row holds exactly 14 keys.
        // An intoGroupPos beyond the array length throws ArrayIndexOutOfBoundsException.
        if (mRawMaxCount == null)
            throw new NullPointerException("BaseKeyboardAdapter#mRawMaxCount can not be null!");
        return rowCount == mRawMaxCount[intoGroupPos];
    }

    /**
     * 是否拦截自动换行，用于单独处理某些按键之后的换行
     *
     * @param pos
     * @return
     */
    @Override
    public boolean interceptorLineFeed(int pos) {
        return false;
    }

    @Override
    public int getViewCount() {
        // Reports no views while there is no context, so the group builds nothing.
        if (mContext == null)
            return 0;
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean autoLineFeed() {
        return false;
    }

    /**
     * 是否需要根据设计稿自动适配
     *
     * @return
     */
    @Override
    public boolean autoAdapterDesignDrawing() {
        return true;
    }

    @Override
    public void onClickListener(View view, int pos) {

    }


    @Override
    public boolean onKeyTouch(View view, int pos, MotionEvent event) {
        // Both casts need mData to hold NewKeyboardBean items, and pos must be a valid index into
        // mData.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                view.setPressed(true);
                NewKeyboardBean keyboardBean = (NewKeyboardBean) mData.get(pos);
                // The case toggle runs before the press is dispatched, so a toggle key both
                // restyles the keyboard and sends its own code.
                if (keyboardBean.isNeedChangeFlag()) {
                    changeCase(view);
                }
                dispatchEvent(view, keyboardBean.id, true);
                //按下后继续走移动的处理,延时再次发送按键
            case MotionEvent.ACTION_MOVE:
                if (mEventHandler != null) {
                    if (!mEventHandler.hasMessages(MOVE_EVENT)) {
                        NewKeyboardBean keyEvent = (NewKeyboardBean) mData.get(pos);
                        mEventHandler.sendEvent(MOVE_EVENT, keyEvent.id, 200);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pending repeat is removed before the release is sent, so no delayed press
                // can arrive after the key is let go.
                if (mEventHandler != null) {
                    mEventHandler.removeMessages(MOVE_EVENT);
                }
                view.setPressed(false);
                dispatchEvent(view, mData.get(pos).id, false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 对外暴露的根据键盘id传递事件
     *
     * @param keyboardId
     * @param down
     */
    protected void dispatchEvent(View view, int keyboardId, boolean down) {

    }

    @Override
    public View getView(View convertView, ViewGroup.MarginLayoutParams params, int position) {
        // A new view is built on every call and convertView is not reused. An iconRes of zero or
        // less gives a text key; any other value gives an icon key.
        View view = null;
        VirtualKeyboard.KeyboardBean keyboardBean = mData.get(position);
        if (keyboardBean.iconRes <= 0) {//按钮
            TextView tv = new TextView(mContext);
            view = tv;
            initDefaultButtonStyle(keyboardBean, tv);
        } else {
            final ImageView iv = new ImageView(mContext);
            view = iv;
            initDefaultImgStyle(iv, keyboardBean.iconRes);
        }
        //加入边距信息
        if (keyboardBean instanceof NewKeyboardBean) {
            // The bean's margins and size overwrite whatever the caller put in params. The
            // background is the big-key or small-key drawable, chosen by isBigKey.
            NewKeyboardBean newKeyboardBean = (NewKeyboardBean) keyboardBean;
            params.rightMargin = newKeyboardBean.getRightMargin();
            params.topMargin = newKeyboardBean.getTopMargin();
            params.width = newKeyboardBean.getWidth();
            params.height = newKeyboardBean.getHeight();
            view.setBackgroundDrawable(newKeyboardBean.isBigKey() ? mContext.getResources().getDrawable(R.drawable.selected_big_key) : mContext.getResources().getDrawable(R.drawable.selected_small_key));
        }
        return view;
    }

    /**
     * 大小写转换
     *
     * @param view
     */
    protected void changeCase(View view) {

    }

    /**
     * Visits the children in order along with their index, which subclass loopChildView overrides
     * use as a position in mData.
     */
    protected void loopAllChildView() {
        if (mParent != null && mParent.getChildCount() > 0) {
            for (int i = 0; i < mParent.getChildCount(); i++) {
                View child = mParent.getChildAt(i);
                loopChildView(child, i);
            }
        }
    }

    /**
     * 遍历子view
     *
     * @param child
     * @param index
     */
    protected void loopChildView(View child, int index) {

    }

    /**
     * 初始化文本样式
     *
     * @param keyboardBean
     * @param tv
     */
    private void initDefaultButtonStyle(VirtualKeyboard.KeyboardBean keyboardBean, TextView tv) {
        tv.setTextColor(Color.parseColor("#F2F2F4"));
        tv.setAlpha(0.9f);
        tv.setAllCaps(false);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(keyboardBean.name);
    }

    /**
     * 初始化图片样式
     *
     * @param iv
     * @param iconRes
     */
    private void initDefaultImgStyle(ImageView iv, int iconRes) {
        iv.setAlpha(0.9f);
        iv.setImageResource(iconRes);
        iv.setScaleType(ImageView.ScaleType.CENTER);
    }

    protected void setKeyboardAdapter(KeyboardAdapter adapter) {
        if (mEventHandler == null) {
            mEventHandler = new EventHandler();
        }
    }

    /**
     * 按住按键时延时再次发送按键事件
     */

    public static class EventHandler extends Handler {
        /**
         * Held through a SoftReference, so queued messages do not keep the adapter reachable. Once
         * the reference is cleared, queued repeats are dropped.
         */
        SoftReference<BaseKeyboardAdapter<?>> adapter;

        public void setAdapter(BaseKeyboardAdapter<?> adapter) {
            this.adapter = new SoftReference<>(adapter);
        }

        public void sendEvent(int what, int keyCode, int delay) {
            Message message = Message.obtain();
            // The key code is boxed into obj here and unboxed in handleMessage.
            message.obj = keyCode;
            message.what = what;
            sendMessageDelayed(message, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (adapter == null || adapter.get() == null)
                return;
            BaseKeyboardAdapter<?> baseKeyboardAdapter = adapter.get();
            // A non-integer obj, or any exception thrown by dispatchEvent, is caught and printed
            // instead of escaping the looper.
            try {
                int keyCode = (int) msg.obj;
                switch (msg.what) {
                    case MOVE_EVENT://处理移动时触发
                        // Repeats pass a null view, so every dispatchEvent override receives null
                        // here.
                        baseKeyboardAdapter.dispatchEvent(null, keyCode, true);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
