/*
 * Builds a full-screen confirm dialog on BaseFragmentDialog whose text and buttons depend on a
 * mode flag. In game mode it asks the user to confirm the exit with Exit and Cancel buttons.
 * Otherwise it shows a suggestion with Open and Exit buttons plus a close view. The back key is
 * swallowed, so it never closes the dialog.
 */
package com.renrivia.game.ui.game.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.renrivia.game.comm.BaseFragmentDialog;

import org.zalrilor.lib.R;

/**
 *
 * @description: 游戏退出
 */

public class GameExitDialog extends BaseFragmentDialog {

    private boolean isGameModel; //是否游戏模式

    /**
     * Defaults to the non-game mode.
     */
    public GameExitDialog(){
        this(false);
    }

    public GameExitDialog(boolean isGameModel) {
        this.isGameModel = isGameModel;
        mContent = isGameModel ? "是否继续退出？" : "众多精彩，等你发现\n再打开游戏菜单看看吧";
        mStyleId = R.style.dialog_fullscreen;
        mConfirmButton = isGameModel ? "退出" : "打开";
        mCancelButton = isGameModel ? "取消" : "退出";
    }

    @Override
    protected void initView() {
        super.initView();
        //隐藏导航栏和状态栏
        if (getDialog() != null && getDialog().getWindow() != null) {
            BarUtils.setNavBarVisibility(getDialog().getWindow(), false);
            BarUtils.setStatusBarVisibility(getDialog().getWindow(), false);
        }
        // The close view is shown and wired only outside game mode; its clicks are handled in
        // onClick below.
        if (!isGameModel){
            setClick(com.renrivia.game.R.id.dialog_close);
            findViewById(com.renrivia.game.R.id.dialog_close).setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View v) {
        // Close dismisses directly; every other view falls through to the base class handler.
        if (v.getId() == com.renrivia.game.R.id.dialog_close){
            dismiss();
        }else {
            super.onClick(v);
        }
    }
}
