/*
 * Inflates the keyboard-editing layout and hands the presenter's click, key-click and
 * checked-change listeners to data binding, including those of the mouse and rocker add-item
 * sub-layouts; the keyboard widget is put into single-click mode and the background is turned
 * white when the presenter asks for it.
 */
package com.renrivia.game.ui.game.keyboard;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityEditKeyboardBinding;

public class EditKeyboardView extends BaseView<EditKeyboardPresenter> {
    ActivityEditKeyboardBinding editKeyboardBinding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        editKeyboardBinding = DataBindingUtil.setContentView(activity, R.layout.activity_edit_keyboard);
        editKeyboardBinding.setClick(presenter.onClickMenuListener);
        editKeyboardBinding.setKeyClick(presenter.onClickKeyListener);
        editKeyboardBinding.setCheck(presenter.onCheckedChangeListener);
        editKeyboardBinding.itemAddKeyMouse.setClick(presenter.onClickMouseListener);
        editKeyboardBinding.itemAddKeyRocker.setClick(presenter.onClickRockerListener);
        editKeyboardBinding.keyboard.setSingleClick(true);

        if (presenter.isWhite) {
            editKeyboardBinding.getRoot().setBackgroundResource(R.color.white);
        }
    }


}
