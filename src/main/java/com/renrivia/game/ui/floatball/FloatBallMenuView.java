/*
 * Builds the floating-ball quick menu from a data-bound layout and routes each item's click to one
 * Listener callback. The caller first calls init with the operate flag. That flag picks between
 * two sets of visible items and relabels the mouse and keyboard items. The caller then calls
 * updateMenuEnabledState as connection and configuration state change. Visibility is set by init
 * while enabled state is changed later, so a hidden item stays hidden whatever its enabled state.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatBallMenuBinding;

public class FloatBallMenuView extends LinearLayout {

    /**
     * Public so callers can reach the items directly. The layout is attached to this view as its
     * child by the inflate call in the three-argument constructor, which the other two
     * constructors delegate to.
     */
    public ViewFloatBallMenuBinding binding;

    public FloatBallMenuView(Context context) {
        this(context, null);
    }

    public FloatBallMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBallMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_ball_menu, this, true);
    }

    public interface Listener {
        void showMainMenu();

        void showOperate();

        void onKeyboardClick();

        void onGameKeyboardClick();

        void onQuickClick();

        void showUserInfo();

        void exitStream(boolean onHook);
    }


    /**
     * When anOperate is true only the user, exit and hang-up items show; otherwise the main menu,
     * game keyboard and quick items show. The mouse and keyboard items show in both cases with a
     * different icon and text. listener must be non-null, because every click lambda calls it
     * without a check.
     */
    public void init(boolean anOperate, Listener listener) {
        setViewVisible(binding.itemMainMenu, !anOperate);
        setViewVisible(binding.gameKeyboard, !anOperate);      // 游戏键盘在有操作时隐藏
        setViewVisible(binding.quickButton, !anOperate);        // 快捷按钮在有操作时隐藏
        setViewVisible(binding.itemUser, anOperate);
        setViewVisible(binding.exit, anOperate);
        setViewVisible(binding.onHook, anOperate);
        binding.mouseModel.setIcon(anOperate ? R.mipmap.ic_float_main_menu_opt_setting : R.mipmap.ic_float_mouse_model);
        binding.mouseModel.setText(anOperate ? "操作" : "鼠标模式");
        binding.keyboardSwitch.setText(anOperate ? "键盘" : "键盘开关");
        binding.itemMainMenu.setOnClickListener(v -> {
            listener.showMainMenu();
        });
        binding.mouseModel.setOnClickListener(v -> {
            listener.showOperate();
        });
        binding.keyboardSwitch.setOnClickListener(v -> {
            listener.onKeyboardClick();
        });
        binding.gameKeyboard.setOnClickListener(v -> {
            listener.onGameKeyboardClick();
        });
        binding.quickButton.setOnClickListener(v -> {
            listener.onQuickClick();
        });
        binding.itemUser.setOnClickListener(v -> {
            listener.showUserInfo();
        });
        // Exit and hang-up share exitStream and differ only in the flag: false here, true for
        // onHook.
        binding.exit.setOnClickListener(v -> {
            listener.exitStream(false);
        });
        binding.onHook.setOnClickListener(v -> {
            listener.exitStream(true);
        });
    }

    /**
     * 根据状态更新菜单项的可用性
     * @param streamConnected 是否已连接到游戏流
     * @param configGot 是否已获取配置信息
     */
    public void updateMenuEnabledState(boolean streamConnected, boolean configGot) {
        // 如果配置已获取，所有项目都可用
        if (configGot) {
            // With configuration, all eight items are enabled, whichever way init set their
            // visibility.
            setViewEnabled(binding.itemMainMenu, true);
            setViewEnabled(binding.itemUser, true);
            setViewEnabled(binding.mouseModel, true);
            setViewEnabled(binding.keyboardSwitch, true);
            setViewEnabled(binding.gameKeyboard, true);
            setViewEnabled(binding.quickButton, true);
            setViewEnabled(binding.exit, true);
            setViewEnabled(binding.onHook, true);
        } else if (streamConnected) {
            // 如果只建立了连接但未获取配置，部分功能不可用
            setViewEnabled(binding.itemUser, false);
            // This branch leaves the main menu, game keyboard and quick items untouched, so they
            // keep whatever enabled state an earlier call gave them.
            setViewEnabled(binding.mouseModel, false);
            setViewEnabled(binding.keyboardSwitch, false);
            setViewEnabled(binding.exit, true);
            setViewEnabled(binding.onHook, true);
        } else {
            // 未连接时，启用主菜单，禁用鼠标模式、键盘开关、游戏键盘和快捷按钮
            setViewEnabled(binding.itemMainMenu, true);
            // The user, exit and hang-up items are not touched here and keep their previous
            // enabled state. For example, a false/false call after a configGot=true call leaves
            // exit enabled.
            setViewEnabled(binding.mouseModel, false);
            setViewEnabled(binding.keyboardSwitch, false);
            setViewEnabled(binding.gameKeyboard, false);
            setViewEnabled(binding.quickButton, false);
        }
    }

    /**
     * 设置视图可见性
     */
    private void setViewVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden item takes no room in the LinearLayout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置视图启用状态
     */
    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
