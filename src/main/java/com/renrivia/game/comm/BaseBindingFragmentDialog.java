/*
 * Shows a configurable confirm/cancel dialog built on a data-binding layout, by default
 * R.layout.dialog_base. Chained setters store the title, content, button texts, logo and style in
 * fields, and onCreateView copies them onto views with fixed ids, so the setters must run before
 * the view is created. After that, initView gives subclasses their turn. onCreateDialog builds a
 * NoWeakDialog with mStyleId and registers this class as its key listener. Button clicks and the
 * back key dismiss the dialog and report to the optional OnCallback, and every show overload fires
 * onShowing before the fragment is added.
 */
package com.renrivia.game.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrivia.game.R;

import java.lang.ref.WeakReference;

import org.zalrilor.lib.util.RsUtil;

public class BaseBindingFragmentDialog<DataBinding extends ViewDataBinding> extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Empty hooks, so a caller overrides only the events it needs; each one is invoked only when
     * mOnCallback is non-null.
     */
    public static class OnCallback {

        /**
         * 确定
         */
        public void onClickConfirm() {

        }

        /**
         * 取消
         */
        public void onClickCancel() {

        }

        /**
         * 显示
         */
        public void onShowing() {

        }
    }

    public OnCallback mOnCallback;
    public BaseBindingFragmentDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    protected Activity mActivity;
    protected Context mContext;
    protected WeakReference<Activity> weakReference;

    /**
     * Subclasses may replace the layout, but it must still contain every id that onCreateView
     * looks up for the fields that are set.
     */
    protected int mLayoutId = R.layout.dialog_base;
    protected int mStyleId = org.zalrilor.lib.R.style.base_dialog;
    protected DataBinding binding;

    protected String mContent;
    protected String mConfirmButton;

    protected String mCancelButton;
    protected String mTitle;
    /**
     * -1 means no logo; onCreateView shows the logo only for values above zero.
     */
    protected int mLogoResId = -1;
    /**
     * When true, the back key is consumed without dismissing; see onKey.
     */
    protected boolean mInterceptOnKeyDown = false;

    public BaseBindingFragmentDialog() {

    }

    protected View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, mLayoutId, container, false);
        mView = binding.getRoot();

        // setClick skips ids the layout lacks, so custom layouts without these buttons still
        // inflate.
        setClick(R.id.dialog_confirm);
        setClick(R.id.dialog_cancel);

        if (mContent != null) {
            TextView textView = findViewById(R.id.dialog_content);
            textView.setText(mContent);
        }
        if (mTitle != null) {
            TextView title = findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }
        if (mConfirmButton != null) {
            TextView confirm = findViewById(R.id.dialog_confirm);
            confirm.setText(mConfirmButton);
        }

        // The close button is wired only when a logo is shown; with mLogoResId at -1 a
        // dialog_close view in the layout gets no listener.
        if (mLogoResId > 0) {
            ImageView logo = findViewById(R.id.dialog_logo);
            logo.setVisibility(View.VISIBLE);
            logo.setImageDrawable(RsUtil.getDrawable(mLogoResId));
            setClick(R.id.dialog_close);
        }

        // The cancel button and its separator line are made visible only when cancel text was
        // supplied.
        if (mCancelButton != null) {
            TextView cancel = findViewById(R.id.dialog_cancel);
            cancel.setText(mCancelButton);
            findViewById(R.id.dialog_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_line).setVisibility(View.VISIBLE);
            setClick(R.id.dialog_cancel);
        }
        initView();
        return mView;
    }

    @CallSuper
    protected void initView() {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        this.mContext = context;
        // The cast requires the host context to be an Activity; otherwise it throws
        // ClassCastException.
        Activity activity = (Activity) context;
        weakReference = new WeakReference<Activity>(activity);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog temp = new NoWeakDialog(mContext, mStyleId);
        temp.setOnKeyListener(this);
        return temp;
    }

    /**
     * When no arguments exist, the returned Bundle is a fresh one that is not attached to the
     * fragment, so values put into it are not kept.
     */
    protected Bundle getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle;
        }
        return new Bundle();
    }

    public BaseBindingFragmentDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public BaseBindingFragmentDialog setConfirmButton(String value) {
        mConfirmButton = value;
        return this;
    }

    public BaseBindingFragmentDialog setCancelButton(String value) {
        mCancelButton = value;
        return this;
    }

    public BaseBindingFragmentDialog setTitle(String title){
        mTitle = title;
        return this;
    }
    public BaseBindingFragmentDialog setInterceptOnKeyDown(boolean interceptOnKeyDown){
        mInterceptOnKeyDown = interceptOnKeyDown;
        return this;
    }
    public BaseBindingFragmentDialog setLogoRes(int resId){
        mLogoResId = resId;
        return this;
    }


    public BaseBindingFragmentDialog setStyleId(int styleId) {
        mStyleId = styleId;
        return this;
    }

    /**
     * Never returns null: it yields "" when there are no arguments, when the key is absent, or
     * when the stored value is null.
     */
    protected String getArg(String key) {
        String result = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            result = bundle.getString(key, "");
        }
        return result;
    }

    /**
     * Creates the arguments Bundle on first use, so repeated calls accumulate keys in one Bundle.
     */
    public BaseBindingFragmentDialog putArg(String key, String value) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(key,value);
        setArguments(bundle);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses, except a click on R.id.dialog while the dialog is not cancelable,
        // which does nothing here. Clicks on ids that subclasses register through setClick fall
        // through the switch without a callback, and the callbacks below run after dismiss() has
        // been requested.
        if (v.getId() != R.id.dialog || isCancelable()) {
            dismiss();
        }
        switch (v.getId()) {
            case R.id.dialog_cancel:
            case R.id.dialog_close:
                if (mOnCallback != null) {
                    mOnCallback.onClickCancel();
                }
                break;
            case R.id.dialog_confirm:
                if (mOnCallback != null) {
                    mOnCallback.onClickConfirm();
                }
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is always consumed, so the default cancel path never runs: with
        // interception on nothing happens, otherwise the dialog is dismissed. All other keys
        // return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mInterceptOnKeyDown){
                return true;
            }else{
                dismiss();
                return true;
            }
        }
        return false;
    }


    /**
     * Valid only after onCreateView has set mView; returns null for ids that are not in the
     * layout.
     */
    protected <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }


    protected void setClick(int id) {
        View view = mView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * The class simple name is used as the tag. onShowing fires once, before the dialog is added.
     */
    public void show(FragmentManager manager) {
        if (manager != null) {
            if (mOnCallback != null) {
                mOnCallback.onShowing();
            }
            super.show(manager, getClass().getSimpleName());
        }
    }

    /**
     * Only a FragmentActivity has a support FragmentManager; any other wrapper, or null, silently
     * shows nothing.
     */
    public void show(ContextThemeWrapper themeWrapper) {
        if (themeWrapper != null) {
            if (themeWrapper instanceof FragmentActivity) {
                show(((FragmentActivity) themeWrapper).getSupportFragmentManager());
            }
        }
    }

    /**
     * Callers that show through their own transaction still get onShowing before the dialog is
     * added.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (mOnCallback != null) {
            mOnCallback.onShowing();
        }
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (mOnCallback != null) {
            mOnCallback.onShowing();
        }
        super.show(manager, tag);
    }
}
