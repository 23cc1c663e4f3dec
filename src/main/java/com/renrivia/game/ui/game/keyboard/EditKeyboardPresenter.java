/*
 * Runs a full-screen landscape editor for a virtual on-screen keyboard layout. Saved keys are
 * loaded into one root container, and several panel listeners add single keys, key combos, mouse
 * buttons, direction groups and joysticks to it. Every new key view is attached to that root, put
 * in edit mode with the shared onMoveTouchListener and placed by redirect, which advances a shared
 * Point cursor. Dragging a key onto the top delete zone removes it; a short tap opens its edit
 * dialog. Saving turns the root's children into JSON through KeyboardManager.toConfig and sends
 * either an update or a new copy through SaveUserKeyboardApi. The HTTP listeners then close the
 * screen and, when the layout is in use in a game, switch the game to it. The start overloads set
 * the layout and game delegate before they launch the screen, and onCreate and onViewCreated read
 * them.
 */
package com.renrivia.game.ui.game.keyboard;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.bean.KeyboardBean;
import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.SaveKeyResp;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.SaveUserKeyboardApi;
import com.renrivia.game.ui.game.keyboard.view.DirectionView;
import com.renrivia.game.ui.game.keyboard.view.EditKeyboardDialog;
import com.renrivia.game.ui.game.keyboard.view.IKeyView;
import com.renrivia.game.ui.game.keyboard.view.KeyView;
import com.renrivia.game.ui.game.keyboard.view.MouseSwitchView;
import com.renrivia.game.ui.game.keyboard.view.NormalTouchView;
import com.renrivia.game.ui.game.keyboard.view.OnMoveTouchListener;
import com.renrivia.game.ui.game.keyboard.view.SaveKeyboardDialog;
import com.renrivia.game.ui.game.keyboard.view.TouchView;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.view.VirtualKeyboard;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.game.util.ToastUtil;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.DensityUtil;

/**
 * Presenter behind EditKeyboardView; every listener below works on view.editKeyboardBinding.root,
 * the container that holds the key views being edited.
 */
public class EditKeyboardPresenter extends BasePresenter<EditKeyboardView> {

    /**
     * Layout being edited; null means a brand-new layout, and doSave creates a bean on the first
     * save.
     */
    UserKeyboardBean userKeyboardBean;
    /**
     * Delegate of the game screen, null when the editor is opened outside a game; every call into
     * it is null-checked.
     */
    GamePresenterDelegate gamePresenter;
    /**
     * Whether the edited layout is the one in use; it decides if saving or quitting reapplies the
     * layout to the game.
     */
    private boolean isUsing;
    /**
     * Passed to setKeyboardListVisible both when the game's keyboard list is hidden in start and
     * when it is shown again in finish.
     */
    private boolean recoverListPage = false;
    /**
     * Set only by startByWhiteBackground.
     */
    boolean isWhite;
    /**
     * Set through setApply; a new copy saved with "save as" is switched into the game only when
     * both this and isUsing are true.
     */
    private boolean isApply = false;

    public EditKeyboardPresenter() {
        this.isUsing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes full screen and, from Android P on, lets the layout extend into short-edge display
        // cutouts so keys can be placed across the whole width.
        DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        }
        hideSystemNavigationBar();
        // Logs the "add keyboard" event only when no layout was passed in, that is, when a new
        // layout is being created.
        if (userKeyboardBean == null) {
            SwLog.push(SwLog.Site.VirtualKeyboard.addKeyboard);
        }
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    private void hideSystemNavigationBar() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // From Android R on, uses the insets controller; older versions use the deprecated system
        // UI flags below to get the same immersive effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false);

