/*
 * A reusable confirm/cancel dialog built on DialogFragment. Callers chain setters to fill fields,
 * then call show. onCreateView inflates mLayoutId and applies only the fields that are non-null or
 * set, so the layout's own defaults stay for the rest. onCreateDialog builds a NoWeakDialog from
 * the Context saved in onAttach and routes its keys to onKey. Button clicks go to onClick, which
 * dismisses and then notifies mOnCallback. Because the fields are read only while the view is
 * being created, setters take effect only when they are called before show.
 */
package com.renrivia.game.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.renrivia.game.R;

import java.lang.ref.WeakReference;

import org.zalrilor.lib.util.RsUtil;

/**
 * Tip: Dialog 基类
 */
public class BaseFragmentDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    protected Context mContext;
    protected Activity mActivity;

    protected View mView;
    /**
     * Subclasses may replace this layout before onCreateView; it must contain every id that
     * onCreateView looks up for a field that is set.
     */
    protected int mLayoutId = R.layout.dialog_base;
    protected int mStyleId = org.zalrilor.lib.R.style.base_dialog;
    private boolean hideBar= false;

    protected String mCancelButton;
    protected String mThirdButton;

    protected String mConfirmButton;
    protected String mContent;
    /**
     * -1 means no logo; onCreateView shows one only when the value is above 0, so 0 is also
     * skipped.
     */
    protected int mLogoResId = -1;
    protected String mContentHint;
    /**
     * When true, the back key is consumed in onKey without dismissing the dialog.
     */
    protected boolean mInterceptOnKeyDown = false;
    protected boolean isContentBold = false;
    protected String mTitle;
    protected WeakReference<Activity> weakReference;

    public OnCallback mOnCallback;
    private int contentColor = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(mLayoutId, null);
        // Confirm and cancel get listeners even when their fields are unset; setClick ignores ids
        // absent from the layout.
        setClick(R.id.dialog_confirm);
        setClick(R.id.dialog_cancel);

        // getDialog is already built by onCreateDialog at this point, but its window is still
        // checked before the bars are hidden.
        if(hideBar&&getDialog()!=null&&getDialog().getWindow()!=null){
            BarUtils.setNavBarVisibility(getDialog().getWindow(),false);
            BarUtils.setStatusBarVisibility(getDialog().getWindow(),false);
        }

        if (mContent != null) {
            TextView v = findViewById(R.id.dialog_content);
            v.setText(mContent);
            if (isContentBold)  v.setTypeface(null, Typeface.BOLD);
            // 0 means no custom color was set
            if (contentColor != 0) {
                v.setTextColor(contentColor);
            }
        }

        if (mTitle != null) {
            TextView v = findViewById(R.id.dialog_title);
            v.setVisibility(View.VISIBLE);
            v.setText(mTitle);
        }

        if (mContentHint != null) {
            TextView v = findViewById(R.id.dialog_content_hint);
            v.setVisibility(View.VISIBLE);
            v.setText(mContentHint);
        }

        if (mConfirmButton != null) {
            TextView v = findViewById(R.id.dialog_confirm);
            v.setText(mConfirmButton);
        }

        // The close button is wired only when a logo is shown, and it reports through
        // onClickCancel like cancel.
        if (mLogoResId > 0) {
            ImageView v = findViewById(R.id.dialog_logo);
            v.setVisibility(View.VISIBLE);
            v.setImageDrawable(RsUtil.getDrawable(mLogoResId));
            setClick(R.id.dialog_close);
        }

        if (mCancelButton != null) {
            TextView v = findViewById(R.id.dialog_cancel);
            v.setText(mCancelButton);
            findViewById(R.id.dialog_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_line).setVisibility(View.VISIBLE);
            setClick(R.id.dialog_cancel);
        }

        if (mThirdButton != null) {
            TextView v = findViewById(R.id.dialog_save_other);
            v.setText(mThirdButton);

            findViewById(R.id.dialog_save_other).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_line2).setVisibility(View.VISIBLE);

            setClick(R.id.dialog_save_other);
        }

        // Runs last, so a subclass can read mView and override anything the base fields applied.
        initView();
        return mView;
    }


    @Override
    public void onAttach(Context context) {
        mContext = context;
        // The host context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        weakReference = new WeakReference<>(activity);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext comes from onAttach, which the fragment lifecycle runs earlier; mStyleId is
        // read here, so setStyleId must be called before the dialog is created.
        NoWeakDialog dialog = new NoWeakDialog(mContext, mStyleId);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    protected void initView() {
    }

    /**
     * When there are no arguments, the new Bundle is not attached to the fragment, so writes to it
     * are lost unless passed to setArguments.
     */
    protected Bundle getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) return bundle;
        bundle = new Bundle();
        return bundle;
    }

    /**
     * This and the setters below return this for chaining and only store a field; nothing is
     * redrawn if the view already exists.
     */
    public BaseFragmentDialog setContentBold(boolean contentBold) {
        isContentBold = contentBold;
        return this;
    }

    public BaseFragmentDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    public BaseFragmentDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * Takes a color value, not a resource id; 0 leaves the layout's color.
     */
    public BaseFragmentDialog setContentColor(int color) {
        contentColor = color;
        return this;
    }

    public BaseFragmentDialog setContentHint(String contentHint) {
        mContentHint = contentHint;
        return this;
    }

    public BaseFragmentDialog setConfirmButton(String confirmButton) {
        mConfirmButton= confirmButton;
        return this;
    }

    public BaseFragmentDialog setCancelButton(String cancelButton) {
        mCancelButton = cancelButton;
        return this;
    }

    public BaseFragmentDialog setThirdButton(String thirdButton) {
        mThirdButton = thirdButton;
        return this;
    }

    public BaseFragmentDialog setTitle(String title) {
        mTitle = title;
        return this;
    }
    public BaseFragmentDialog hideBar(boolean hideBar) {
        this.hideBar = hideBar;
        return this;
    }

    public BaseFragmentDialog setInterceptOnKeyDown(boolean interceptOnKeyDown) {
        mInterceptOnKeyDown = interceptOnKeyDown;
        return this;
    }

    public BaseFragmentDialog setLogoRes(int logoResId) {
        mLogoResId = logoResId;
        return this;
    }

    public BaseFragmentDialog setStyleId(int styleId) {
        mStyleId = styleId;
        return this;
    }

    /**
     * Returns "" both when there are no arguments and when the key is missing.
     */
    protected String getArg(String key) {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString(key, "") : "";
    }

    /**
     * Creates the argument Bundle on first use and re-sets it on each call, so repeated puts
     * accumulate.
     */
    public BaseFragmentDialog putArg(String key, String object) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(key, object);
        setArguments(bundle);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than R.id.dialog always dismisses; R.id.dialog dismisses only when
        // cancelable. Dismissal happens before the callback, e.g. a confirm tap dismisses first
        // and then calls onClickConfirm.
        if (v.getId() != R.id.dialog || isCancelable()) dismiss();
        switch (v.getId()) {
            case R.id.dialog_confirm:
                if (mOnCallback != null) mOnCallback.onClickConfirm();
                break;
            case R.id.dialog_cancel:
            case R.id.dialog_close:
                if (mOnCallback != null) mOnCallback.onClickCancel();
                break;
            case R.id.dialog_save_other:
                if (mOnCallback != null) mOnCallback.onSaveOther();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is always consumed. Without interception it dismisses without calling
        // onClickCancel; every other key returns false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mInterceptOnKeyDown) return true;
            dismiss();
            return true;
        }
        return false;
    }


    protected <T extends View> T findViewById(int resId) {
        return mView.findViewById(resId);
    }

    protected void setClick(int resId) {
        // The null check lets layouts leave out optional buttons.
        View v = mView.findViewById(resId);
        if (v != null) v.setOnClickListener(this);
    }

    /**
     * A null manager is ignored. The tag is the class's simple name, and onShowing fires once
     * because super.show skips the override below.
     */
    public void show(FragmentManager manager) {
        if (manager == null) return;
        if (mOnCallback != null) mOnCallback.onShowing();
        super.show(manager, getClass().getSimpleName());
    }

    public void show(ContextThemeWrapper context) {
        // instanceof is already false for null, so only a FragmentActivity reaches show.
        if (context != null && context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            show(fragmentActivity.getSupportFragmentManager());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (mOnCallback != null) mOnCallback.onShowing();
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (mOnCallback != null) mOnCallback.onShowing();
        super.show(manager, tag);
    }

    /**
     * Every method is an empty default, so callers override only the events they need.
     */
    public static class OnCallback {
        public void onShowing() {}
        public void onClickCancel() {}
        public void onClickConfirm() {}
        public void onSaveOther(){}
    }
}
