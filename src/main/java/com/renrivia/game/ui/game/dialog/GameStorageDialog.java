/*
 * Shows a save-data prompt with a charge button and a confirm button; each calls the caller's
 * OnCallback and then dismisses. It follows the idle prompt's setup: onAttach keeps the context
 * that onCreateDialog uses for a NoWeakDialog, and the layout is inflated without a parent.
 */
package com.renrivia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.renrivia.game.R;
import com.renrivia.game.comm.NoWeakDialog;

import java.lang.ref.WeakReference;

/**
 * @description: 存档提示
 */
public class GameStorageDialog extends DialogFragment {

    protected WeakReference<Activity> weakReference;
    protected Context mContext;
    protected View mView;
    protected int mLayoutId = R.layout.dialog_game_storage;
    public OnCallback mOnCallback;
    protected int mStyleId = org.zalrilor.lib.R.style.base_dialog;

    /**
     * The callback is called without null checks, so it must not be null.
     */
    public GameStorageDialog(OnCallback onCallback) {
        this.mOnCallback = onCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(mLayoutId, null);
        // Taps on the backdrop dismiss; the empty listener on root_dialog keeps taps inside the
        // panel from doing so.
        mView.setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.root_dialog).setOnClickListener(v -> {

        });

        mView.findViewById(R.id.btn_charge).setOnClickListener(v -> {
            mOnCallback.onChargeClick();
            dismiss();
        });
        mView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            mOnCallback.onConfirm();
            dismiss();
        });
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        // The cast throws ClassCastException when the host context is not an Activity.
        weakReference = new WeakReference<>((Activity) context);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoWeakDialog dialog = new NoWeakDialog(mContext, mStyleId);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Valid only after onCreateView assigns mView.
     */
    protected <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    public interface OnCallback {

        void onChargeClick();

        void onConfirm();
    }
}
