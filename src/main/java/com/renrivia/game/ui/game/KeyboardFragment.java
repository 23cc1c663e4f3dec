/*
 * Fragment overlaying the game with either a configurable key layout (configLayout) or a built-in
 * virtual keyboard with full, symbol and action pages, all sending keys through the keyboard
 * adapter from StreamManager. onViewCreated restores alpha from cached settings, wires the three
 * pages and restores the user's current keyboard from CheckManager, either through GamePresenter
 * or directly. switchKeyboard picks which area to show from the keyboard type. setGamePresenter
 * must be called before the view is created for the presenter path to run, and before the edit and
 * switch buttons are used, since their handlers dereference it.
 */
package com.renrivia.game.ui.game;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.KeyboardBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentKeyboradBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.game.keyboard.EditKeyboardPresenter;
import com.renrivia.game.ui.game.keyboard.InputPresenter;
import com.renrivia.game.ui.game.keyboard.KeyboardManager;
import com.renrivia.game.ui.game.keyboard.view.OnClickHideListener;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.CheckManager;
import com.renrivia.game.ui.game.stream.GamepadAdapter;
import com.renrivia.game.ui.me.setting.dialog.SelectedVirtualKeyboardWindow;
import com.renrivia.game.ui.view.keyboard.adapter.ActionKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.adapter.AllKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.adapter.SymbolKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;
import com.renrivia.game.ui.view.keyboard.core.NewKeyboardDataProvider;

import java.util.List;

public class KeyboardFragment extends BaseFragment<FragmentKeyboradBinding> implements View.OnClickListener {
    /**
     * Read once when the class loads, so every instance shares whatever adapter StreamManager
     * returned at that moment.
     */
    private static GamepadAdapter mGamePadAdpter = StreamManager.getInstance().getGamePadAdpter();
    /**
     * Taken per instance at construction, then handed to SettingControl and to all three page
     * adapters, so every virtual key goes through it.
     */
    private com.renrivia.game.ui.game.stream.KeyboardAdapter mkeyboardAdpter = StreamManager.getInstance().getKeyboardAdpter();
    private SelectedVirtualKeyboardWindow mKeyboardWindow;
    public static boolean isSwitch;
    /**
     * Last keyboard passed to switchKeyboard(UserKeyboardBean); the edit button acts only while it
     * is non-null.
     */
    UserKeyboardBean bean;
    GamePresenter gamePresenter;

