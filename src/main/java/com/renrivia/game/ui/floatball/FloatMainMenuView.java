/*
 * Shows the floating main menu with its base-info, display-setting, operate-setting, hang-up and
 * exit items, and forwards each click to a Listener set through setListener.
 * updateMenuEnabledState gates the three settings-style items on whether configuration has been
 * received. Hang-up and exit stay enabled either way.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatMainMenuBinding;

public class FloatMainMenuView extends LinearLayout {

    public ViewFloatMainMenuBinding binding;

    public FloatMainMenuView(Context context) {
        this(context, null);
    }

    public FloatMainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_main_menu, this, true);
    }

    public interface Listener {
        void onExitClick();

        void onHangupClick();

        void onDisplaySettingClick();

        void onOperateSettingClick();

        void onBaseInfoClick();
    }

    /**
     * Each lambda calls listener without a null check, so a non-null listener is required. Calling
     * this again replaces all five handlers.
     */
    public void setListener(Listener listener) {
        binding.exit.setOnClickListener(v -> listener.onExitClick());
        binding.hangup.setOnClickListener(v -> listener.onHangupClick());
        binding.itemBaseInfo.setOnClickListener(v -> listener.onBaseInfoClick());
        binding.itemDisplaySetting.setOnClickListener(v -> listener.onDisplaySettingClick());
        binding.itemOptSetting.setOnClickListener(v -> listener.onOperateSettingClick());
    }

    /**
     * With configGot false, the base-info and both settings items are disabled. Hang-up and exit
     * are set enabled on every call.
     */
    public void updateMenuEnabledState(boolean configGot) {
        binding.itemBaseInfo.setEnabled(configGot);
        binding.itemDisplaySetting.setEnabled(configGot);
        binding.itemOptSetting.setEnabled(configGot);
        binding.hangup.setEnabled(true);
        binding.exit.setEnabled(true);
    }
}
