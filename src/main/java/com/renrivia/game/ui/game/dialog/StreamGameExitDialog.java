/*
 * Builds a full-screen BaseFragmentDialog with Continue and Cancel buttons that reminds the user
 * about cloud-save sync before leaving a Stream login.
 */
package com.renrivia.game.ui.game.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.blankj.utilcode.util.BarUtils;
import com.renrivia.game.comm.BaseFragmentDialog;

import org.zalrilor.lib.R;

/**
 * Stream模式退出提示
 */
public class StreamGameExitDialog extends BaseFragmentDialog {

    public StreamGameExitDialog() {
        mContent = "Stream登录请注意云存档同步，是否继续退出？";
        mStyleId = R.style.dialog_fullscreen;
        mConfirmButton = "继续";
        mCancelButton = "取消";
    }

    @Override
    protected void initView() {
        super.initView();
        //隐藏导航栏和状态栏
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Bars are hidden only when the dialog and its window exist at this point.
            BarUtils.setNavBarVisibility(getDialog().getWindow(), false);
            BarUtils.setStatusBarVisibility(getDialog().getWindow(), false);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        //返回键无效
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKey(dialog, keyCode, event);
    }
}
