/*
 * A full-screen dialog that offers two ways to start a new custom layout: an empty keyboard or a
 * preset virtual gamepad. The static show methods create the dialog, set either a game presenter
 * and an optional listener or the white-background flag, and then display it. Tapping either
 * choice forces landscape and opens EditKeyboardPresenter, through start or startByWhiteBackground
 * depending on isWhite. It then logs the choice with SwLog and notifies the listener if one was
 * given.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyboardBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.game.keyboard.EditKeyboardPresenter;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;

public class AddKeyboardDialog extends BaseFragmentDialog {
    private OnSelectListener onSelectListener;
    /**
     * Passed to the editor on the normal path. It stays null for dialogs created by
     * showByWhiteBackground.
     */
    GamePresenterDelegate gamePresenter;
    /**
     * Selects the white-background editor entry. It is set only by showByWhiteBackground.
     */
    boolean isWhite;


    public AddKeyboardDialog() {
        mLayoutId = R.layout.dialog_add_keyboard;
        mStyleId = org.zalrilor.lib.R.style.dialog_fullscreen;
    }

    public static void show(Activity activity, GamePresenterDelegate gp) {
        // Delegates with a null listener, so no one is notified of the choice.
        show(activity, gp, null);
    }

    public static void show(Activity activity, GamePresenterDelegate gp, OnSelectListener onSelectListener) {
        AddKeyboardDialog dialog = new AddKeyboardDialog();
        dialog.onSelectListener = onSelectListener;
        dialog.gamePresenter = gp;
        dialog.show(activity);
    }

    public static void showByWhiteBackground(Activity activity, boolean isLinkPad) {
        AddKeyboardDialog dialog = new AddKeyboardDialog();
        // The isLinkPad argument is stored as isWhite. This path sets no game presenter and no
        // listener.
        dialog.isWhite = isLinkPad;
        dialog.show(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only these three ids reach onClick. dialog_close has no branch below, so whatever it
        // does comes from super.onClick.
        setClick(R.id.keyboard);
        setClick(R.id.gamepad);
        setClick(R.id.dialog_close);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.keyboard) {
            // Landscape is requested before the editor opens. The null check skips this when the
            // dialog has no activity.
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (isWhite) {
                // No layout is passed, unlike the gamepad branch, which passes the preset bean.
                new EditKeyboardPresenter().startByWhiteBackground(getActivity(), null,null);
            } else {
                new EditKeyboardPresenter().start(getActivity(), null, gamePresenter, false, true);
            }
            SwLog.push(SwLog.Site.DIYKeyboard.keyboard);
            // Runs after the editor has been started, and only when show was given a listener.
            if (onSelectListener != null) {
                onSelectListener.onItemSelect();
            }
        } else if (id == R.id.gamepad) {
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 默认虚拟手柄方案
            String kbText = "{\"keys\":[{\"h\":0.24700855,\"type\":122,\"name\":\"摇杆-左\",\"w\":0.24700855,\"x\":0.013246951,\"y\":0.2828464},{\"h\":0.22435898,\"type\":121,\"name\":\"摇杆-右\",\"w\":0.22435898,\"x\":0.52835876,\"y\":0.47467503},{\"h\":0.17948718,\"name\":\"上下左右组合键\",\"type\":123,\"w\":0.17948718,\"x\":0.25817496,\"y\":0.5386276},{\"h\":0.06282052,\"name\":\"BACK\",\"title\":\"BACK\",\"type\":101,\"w\":0.06282052,\"x\":0.011155544,\"y\":0.024074074},{\"h\":0.06282052,\"name\":\"START\",\"title\":\"START\",\"type\":102,\"w\":0.06282052,\"x\":0.09947573,\"y\":0.024074074},{\"h\":0.06282052,\"name\":\"LT\",\"title\":\"LT\",\"type\":103,\"w\":0.06282052,\"x\":0.011111111,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"LB\",\"title\":\"LB\",\"type\":104,\"w\":0.06282052,\"x\":0.100792415,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"LS\",\"title\":\"LS\",\"type\":107,\"w\":0.06282052,\"x\":0.19047372,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"RS\",\"title\":\"RS\",\"type\":108,\"w\":0.06282052,\"x\":0.74670576,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"RB\",\"title\":\"RB\",\"type\":106,\"w\":0.06282052,\"x\":0.836387065,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"RT\",\"title\":\"RT\",\"type\":105,\"w\":0.06282052,\"x\":0.92606837,\"y\":0.17707771},{\"h\":0.06282052,\"name\":\"X\",\"title\":\"X\",\"type\":111,\"w\":0.06282052,\"x\":0.76824796,\"y\":0.55081546},{\"h\":0.06282052,\"name\":\"Y\",\"title\":\"Y\",\"type\":112,\"w\":0.06282052,\"x\":0.8336046,\"y\":0.3936376},{\"h\":0.06282052,\"name\":\"B\",\"title\":\"B\",\"type\":114,\"w\":0.06282052,\"x\":0.90195143,\"y\":0.55359066},{\"h\":0.06282052,\"name\":\"A\",\"title\":\"A\",\"type\":113,\"w\":0.06282052,\"x\":0.8365949,\"y\":0.7127026}],\"title\":\"虚拟手柄\",\"type\":1}";
            // The fixed JSON above is parsed again on each tap. Every gamepad choice therefore
            // gets a fresh KeyboardBean built from the same preset.
            KeyboardBean bean = new Gson().fromJson(kbText, KeyboardBean.class);
            UserKeyboardBean kb = new UserKeyboardBean();
            // Only the name, taken from the preset's title, and the key layout are set on the new
            // UserKeyboardBean.
            kb.setKeyboardName(bean.getTitle());
            kb.setKeyboardBean(bean);
            if (isWhite) {
                new EditKeyboardPresenter().startByWhiteBackground(getActivity(), kb, null);
            } else {
                new EditKeyboardPresenter().start(getActivity(), kb, gamePresenter, false, true);
            }
            SwLog.push(SwLog.Site.DIYKeyboard.gamepad);
            if (onSelectListener != null) {
                onSelectListener.onItemSelect();
            }
        }
    }

    /**
     * Called once per choice, after the editor has been launched.
     */
    public interface OnSelectListener {
        void onItemSelect();
    }
}
