/*
 * Builds the screen for editing an on-screen game keyboard and routes each menu action to
 * EditGameKeyboardPresenter. onCreateView must run first because it creates the binding that every
 * listener and getXboxDirectionView read. The presenter owns the state. The view wires clicks and
 * slider changes to it and keeps the value labels and menu expansion in step locally.
 */
package com.renrivia.game.ui.game.keyboard;

import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.TooltipCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityEditGameKeyboardBinding;
import com.renrivia.game.ui.game.keyboard.view.XboxDirectionView;

public class EditGameKeyboardView extends BaseView<EditGameKeyboardPresenter> {
    ActivityEditGameKeyboardBinding editGameKeyboardBinding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        editGameKeyboardBinding = DataBindingUtil.setContentView(activity, R.layout.activity_edit_game_keyboard);

        // presenter.isWhite is read once at creation, so changing it later does not repaint the
        // background.
        if (presenter.isWhite) {
            editGameKeyboardBinding.getRoot().setBackgroundResource(R.color.white);
        }

        editGameKeyboardBinding.menu.ivDelete.setOnClickListener(v -> presenter.doDelete());

        editGameKeyboardBinding.menu.tvVisibleKeyboard.setOnClickListener(v -> {
            presenter.setVisibleKeyboardButton();
        });

        editGameKeyboardBinding.menu.tvCancel.setOnClickListener(presenter.onClickCancelListener);
        editGameKeyboardBinding.menu.tvSave.setOnClickListener(presenter.onClickCancelListener);
        // The tooltip text is attached on each tap. On API 26 and above the view's long-click is
        // then performed programmatically so the tooltip appears at once; older versions only get
        // the text attached.
        editGameKeyboardBinding.menu.faq.setOnClickListener((v) -> {
            TooltipCompat.setTooltipText(v, "使用游戏同名可自动匹配");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.performLongClick();
            }
        });
        editGameKeyboardBinding.menu.seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setSelectedViewOpacity(progress);
                // The label shows ten times the raw progress, so progress 7 is displayed as 70,
                // while the presenter receives the unscaled 7.
                editGameKeyboardBinding.menu.tvKeyAlphaNum.setText(String.valueOf(progress * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        editGameKeyboardBinding.menu.seekBarKeySize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setSelectedViewScale(progress);
                // Unlike the opacity slider, the size label shows the raw progress value, the same
                // number passed to the presenter.
                editGameKeyboardBinding.menu.tvKeySizeNum.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Toggles the menu body between VISIBLE and GONE and swaps the arrow icon to match: down
        // while collapsed, up while expanded.
        editGameKeyboardBinding.menu.ivExpandCollapse.setOnClickListener(v -> {
            if (editGameKeyboardBinding.menu.mainView.getVisibility() == View.VISIBLE) {
                editGameKeyboardBinding.menu.mainView.setVisibility(View.GONE);
                editGameKeyboardBinding.menu.ivExpandCollapse.setImageResource(R.drawable.ic_expand_key_menu_down);
            } else {
                editGameKeyboardBinding.menu.mainView.setVisibility(View.VISIBLE);
                editGameKeyboardBinding.menu.ivExpandCollapse.setImageResource(R.drawable.ic_expand_key_menu_up);
            }
        });

    }


    /**
     * Scans only the direct children of the bound root view and returns the first
     * XboxDirectionView found, so a nested one is not found; returns null when there is none.
     * Requires onCreateView to have run.
     */
    public View getXboxDirectionView() {
        for (int i = 0; i < editGameKeyboardBinding.root.getChildCount(); i++) {
            final View childView = editGameKeyboardBinding.root.getChildAt(i);
            if (childView instanceof XboxDirectionView) {
                return childView;
            }
        }
        return null;
    }
}
