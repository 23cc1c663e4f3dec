/*
 * Shows a version-update prompt as a DialogFragment that callers set up with chained setters
 * before showing it. setVersionInfo keeps the bean both in a field and as JSON in the arguments.
 * onCreateView fills in the version name and remark, and binds the manager, only when both the
 * manager and the bean are set. startDownLoad and setProgress then swap the button row for a
 * progress bar and move it. While the view exists, the host activity's window carries the
 * dim-behind flag.
 */
package com.renrivia.game.ui.home.versioncontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.comm.NoWeakDialog;
import com.renrivia.game.databinding.DialogUpdateVersionBinding;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.R;

public class AppUpdateVersionDialog extends DialogFragment {

    public static final String TAG = "AppUpdateVersionDialog";

    private String DESC = "检测到有安装包未安装\n是否立即安装？";
    /**
     * Held for as long as the dialog lives, so a listener that only the dialog references is
     * still there when it is dismissed.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private DialogUpdateVersionBinding mBinding;
    private Context mContext;
    private AppVersionInfoBean versionInfoBean;
    private VersionUpdateManager mManager;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created; a later change
     * does not reach a dialog that already exists.
     */
    private boolean intercertedKeyDown = false;

    /**
     * Single slot: a second call replaces the first listener rather than adding to it.
     */
    public AppUpdateVersionDialog addOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public AppUpdateVersionDialog setVersionInfo(AppVersionInfoBean versionInfo) {
        versionInfoBean = versionInfo;
        // Also kept in the arguments, which a dialog recreated by the system (rotation, process
        // restore) gets back.
        Bundle arguments = new Bundle();
        // Stored under the TAG key; the new Bundle replaces any arguments set before.
        arguments.putString(TAG, new Gson().toJson(versionInfo));
        setArguments(arguments);
        return this;
    }

    public AppUpdateVersionDialog setManager(VersionUpdateManager manager) {
        mManager = manager;
        return this;
    }

    public AppUpdateVersionDialog isIntercertedKeyDown(boolean intercertedKeyDown) {
        this.intercertedKeyDown = intercertedKeyDown;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the dialog has lost its manager (which held the old activity):
        // a manager for this activity shows the kept version again in its place.
        if (mManager == null) {
            VersionUpdateManager manager = VersionUpdateManager.getInstance(requireActivity());
            // requireArguments throws IllegalStateException when setVersionInfo was never called,
            // so an instance built without it fails here once it has no manager.
            manager.setVersionBean(new Gson().fromJson(requireArguments().getString(TAG), AppVersionInfoBean.class));
            // With neither manager nor bean, this instance's onCreateView would leave both texts
            // empty, so it is dismissed before the new manager takes over.
            dismiss();
            manager.update();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoWeakDialog dialog = new NoWeakDialog(requireContext(), R.style.base_dialog);
        dialog.setIntercepterOnKeyDown(intercertedKeyDown);
        LogUtils.i(TAG, "onCreateDialog");
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The transparent drawable set at the end of this method replaces this background, and the
        // window keeps that one.
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setWindowAnimations(R.style.dialogAnimShort);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Full screen width, height taken from the content, centered; applied again on every
        // start.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // A never-set listener is skipped without error.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag goes on the host activity's window, not the dialog's, and is cleared in
        // onDestroyView, so the two calls must stay paired.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mBinding = DataBindingUtil.inflate(inflater, com.renrivia.game.R.layout.dialog_update_version, null, false);
        if (mManager != null && versionInfoBean != null) {
            mBinding.tvVersionDesc.setText(versionInfoBean.getRemark());
            mBinding.tvVersionName.setText(versionInfoBean.getVersionName());
            mBinding.setManager(mManager);
        }
        return mBinding.getRoot();
    }

    public void setProgress(double progress, double total) {
        if (mBinding != null) {
            // Converts to a whole percent by truncation: 1023 of 2048 gives 49.95, shown as 49. A
            // zero total gives Infinity for a positive progress, which the cast turns into
            // Integer.MAX_VALUE, or NaN for zero progress, which becomes 0. Calls made before the
            // view is inflated are dropped.
            mBinding.progress.setProgress((int) (progress / total * 100));
        }
    }

    public void startDownLoad() {
        LogUtils.i(TAG, "开始下载安装包");
        if (mBinding != null) {
            // Does nothing before onCreateView has run, so a download started earlier leaves the
            // buttons showing.
            mBinding.llButton.setVisibility(View.GONE);
            mBinding.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the dim flag added in onCreateView before the view is torn down.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i(TAG, "onDetach");
        mContext = null;
        mManager = null;
    }

}
