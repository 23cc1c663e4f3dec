/*
 * Dialog built from a layout plus id-keyed caches of texts, image paths and click listeners.
 * Builder collects settings, setBuilder copies them into the dialog, and onCreate inflates the
 * layout. It then fills each cached id found in the layout and finally runs the optional onCreate
 * callback. Everything is bound once in onCreate, so setBuilder and setListener must come before
 * the dialog is first created. It also serves IDialogPriority with its priority, a show call and
 * its showing state.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;
import com.renrivia.game.util.dialogmanager.IDialogPriority;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CusViewDialog extends Dialog implements IDialogPriority {
    @Override
    public int priority() {
        // Zero unless the builder set a priority.
        return mPriority;
    }

    @Override
    public void showMe() {
        show();
    }

    @Override
    public boolean meIsShowing() {
        return isShowing();
    }

    /**
     * Collects dialog settings; each setter returns the same builder for chaining. The caches stay
     * null until first used, and loadView skips a null cache.
     */
    public static class Builder {
        private Context context;
        /**
         * dialog 的布局文件  有默认值{@link R.layout#dialog_base}
         */
        private int layoutId = R.layout.dialog_base;
        /**
         * dialog 的style  有默认值{@link org.zalrilor.lib.R.style#base_dialog}
         */
        private int style = org.zalrilor.lib.R.style.base_dialog;
        /**
         * 在onCreate里调用
         */
        private CustomDialogOnCreateCallback mOnCreateCallback;

        private SparseArray<CharSequence> textCache;
        private SparseArray<String> imgCache;
        private SparseArray<View.OnClickListener> clickCache;
        private boolean mInterceptOnKeyDown = false;
        private boolean mAutoCancel = false;
        // 默认展示小分隔线
        private boolean showSmallLine = true;
        private int mGravity = Gravity.CENTER;
        private int mPriority = 0;

        public Builder() {
        }

        private boolean isPacked = false;

        /**
         * context is only used by create; a builder from the no-arg constructor can still be
         * passed to setBuilder of an existing dialog.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPriority(int mPriority) {
            this.mPriority = mPriority;
            return this;
        }


        public Builder addOnCreateCallback(CustomDialogOnCreateCallback callback) {
            this.mOnCreateCallback = callback;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * 是否阻断返回键
         */
        public Builder interceptOnKeydown(boolean interceptOnKeyDown) {
            mInterceptOnKeyDown = interceptOnKeyDown;
            return this;
        }

        /**
         * Only affects listeners on the cancel, close, confirm and content-image ids, which then
         * dismiss the dialog before calling the listener.
         */
        public Builder autoCancel(boolean autoCancel) {
            mAutoCancel = autoCancel;
            return this;
        }

        public Builder showSmallLine(boolean showSmallLine) {
            this.showSmallLine = showSmallLine;
            return this;
        }

        /**
         * 设置当前dialog的文本受控件
         *
         * @param id       控件id
         * @param sequence 文本 内部判断不能为空串
         */
        public Builder initTextView(@IdRes int id, CharSequence sequence) {
            initCache();
            // Calling again with the same id replaces the earlier text.
            textCache.put(id, sequence);
            return this;
        }

        public Builder initImageView(@IdRes int id, String path) {
            initImgCache();
            imgCache.put(id, path);
            return this;
        }

        // 添加其余view的监听
        public Builder setListener(@IdRes int id, View.OnClickListener listener) {
            if (clickCache == null) {
                clickCache = new SparseArray<>();
            }
            clickCache.put(id, listener);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        /**
         * Uses the builder's style as the theme; the returned dialog holds the builder's settings
         * but is not shown.
         */
        public CusViewDialog create() {
            CusViewDialog dialog = new CusViewDialog(context, style);
            dialog.setBuilder(this);
            return dialog;
        }

        private void initCache() {
            if (textCache == null) {
                textCache = new SparseArray<>(8);
            }
        }

        private void initImgCache() {
            if (imgCache == null) {
                imgCache = new SparseArray<>(8);
            }
        }
    }


    private final int TEXT_TYPE = 1;
    private final int LISTENER_TYPE = 2;
    private final int IMAGEVIEW_TYPE = 3;

    public CusViewDialog(@NonNull Context context) {
        super(context);
    }

    public CusViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CusViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CustomDialogOnCreateCallback mOnCreateCallback;
    private int mGravity;
    private int mLayoutId;
    private SparseArray<CharSequence> mTextCache;
    private SparseArray<String> mImgCache;
    private SparseArray<View.OnClickListener> mListenerCache;
    private boolean mInterceptOnKeyDown = false;
    private boolean mAutoCancel = false;
    private boolean mShowSmallLine = true;
    private int mPriority = 0;


    /**
     * The three caches are the builder's own SparseArray objects, not copies, so later changes
     * through either side show in both. Subclasses override this to replace or extend the builder
     * before calling it.
     */
    public void setBuilder(Builder builder) {
        mOnCreateCallback = builder.mOnCreateCallback;
        mGravity = builder.mGravity;
        mLayoutId = builder.layoutId;
        mTextCache = builder.textCache;
        mImgCache = builder.imgCache;
        mListenerCache = builder.clickCache;
        mInterceptOnKeyDown = builder.mInterceptOnKeyDown;
        mAutoCancel = builder.mAutoCancel;
        mShowSmallLine = builder.showSmallLine;
        mPriority = builder.mPriority;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Nothing is inflated or bound, and the callback is not called, when there is no window or
        // the layout id is 0, as for a dialog never given a builder.
        if (window != null && mLayoutId > 0) {
            window.setWindowAnimations(R.style.dialogNoAnim);
            window.setContentView(mLayoutId);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mGravity);
            // Binding follows setContentView so findViewById can reach the views; texts and images
            // go first, listeners last.
            loadView(window, mTextCache, TEXT_TYPE);
            loadView(window, mImgCache, IMAGEVIEW_TYPE);
            loadView(window, mListenerCache, LISTENER_TYPE);

            // The divider is optional in the layout and is hidden only when showSmallLine is
            // false.
            View bottom = findViewById(R.id.dialog_line);
            if (null != bottom) {
                bottom.setVisibility(mShowSmallLine ? View.VISIBLE : View.GONE);
            }

            if (mOnCreateCallback != null) {
                // Runs last, so the callback can override any text, image or listener set from the
                // caches.
                mOnCreateCallback.onCreate(window, this);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only for its first event, with repeat count 0; repeats and every other
        // key go to Dialog.
        if (mInterceptOnKeyDown && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Object extra;

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Walks the cache in key order, skipping ids of 0 or below and ids missing from the inflated
     * layout. Each view found is sent by tag to the matching setter.
     */
    private void loadView(Window window, SparseArray cache, int tag) {
        if (cache != null && cache.size() > 0) {
            for (int i = 0; i < cache.size(); i++) {
                int key = cache.keyAt(i);
                if (key > 0) {
                    View view = window.findViewById(key);
                    if (view != null) {
                        switch (tag) {
                            case LISTENER_TYPE:
                                setViewListener(key, view);
                                break;
                            case TEXT_TYPE:
                                setViewText(key, view);
                                break;
                            case IMAGEVIEW_TYPE:
                                setImageView(key, view);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes effect only before onCreate binds listeners; if the builder had a listener cache, this
     * writes into that same SparseArray.
     */
    public CusViewDialog setListener(@IdRes int id, View.OnClickListener listener) {
        if (mListenerCache == null) {
            mListenerCache = new SparseArray<>();
        }
        mListenerCache.put(id, listener);
        return this;
    }

    private void setImageView(int key, View view) {
        if (view instanceof ImageView) {
            // Only ImageView targets are loaded; other view types under the id are ignored.
            AppImageLoad.loadWebImgForRes((ImageView) view, mImgCache.get(key));
        }
    }

    private void setCancelOrConfirmListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // Dismisses first, if showing, and only then calls the caller's listener.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private void setViewText(int key, View view) {
        if (view instanceof TextView) {
            // A null or empty text is skipped, so the view keeps the visibility and text its
            // layout gives it; a non-empty text also makes the view visible.
            if (!TextUtils.isEmpty(mTextCache.get(key))) {
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(mTextCache.get(key));
            }
        }
    }

    private void setViewListener(int key, View view) {
        View.OnClickListener listener = mListenerCache.get(key);
        if (listener != null) {
            // The dismiss wrapper applies only to these four ids and only with autoCancel; any
            // other id gets the listener as it is.
            if ((key == R.id.dialog_cancel || key == R.id.dialog_close
                    || key == R.id.dialog_confirm || key == R.id.dialog_content_img) && mAutoCancel) {
                setCancelOrConfirmListener(view, listener);
            } else {
                view.setOnClickListener(listener);
            }
        }
    }
}
