/*
 * Shows a download progress bar in a dialog 311 dp wide, centered, with a transparent window
 * background. Key interception is always on for its NoWeakDialog. The host activity's window is
 * dimmed from onCreateView until onDestroyView, and the owner drives the bar through setProgress.
 */
package com.renrivia.game.ui.home.versioncontrol.dialog;

import android.app.Dialog;
import android.content.Context;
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

import com.renrivia.game.comm.NoWeakDialog;
import com.renrivia.game.databinding.DialogDownloadProgressBinding;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.DensityUtil;

public class DownLoadProgressDialog extends DialogFragment {

    /**
     * Set in onAttach and cleared in onDetach; onStart uses it for the dp-to-pixel width, so that
     * width is only right while attached.
     */
    private Context mContext;
    private DialogDownloadProgressBinding mBinding;

    public void setProgress(double progress, double total) {
        if (mBinding != null) {
            // Same truncated percentage as the update dialog (3 of 4 gives 75); calls are ignored
            // until the view exists.
            mBinding.progress.setProgress((int) (progress / total * 100));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoWeakDialog dialog = new NoWeakDialog(requireContext(), R.style.base_dialog);
        // Always true here, while the update dialog takes this value from its caller.
        dialog.setIntercepterOnKeyDown(true);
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
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setWindowAnimations(R.style.dialogAnimShort);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 311 dp converted to pixels with the attached context's density.
        lp.width = DensityUtil.dp2px(311f, mContext);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with clearFlags in onDestroyView on the same activity window.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mBinding = DataBindingUtil.inflate(inflater, com.renrivia.game.R.layout.dialog_download_progress, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

}