    public KeyboardFragment() {
        mLayoutId = R.layout.fragment_keyborad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same hide listener serves this binding and the nested keyboard layout;
        // keyboardOnOrOff(false) relies on it by clicking the hide button.
        binding.setClick(new OnClickHideListener(binding));
        binding.keyboardLayout.setClick(binding.getClick());
        binding.setClick1(this);
        // Registers the adapter with SettingControl before cached settings are read.
        SettingControl.getInstance().attachKeyBoardFragment(mkeyboardAdpter);
        SettingCacheBean cacheData = SettingControl.getInstance().getCacheData();
        // With no cached settings, both areas keep the layout's default alpha.
        if (cacheData != null) {
            setKeyboardAlpha(cacheData.getKeyboardAlpha());
        }
        initNewVirtualKeyboard();

        UserKeyboardBean userKeyboard = CheckManager.getInstance().getCurrentUseKeyBoardBean();

        // When a keyboard is saved and canShowKeyBoard is true, the switch is left to the
        // presenter. Otherwise the gamepad is enabled, the keyboard is loaded here and
        // configLayout is hidden. Either way the open state is recorded under the keyboard's name.
        if (userKeyboard != null) {
            boolean result = CheckManager.getInstance().canShowKeyBoard();
            if (result) {
                // With no presenter set, this branch shows nothing, yet the open state below is
                // still recorded as true.
                if (gamePresenter != null) {
                    gamePresenter.switchKeyboard(userKeyboard);
                }

            } else {
                if (gamePresenter != null) {
                    gamePresenter.enableUserGamePad();
                }
                switchKeyboard(userKeyboard);
                // INVISIBLE rather than GONE: a type 0, 1 or 3 layout just built stays laid out
                // but is not drawn.
                binding.configLayout.setVisibility(View.INVISIBLE);
            }
            SettingControl.getInstance().setKeyboardIsOpen(userKeyboard.getKeyboardName(), result);
        }
    }

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // Checked hides the whole virtual keyboard layout; unchecked shows it.
            if (id == R.id.show) {
                binding.keyboardLayout.getRoot().setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        }
    };

    private void initNewVirtualKeyboard() {
        binding.keyboardLayout.virtualRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸，不传给下层视图
                return true;
            }
        });

        // Each page gets its own data list; the action page reads the provider's actions field
        // directly.
        List<NewKeyboardBean> allKeyboardData = NewKeyboardDataProvider.getInstance().getAllKeyboardData();
        binding.keyboardLayout.virtualAll.setAdapter(new AllKeyboardAdapter(mContext, mkeyboardAdpter, allKeyboardData));
        List<NewKeyboardBean> symbolKeyboardData = NewKeyboardDataProvider.getInstance().getSymbolKeyboardData();
        binding.keyboardLayout.virtualSymbol.setAdapter(new SymbolKeyboardAdapter(mContext, mkeyboardAdpter, symbolKeyboardData));
        binding.keyboardLayout.virtualAction.setAdapter(new ActionKeyboardAdapter(mContext, mkeyboardAdpter, NewKeyboardDataProvider.getInstance().actions));
        // The selector button and the popup's items share one listener.
        binding.keyboardLayout.selectedMode.setOnClickListener(onClickLolListener);
    }

    /**
     * Does nothing before the popup is first created or while it is hidden.
     */
    private void dismiss() {
        if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
        }
    }

    /**
     * Hidden pages use INVISIBLE, so they keep their space in the layout when pages are switched.
     */
    private void showKeyBoard(boolean all, boolean sym, boolean act) {
        binding.keyboardLayout.virtualAll.setVisibility(all ? View.VISIBLE : View.INVISIBLE);
        binding.keyboardLayout.virtualSymbol.setVisibility(sym ? View.VISIBLE : View.INVISIBLE);
        binding.keyboardLayout.virtualAction.setVisibility(act ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The popup is created on first use and reused, and it gets this same listener, so its item
     * clicks come back here.
     */
    View.OnClickListener onClickLolListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.selectedMode:
                    if (mKeyboardWindow == null) {
                        mKeyboardWindow = new SelectedVirtualKeyboardWindow(mContext, onClickLolListener);
                    }
                    mKeyboardWindow.show(binding.keyboardLayout.selectedMode);
                    break;
                case R.id.popup_virtual_all:
                    dismiss();
                    showKeyBoard(true, false, false);
                    break;
                case R.id.popup_virtual_symbol:
                    dismiss();
                    showKeyBoard(false, true, false);
                    break;
                case R.id.popup_virtual_action:
                    dismiss();
                    showKeyBoard(false, false, true);
                    break;
                // Any other id returns early, leaving the selector's label unchanged.
                default:
                    return;
            }
            // For a popup item the selector's label is copied from the item, e.g. choosing the
            // symbol item shows that item's text on the selector.
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                binding.keyboardLayout.selectedMode.setText(tv.getText());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * true opens the virtual keyboard if the hide button is INVISIBLE; if the keyboard is already
     * open, it starts an InputPresenter instead. Both true paths post the keyboard event. false
     * clicks the hide button so its listener does the closing.
     */
    public void keyboardOnOrOff(boolean is) {
        if (is) {
            if (binding.keyboardLayout.hide.getVisibility() == View.INVISIBLE) {
                binding.keyboardLayout.virtualContainer.setVisibility(View.VISIBLE);
                binding.keyboardLayout.hide.setVisibility(View.VISIBLE);
                // The tag is set by switchKeyboard(UserKeyboardBean) and may be null if only the
                // KeyboardBean overload was used.
                SwLog.push(SwLog.Site.Keyboard.show((UserKeyboardBean) binding.keyboardLayout.getRoot().getTag()));
                binding.show.setVisibility(View.GONE);
            } else {
                new InputPresenter().start(mContext);
            }
            EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.KEYBOARD_ACTION, true));
        } else {
            binding.keyboardLayout.hide.performClick();
        }
    }

    public void gamepadOnOrOff(boolean on) {
        // Unlike keyboardOnOrOff, this records the open state under an empty name rather than a
        // keyboard name.
        binding.configLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        SettingControl.getInstance().setKeyboardIsOpen("", on);
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.GAMEPAD_ACTION, on));
    }

    @Override
    public void onClick(View view) {

        // Clicks on any other id are ignored.
        switch (view.getId()) {
            case R.id.keyboard:
                binding.keyboardLayout.virtualContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.edit:
                // The edit path calls hideKeyboard and the switch path calls showSwitch on
                // gamePresenter, so setGamePresenter must have run first.
                if (bean != null) {
                    new EditKeyboardPresenter().start(getActivity(), bean, gamePresenter, VirtualKeyboardManager.isUsing(bean));
                    gamePresenter.hideKeyboard();

                    SwLog.push(SwLog.Site.Keyboard.clickEdit);
                }
                break;
            case R.id.edit_switch:
                gamePresenter.showSwitch();
                SwLog.push(SwLog.Site.Keyboard.clickSwitch);
                break;
            case R.id.edit_more:
                // Shows the edit buttons for 3000 ms, then restores the "more" button. The "more"
                // button is gone meanwhile, so it cannot be tapped again until the reset runs.
                binding.editLayout.setVisibility(View.VISIBLE);
                binding.editMore.setVisibility(View.GONE);
                binding.editMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.editLayout.setVisibility(View.GONE);
                        binding.editMore.setVisibility(View.VISIBLE);

                    }
                }, 3000);

                break;
        }
    }

    public void setGamePresenter(GamePresenter gpre) {
        gamePresenter = gpre;
    }

    /**
     * The bean and tag are stored before delegating; null clears the bean and tag, then hides
     * every area.
     */
    public void switchKeyboard(UserKeyboardBean userKeyboardBean) {
        this.bean = userKeyboardBean;
        binding.keyboardLayout.getRoot().setTag(userKeyboardBean);
        switchKeyboard(userKeyboardBean == null ? null : userKeyboardBean.getKeyboardBean());
    }

    public void switchKeyboard(KeyboardBean keyboard) {
        // Everything is hidden first, so at most the area chosen below ends up visible.
        binding.keyboardLayout.virtualContainer.setVisibility(View.GONE);
        binding.keyboardLayout.getRoot().setVisibility(View.GONE);
        binding.configLayout.setVisibility(View.GONE);

        if (keyboard != null) {
            switch (keyboard.getType()) {
                case 0:
                case 1:
                case 3:
                    binding.configLayout.setVisibility(View.VISIBLE);
                    // A fresh load replaces the previous keyboard's keys rather than adding to
                    // them.
                    binding.configLayout.removeAllViews();
                    KeyboardManager.loadConfig(binding.configLayout, keyboard);
                    binding.configLayout.setTag(keyboard);
                    // Re-added because removeAllViews detached them too; added after the loaded
                    // keys, so they come last in child order.
                    binding.configLayout.addView(binding.editMore);
                    binding.configLayout.addView(binding.editLayout);
                    binding.editMore.setVisibility(View.VISIBLE);

                    break;
                // Type 2 uses the built-in virtual keyboard, which has no edit button. Any type
                // outside 0 to 3 leaves all areas hidden and the edit button as it was.
                case 2:
                    binding.keyboardLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.keyboardLayout.virtualContainer.setVisibility(View.VISIBLE);
                    binding.editMore.setVisibility(View.GONE);
                    break;
            }


        } else {
            // With no keyboard only the areas hidden above stay hidden, and the edit button is
            // removed too.
            binding.editMore.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while binding is null, before the view exists; otherwise it applies the same
     * alpha to both areas.
     */
    public void setKeyboardAlpha(float alpha) {
        if (binding != null) {
            binding.keyboardLayout.virtualContainer.setAlpha(alpha);
            binding.configLayout.setAlpha(alpha);
        }
    }

    /**
     * Reflects only the configurable layout; an open built-in virtual keyboard is not counted.
     */
    public boolean isShowing() {
        return binding.configLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hit-testing and event consumption are both decided by configLayout's own view.
     */
    public boolean isTouchKey(MotionEvent ev) {
        return binding.configLayout.isTouchKey(ev);
    }

    public boolean eventIsConsume(MotionEvent ev) {
        return binding.configLayout.eventIsConsume(ev);
    }
}