            final WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(window, window.getDecorView());
            // Hide the system bars.
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Configure the behavior of the hidden system bars.
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
        } else {
            // IMMERSIVE_STICKY matches BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE on R+: a swipe shows
            // the bars briefly and then they hide again.
            window.getDecorView().setSystemUiVisibility(// 隐藏底部导航栏
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // 隐藏状态栏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Stores the inputs and hides the game's keyboard list, then launches the landscape screen;
     * finish shows the list again with the same recoverListPage.
     */
    public void start(Context activity, UserKeyboardBean userKeyboardBean, GamePresenterDelegate gamePresenter, boolean isUsing, boolean recoverListPage) {
        this.gamePresenter = gamePresenter;
        this.userKeyboardBean = userKeyboardBean;
        this.isUsing = isUsing;
        this.recoverListPage = recoverListPage;
        if (gamePresenter != null) {
            gamePresenter.setKeyboardListVisible(false, recoverListPage);
        }
        super.startSensorLandscaperTran(activity);
    }

    public void start(Context activity, UserKeyboardBean userKeyboardBean, GamePresenterDelegate gamePresenter, boolean isUsing) {
        // Same as the full overload, with recoverListPage false.
        this.start(activity, userKeyboardBean, gamePresenter, isUsing, false);
    }

    /**
     * Opens the editor without hiding the keyboard list and without changing isUsing, which stays
     * false from the constructor, so no save or quit path reapplies the layout.
     */
    public void startByWhiteBackground(Context activity, UserKeyboardBean userKeyboardBean, GamePresenterDelegate gamePresenter) {
        isWhite = true;
        this.gamePresenter = gamePresenter;
        this.userKeyboardBean = userKeyboardBean;
        super.startSensorLandscaperTran(activity);
    }

    @Override
    public void start(Context activity) {
        // Opens the editor with the fields as they are; with nothing set, userKeyboardBean is null
        // and the screen builds a new layout.
        super.startSensorLandscaperTran(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkCanSave();
        // When tips are due, the tips overlay is shown and the save button is made visible along
        // with it.
        if (TipsPresenter.isTips()) {
            new TipsPresenter().start(activity, view.editKeyboardBinding);
            view.editKeyboardBinding.save.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected EditKeyboardView initView() {
        return new EditKeyboardView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // With safe-area adjustment on, the whole root is padded by the cutout inset so keys stay
        // out of the cutout.
        boolean isAdjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();

        int safeSpace = DisplayUtil.getDisplayCutoutSafeInset(activity);
        int safeInset = isAdjustSafeArea ? safeSpace : 0;

        view.editKeyboardBinding.getRoot().setPadding(safeInset, 0, safeInset, 0);
        // With adjustment off, the root has no padding and only the option bar moves in, by 16dp
        // plus the inset; an inset of 80px at 3x density gives 48 + 80 = 128px on each side.
        if (!isAdjustSafeArea) {
            view.editKeyboardBinding.optionLayout.setPadding(DensityUtil.dp2px(16) + safeSpace, 0, safeSpace + DensityUtil.dp2px(16), 0);
        }

        // Keys are loaded before the buttons are shown or hidden, so the rocker button check below
        // sees the bean that was loaded.
        loadConfig();

        // Layouts whose keyboard type is 1 do not offer the add-rocker button.
        if (userKeyboardBean != null && userKeyboardBean.getKeyboardBean().getType() == 1) {
            view.editKeyboardBinding.addRocker.setVisibility(View.GONE);
        }
        // "Save as" appears only for the user's own layout; otherwise every save is sent as a new
        // copy.
        view.editKeyboardBinding.saveOther.setVisibility(isHideSaveOther() ? View.GONE : View.VISIBLE);
        SwLog.push(SwLog.Site.DIYKeyboard.enter);
        // Passes the root container to the shared touch listener.
        onMoveTouchListener.setEditKeyboardConfigLayout(view.editKeyboardBinding.root);
    }

    //是否隐藏另存按钮, 非自己的键盘时隐藏
    private boolean isHideSaveOther() {
        // True for a new layout or one the user does not own; in both cases save calls
        // doSave(true) and the third dialog button is left out.
        if (userKeyboardBean == null ||
                (!userKeyboardBean.isSelfKeyboard())) {
            return true;
        }
        return false;
    }

    //是否是从未保存过的键盘
    private boolean isAddCustomAction() {
        // True when no bean exists or none of the keep, user and public ids is positive; ids (0,
        // 0, 0) give true, while a public id of 5 gives false.
        if (userKeyboardBean == null ||
                (userKeyboardBean.getUserKeyboardKeepId() <= 0
                        && userKeyboardBean.getUserKeyboardId() <= 0
                        && userKeyboardBean.getPublicKeyboardId() <= 0)) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the screen can only be left through the cancel button, which first
        // offers to save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the key views from the stored bean and puts them in edit mode; it does nothing for
     * a new layout. Restore also calls it after clearing the root.
     */
    private void loadConfig() {
        if (userKeyboardBean != null) {
            KeyboardManager.loadConfig(view.editKeyboardBinding.root, userKeyboardBean.getKeyboardBean());
            KeyboardManager.doEdit(view.editKeyboardBinding.root, onMoveTouchListener);
        }
    }

    /**
     * Handles the four toggle buttons: "more" shows or hides the option bar, and each add button
     * shows or hides its own panel.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        // The add button that was last checked, used to keep at most one add panel open.
        CompoundButton lastView;

        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            if (v.getId() == R.id.more) {
                view.editKeyboardBinding.optionLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            } else if (v.getId() == R.id.addKey) {
                view.editKeyboardBinding.virtualKeyboard.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                checkState(v);
            } else if (v.getId() == R.id.addMouse) {
                view.editKeyboardBinding.itemAddKeyMouse.getRoot().setVisibility(isChecked ? View.VISIBLE : View.GONE);
                checkState(v);
            } else if (v.getId() == R.id.addRocker) {
                view.editKeyboardBinding.itemAddKeyRocker.getRoot().setVisibility(isChecked ? View.VISIBLE : View.GONE);
                checkState(v);
            }
        }

        // Unchecking the previous button fires this listener again for it, which hides its panel
        // and sets lastView back to it. Switching from addKey to addMouse hides the virtual
        // keyboard in that nested call, and then lastView becomes addMouse here.
        private void checkState(CompoundButton v) {
            if (lastView != null && v != lastView) {
                lastView.setChecked(false);
            }
            lastView = v;
        }
    };

    /**
     * Toggles a single key of type 132: it is added if none is in the root and removed if one is
     * found. Nothing happens while the root is empty.
     */
    public void setVisibleKeyboardButton() {
        if (view.editKeyboardBinding.root.getChildCount() <= 0) {
            return;
        }
        View view = null;
        for (int i = 0; i < this.view.editKeyboardBinding.root.getChildCount(); i++) {
            View child = this.view.editKeyboardBinding.root.getChildAt(i);
            // The first child whose KeyBean tag has type 132 counts as the existing key; the loop
            // stops there.
            if (child.getTag() instanceof KeyBean && ((KeyBean) child.getTag()).getType() == 132) {
                view = child;
                break;
            }
        }
        if (view == null) {
            KeyBean keyBean = new KeyBean("隐藏按键");
            keyBean.setType(132);
            IKeyView keyView = new KeyView(activity);
            keyView.attach(this.view.editKeyboardBinding.root, keyBean);
            keyView.edit(onMoveTouchListener);
            redirectEyeFixedPoint((View) keyView);
            checkCanSave();
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
            checkCanSave();
        }
    }

    /**
     * Places the view centred horizontally, 24dp above the bottom of the stream area. With a
     * 1920x1080 stream, a 120x60 view and 72px for 24dp, it lands at x 900, y 948.
     */
    private void redirectEyeFixedPoint(View view) {
        // The short delay lets the view be measured after it is attached, since the measured size
        // is 0 until then; any exception leaves the view where it is.
        view.postDelayed(() -> {
            try {
                int streamWidth = DisplayUtil.getStreamWidth(activity);
                int streamHeight = DisplayUtil.getStreamHeight(activity);
                float x = (streamWidth - view.getMeasuredWidth()) / 2f;
                float y = (streamHeight - DensityUtil.dp2px(24) - view.getMeasuredHeight());
                view.setTranslationX(x);
                view.setTranslationY(y);
            } catch (Exception e) {
            }
        }, 3);
    }

    /**
     * Placement cursor shared by every redirect call; restore sets it to null so the next key
     * starts from the first slot again.
     */
    Point point;

    /**
     * Lays new keys out left to right in rows. On a 2000x1000 stream, with a 100x50 view and a
     * 60px margin, the first key goes to ((2000-100)/5, (1000-50)/4) = (380, 237). The cursor then
     * moves to 380 + 100 + 60 = 540.
     */
    private void redirect(View v) {
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                int magin = DensityUtil.dp2px(20);
                int streamWidth = DisplayUtil.getStreamWidth(activity);
                int streamHeight = DisplayUtil.getStreamHeight(activity);
                if (point == null) {
                    int x = (streamWidth - v.getMeasuredWidth()) / 5;
                    int y = (streamHeight - v.getMeasuredHeight()) / 4;
                    point = new Point(x, y);
                }
                // When the next key would pass the right edge, the cursor moves down by the view
                // height plus the margin and returns to the left margin.
                if (point.x + v.getMeasuredWidth() > streamWidth) {
                    point.y = point.y + v.getMeasuredHeight() + magin;
                    point.x = magin;
                }
                if (point.y + v.getMeasuredHeight() < streamHeight) {
                    v.setTranslationX(point.x);
                    v.setTranslationY(point.y);
                } else {
                    point.x = (streamWidth - v.getMeasuredWidth()) / 2;
                    point.y = (streamHeight - v.getMeasuredHeight()) / 2;
                    ToastUtil.show("emmm...没地方添加按键了...");
                }
                // Advances by the view's laid-out width, not its measured width, plus the margin.
                point.x = point.x + v.getWidth() + magin;
            }
        }, 3);
    }

    /**
     * Handles the top menu: cancel, save, save as, tips, restore and the single type-132 key.
     */
    android.view.View.OnClickListener onClickMenuListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                // Any key in the root counts as unsaved work, so the prompt appears whenever the
                // layout is not empty and the screen closes at once when it is empty.
                if (checkCanSave()) {
                    new BaseFragmentDialog()
                            .setStyleId(org.zalrilor.lib.R.style.dialog_fullscreen)
                            .setContent("你有未保存的操作\n是否保存后再退出？")
                            .setCancelButton("退出")
                            .setConfirmButton("保存")
                            .setThirdButton(isHideSaveOther() ? null : "另存为")
                            .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                @Override
                                public void onClickConfirm() {
                                    if(isHideSaveOther()){
                                        doSave(true);
                                    }else {
                                        doSave(false);
                                    }
                                }

                                @Override
                                public void onSaveOther() {
                                    doSave(true);
                                }

                                @Override
                                public void onClickCancel() {//取消   底下直接用 跟正常退出一样
                                    if (isUsing) {
                                        VirtualKeyboardManager.useKeyboard(userKeyboardBean);
                                        VirtualKeyboardManager.use(userKeyboardBean);
                                    }
                                    finish();
                                }
                            })
                            .show(activity);
                } else {
                    finish();
                }
            } else if (v.getId() == R.id.save) {
                if(isHideSaveOther()){
                    doSave(true);
                }else{
                    doSave(false);
                }
            } else if (v.getId() == R.id.save_other) {
                doSave(true);
            } else if (v.getId() == R.id.addTips) {
                // The rocker and mouse panels are closed before the tips overlay is shown.
                view.editKeyboardBinding.addRocker.setChecked(false);
                view.editKeyboardBinding.addMouse.setChecked(false);
                view.editKeyboardBinding.save.setVisibility(View.VISIBLE);
                new TipsPresenter().start(activity, view.editKeyboardBinding);
            } else if (v.getId() == R.id.addRestore) {// 还原本次编辑
                // Restore clears every view and reloads from userKeyboardBean. That bean's config
                // is only replaced by doSave, so unsaved edits are thrown away.
                new BaseFragmentDialog()
                        .setStyleId(org.zalrilor.lib.R.style.dialog_fullscreen)
                        .setContent("确定还原本次编辑的所有操作吗？")
                        .setCancelButton("取消")
                        .setConfirmButton("还原")
                        .setOnCallback(new BaseFragmentDialog.OnCallback() {
                            @Override
                            public void onClickConfirm() {
                                view.editKeyboardBinding.root.removeAllViews();
                                loadConfig();
                                checkCanSave();
                                point = null;
                            }
                        })
                        .show(activity);
            } else if (v.getId() == R.id.addEye) {
                setVisibleKeyboardButton();
            }
        }
    };


    /**
     * Handles the virtual keyboard panel. Taps add a standalone key, or, while the combo layout is
     * visible, add to the combo being built.
     */
    android.view.View.OnClickListener onClickKeyListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addHotKey) {
                view.editKeyboardBinding.addHotKey.setVisibility(View.GONE);
                view.editKeyboardBinding.addHotKeyLayout.setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.addHotKeySave) {
                saveHotKey();
            } else if (v.getId() == R.id.addHotKeyCancel) {// 取消
                view.editKeyboardBinding.addHotKey.setVisibility(View.VISIBLE);
                view.editKeyboardBinding.addHotKeyLayout.setVisibility(View.GONE);
                view.editKeyboardBinding.addHotKeyName.setText("");
                view.editKeyboardBinding.addHotKeyName.setVisibility(View.GONE);
                if (hotBean != null)
                    hotBean.cancel();
            } else {
                if (v instanceof TextView) {
                    // Key views carry a VirtualKeyboard.KeyboardBean tag. A numpad-lock key is
                    // swapped for its numpad clone, and the view's id and tag are updated so the
                    // clone's id is used from then on.
                    VirtualKeyboard.KeyboardBean bean = (VirtualKeyboard.KeyboardBean) v.getTag();
                    if (bean.isNumpadLock) {
                        bean = bean.cloneNumpad();
                        v.setId(bean.id);
                        v.setTag(bean);
                    }
                    if (view.editKeyboardBinding.addHotKeyLayout.getVisibility() == View.GONE) {
                        addKey(v.getId(), bean.name);
                    } else {
                        // In combo mode "Back" removes from the combo instead of being added, and
                        // the label is hidden once the combo's name becomes null.
                        if ("Back".equals(bean.name)) {
                            if (hotBean != null) {
                                hotBean.removeHotKey();
                                view.editKeyboardBinding.addHotKeyName.setText(hotBean.getName());
                                if (hotBean.getName() == null) {
                                    view.editKeyboardBinding.addHotKeyName.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            addHotKey(v.getId(), bean.name);
                        }
                    }
                }
                checkCanSave();
            }
        }

        // A standalone key gets type 131, is shown as a NormalTouchView and is placed at the next
        // cursor slot.
        private void addKey(int id, String title) {
            KeyBean keyBean = new KeyBean(id, title);
            keyBean.setTitle(title);
            keyBean.setType(131);
            IKeyView keyView = new NormalTouchView(activity);
            keyView.attach(view.editKeyboardBinding.root, keyBean);
            keyView.edit(onMoveTouchListener);
            redirect((View) keyView);
            checkCanSave();
        }

        // Combo under construction: created with type 130 on the first key, set to null after it
        // is saved, and left as it is by cancel apart from its cancel call.
        KeyBean hotBean;

        private void addHotKey(int id, String title) {
            if (hotBean == null) {
                hotBean = new KeyBean(130);
            }
            // canAddHotKey sets the size limit; when it refuses, a toast reports that only four
            // keys can be combined.
            if (hotBean.canAddHotKey()) {
                hotBean.addHotKey(id, title);
                view.editKeyboardBinding.addHotKeyName.setVisibility(View.VISIBLE);
                view.editKeyboardBinding.addHotKeyName.setText(hotBean.getName());
            } else {
                ToastUtil.show("暂时仅支持4个按键组合");
            }
        }

        // Attaches the finished combo as a KeyView and clears hotBean so the next combo starts
        // empty; it does nothing if no key was chosen.
        private void saveHotKey() {
            if (hotBean != null) { // 保存
                IKeyView keyView = new KeyView(activity);
                keyView.attach(view.editKeyboardBinding.root, hotBean);
                keyView.edit(onMoveTouchListener);
                redirect((View) keyView);
                checkCanSave();

                hotBean = null;
                view.editKeyboardBinding.addHotKeyName.setVisibility(View.GONE);
                view.editKeyboardBinding.addHotKeyName.setText("");
            }
        }
    };
    /**
     * Mouse panel: buttons 1–3 become NormalTouchViews, the scroll keys 5 and 6 become plain
     * KeyViews, and id 4 uses a MouseSwitchView. Close unchecks addMouse, and the checked listener
     * then hides the panel.
     */
    android.view.View.OnClickListener onClickMouseListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mouse_left) {
                attach(1, "鼠标左键", "ic_key_mouse_left", true);
            } else if (v.getId() == R.id.mouse_right) {
                attach(2, "鼠标右键", "ic_key_mouse_right", true);
            } else if (v.getId() == R.id.mouse_middle) {
                attach(3, "鼠标中键", "ic_key_mouse_middle", true);
            } else if (v.getId() == R.id.mouse_switch) {
                KeyBean bean = new KeyBean(4, "ic_key_mouse_switch", "切换鼠标");
                IKeyView startView = new MouseSwitchView(activity);
                startView.attach(view.editKeyboardBinding.root, bean);
                startView.edit(onMoveTouchListener);
                redirect((View) startView);
            } else if (v.getId() == R.id.ic_mouse_scroll_up) {
                attach(5, "滚轮上滑", "ic_mouse_scroll_up", false);
            } else if (v.getId() == R.id.ic_mouse_scroll_down) {
                attach(6, "滚轮下滑", "ic_mouse_scroll_down", false);
            } else if (v.getId() == R.id.close) {
                view.editKeyboardBinding.addMouse.setChecked(false);
            }
            checkCanSave();
        }

        // isNormal picks NormalTouchView over KeyView; the rest of the attach, edit and place
        // steps are the same for both.
        private void attach(int id, String title, String ic, boolean isNormal) {
            KeyBean keyBean = new KeyBean(id, ic, title);
            IKeyView keyView;
            if (isNormal) {
                keyView = new NormalTouchView(activity);
            } else {
                keyView = new KeyView(activity);
            }
            keyView.attach(view.editKeyboardBinding.root, keyBean);
            keyView.edit(onMoveTouchListener);
            redirect((View) keyView);
        }
    };
    /**
     * Rocker panel: types 11 and 12 become DirectionView groups and types 13–17 become TouchView
     * joysticks. Next and previous switch between the normal page and the mouse-rocker page.
     */
    android.view.View.OnClickListener onClickRockerListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.key_wasd) {
                addDirectionView("WASD按键组", 11);
            } else if (v.getId() == R.id.key_direction) {
                addDirectionView("上下左右按键组", 12);
            } else if (v.getId() == R.id.rocker_wasd) {
                addRocker("WASD摇杆", 13);
            } else if (v.getId() == R.id.rocker_direction) {
                addRocker("上下左右摇杆", 14);
            } else if (v.getId() == R.id.close) {
                view.editKeyboardBinding.addRocker.setChecked(false);
            } else if (v.getId() == R.id.next) {
                view.editKeyboardBinding.itemAddKeyRocker.rockerMouseLayout.setVisibility(View.VISIBLE);
                view.editKeyboardBinding.itemAddKeyRocker.rockerNormalLayout.setVisibility(View.GONE);
            } else if (v.getId() == R.id.previous) {
                view.editKeyboardBinding.itemAddKeyRocker.rockerMouseLayout.setVisibility(View.GONE);
                view.editKeyboardBinding.itemAddKeyRocker.rockerNormalLayout.setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.rocker_mouse) {
                addRocker("鼠标摇杆", 15);
            } else if (v.getId() == R.id.rocker_mouse_left) {
                addRocker("带左键鼠标摇杆", 16);
            } else if (v.getId() == R.id.rocker_mouse_right) {
                addRocker("带右键鼠标摇杆", 17);
            }
            checkCanSave();
        }

        private void addDirectionView(String name, int type) {
            KeyBean keyBean = new KeyBean();
            keyBean.setName(name);
            keyBean.setType(type);
            IKeyView keyView = DirectionView.createDirectionView(activity);
            keyView.attach(view.editKeyboardBinding.root, keyBean);
            keyView.edit(onMoveTouchListener);
            redirect((View) keyView);
        }

        private void addRocker(String name, int type) {
            KeyBean keyBean = new KeyBean();
            keyBean.setName(name);
            keyBean.setType(type);
            IKeyView keyView = new TouchView(activity);
            keyView.attach(view.editKeyboardBinding.root, keyBean);
            keyView.edit(onMoveTouchListener);
            redirect((View) keyView);
        }

    };
    /**
     * Shared drag handler for every key being edited; it always passes the event to the base
     * listener last, so the base can track movement and timing.
     */
    OnMoveTouchListener onMoveTouchListener = new OnMoveTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The delete zone is worked out on the first touch, when left is still 0. A
                    // 2000px stream width gives bottom = 100, left = 600 and right = 1400.
                    if (left == 0) {
                        int screenWidth = DisplayUtil.getStreamWidth(v.getContext());
                        bottom = (int) (screenWidth * 0.05f);
                        int centerX = screenWidth / 2;
                        left = centerX - 4 * bottom;
                        right = centerX + 4 * bottom;
                    }
                    view.editKeyboardBinding.deleteLayout.setVisibility(View.VISIBLE);
                    view.editKeyboardBinding.optionLayout.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDeleting(v)) {
                        doDelete(v);
                    }
                    // Fewer than 5 moves and a press count under 10 count as a tap, which opens
                    // the edit dialog; its result is passed back to the key view through onEdit.
                    if (moveTime < 5 && pressTime < 10) {
                        KeyBean tag = (KeyBean) v.getTag();
                        EditKeyboardDialog.show(Zalrilor.currentActivity(), tag, new EditKeyboardDialog.OnEditCallback() {
                            @Override
                            public void onEdit(int type, String name, int position) {
                                ((IKeyView) v).onEdit(type, name, position);
                            }
                        });
                    }
                    view.editKeyboardBinding.deleteLayout.setVisibility(View.GONE);
                    view.editKeyboardBinding.optionLayout.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While dragging, the delete area turns red when the key is over it and black
                    // otherwise.
                    view.editKeyboardBinding.deleteLayout.setBackgroundResource(isDeleting(v) ? R.drawable.bg_edit_key_delete_red : R.drawable.bg_edit_key_delete_black);
                    break;
            }
            return super.onTouch(v, event);
        }

        /**
         * 判断是否正在删除此按钮
         *
         * @param v 按钮
         * @return 是否正在删除
         */
        private boolean isDeleting(View v) {
            // A key is over the zone when its top is above bottom and it overlaps [left, right]
            // horizontally. With the zone above, a 150px key at x 500, y 40 qualifies, since 500 >
            // 450, 500 < 1400 and 40 < 100.
            int y = (int) v.getY();
            int x = (int) v.getX();
            int width = v.getWidth();
            return y < bottom && x > left - width && x < right;
        }

        // Removes the key from its parent and hides the delete area; the ACTION_UP branch then
        // sets it to GONE.
        private void doDelete(View v) {
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.removeView(v);
            view.editKeyboardBinding.deleteLayout.setVisibility(View.INVISIBLE);
            checkCanSave();
        }


        // Bounds of the delete zone in stream pixels; they are computed once on the first
        // ACTION_DOWN.
        int bottom;
        int left;
        int right;
        String name;
        int top;

    };

    /**
     * True when the root holds at least one key view; the cancel button uses it to decide whether
     * to ask about saving.
     */
    private boolean checkCanSave() {
        if (view.editKeyboardBinding.root.getChildCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Result of an in-place update: if opened from a game with the layout in use, it reapplies the
     * bean and switches the game to it; then it closes the screen.
     */
    ToastHttpListener updateHttpListener = new ToastHttpListener() {
        @Override
        public void onSuccess(Object o) {
            if (gamePresenter != null) {
                if (isUsing) {
                    VirtualKeyboardManager.useKeyboard(userKeyboardBean);
                    gamePresenter.switchKeyboard(userKeyboardBean);
                }
            }
            ToastUtil.show("保存成功");
            finish();
        }
    };

    /**
     * Asks for a name, filled in with the current one or left empty for a new layout, and then
     * saves the root's current keys.
     */
    private void doSave(boolean isSaveAs) {
        SaveKeyboardDialog dialog = new SaveKeyboardDialog();
        dialog.setContent(userKeyboardBean != null ? userKeyboardBean.getKeyboardName() : "")
                .setOnCallback(new SaveKeyboardDialog.OnSaveCallback() {
                    @Override
                    public void onSave(String content) {
                        // The config is built from the live views with the typed name and parsed
                        // back into a KeyboardBean, so the stored bean matches what is sent.
                        String json = KeyboardManager.toConfig(view.editKeyboardBinding.root, content, false);// 普通或组合按钮
                        LoginManager.getUser();
                        KeyboardBean configBean = new Gson().fromJson(json, KeyboardBean.class);
                        // A new record is created for "save as", for a missing bean or for a bean
                        // whose userKeyboardId is 0; a plain save of such a bean is also sent as
                        // new.
                        if (isSaveAs || userKeyboardBean == null || (userKeyboardBean != null && userKeyboardBean.getUserKeyboardId() == 0)) {// 保存为
                            if (userKeyboardBean == null) {
                                userKeyboardBean = new UserKeyboardBean();
                            }
                            // The original bean also takes the new config, while the request and
                            // SaveHttpListener use a renamed copy.
                            userKeyboardBean.setKeyboardBean(configBean);
                            UserKeyboardBean userKeyboardBean1 = userKeyboardBean.copy();
                            userKeyboardBean1.setKeyboardName(content);
                            new SaveUserKeyboardApi(new SaveHttpListener(userKeyboardBean1), content, json).doAction();
                        } else {
                            // The in-place update renames the original bean, replaces its config
                            // and sends both under its existing userKeyboardId.
                            userKeyboardBean.setKeyboardName(content);
                            userKeyboardBean.setKeyboardBean(configBean);// 赋新值
                            new SaveUserKeyboardApi(updateHttpListener, userKeyboardBean.getUserKeyboardId(), content, json).doAction();
                        }
                    }
                }).show(activity);
    }

    /**
     * On a non-empty list while in a game, marks the first layout as in use; it closes the screen
     * either way.
     */
    BaseHttpListener<ListResponse<UserKeyboardBean>> listBaseHttpListener = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> userKeyboardBeanListResponse) {
            if (gamePresenter != null && userKeyboardBeanListResponse != null && userKeyboardBeanListResponse.getList() != null && userKeyboardBeanListResponse.getList().size() > 0) {
                VirtualKeyboardManager.useKeyboard(userKeyboardBeanListResponse.getList().get(0));
            }
            finish();
        }
    };

    /**
     * Completes a "save as" or first save for the copy passed in, which becomes the user's own
     * layout.
     */
    class SaveHttpListener extends ToastHttpListener<SaveKeyResp> {
        private final UserKeyboardBean keyboardBean;

        public SaveHttpListener(UserKeyboardBean keyboardBean) {
            this.keyboardBean = keyboardBean;
        }

        @Override
        public void onSuccess(SaveKeyResp saveKeyResp) {
            try {
                ToastUtil.show("保存成功，可到【我的方案】中查看");
                KeyboardEvent.pushRefreshUserKeyboard();
                int userKeyboardId = saveKeyResp.getUserKeyboardId();
                // Public and keep ids are cleared and the new user id from the response is set, so
                // the copy counts as the user's own from now on.
                keyboardBean.setPublicKeyboardId(0);
                keyboardBean.setUserKeyboardKeepId(0);
                keyboardBean.setUserKeyboardId(userKeyboardId);
                if (gamePresenter != null) {
                    // In a game, the copy becomes the current selection and a switch event is
                    // sent; the game itself switches only when isUsing and isApply are both true.
                    StreamManager.getInstance().currentSelectKeyboard = keyboardBean.copy();
                    KeyboardEvent.pushSwitchUserKeyboard();
                    if (isUsing) {
                        if (isApply) {
                            VirtualKeyboardManager.useKeyboard(keyboardBean);
                            gamePresenter.switchKeyboard(keyboardBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    /**
     * Shows the game's keyboard list again with the same recoverListPage that start was given.
     */
    @Override
    public void finish() {
        super.finish();
        if (gamePresenter != null) {
            gamePresenter.setKeyboardListVisible(true, recoverListPage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
