/*
 * Builds the in-stream settings panel and keeps the stream, the cached settings and the on-screen
 * switches in step. onCreateView inflates the layout, restores the cached state through the
 * presenter, then attaches every listener, registers for EventBus, fills the resolution spinner
 * and shows the server label. The menu callbacks move between the main menu and the info, operate
 * and display panels by hiding all of them first and then showing one. Most switch, radio and
 * seek-bar handlers push the change to SwManager, StreamNotifyManager or the game presenter and
 * persist it through SettingControl.cacheSetting. Three guards stop programmatic changes from
 * running the handlers: isSettingGamepad, mIsSpinnerInitialized and presenter.isInitingFps.
 * onDestroy undoes the device-listener and EventBus registrations made during creation.
 */
package com.renrivia.game.ui.floatball.act;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renrivia.game.R;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.PopFloatBallMenuBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.LogManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.floatball.ExternalDeviceManager;
import com.renrivia.game.ui.floatball.FloatBallMenuView;
import com.renrivia.game.ui.floatball.FloatBaseInfoView;
import com.renrivia.game.ui.floatball.FloatDisplaySettingView;
import com.renrivia.game.ui.floatball.FloatMainMenuView;
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView;
import com.renrivia.game.ui.floatball.FloatOperateSettingView;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.controller.DisplayController;
import com.renrivia.game.ui.me.material.adapter.SpinnerDrawdownAdapter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.view.ClickableDisabledRadioButton;
import com.renrivia.game.ui.view.HighlightMaskView;
import com.renrivia.game.util.FormatUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.ToastUtil;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.SPUtil;

/**
 * 游戏设置界面
 */

public class GameSettingView extends BaseView<GameSettingPresenter> {
    private final String TAG = GameSettingView.class.getSimpleName();
    private PopFloatBallMenuBinding rootBinding;
    public static final int PROCESS_LIMIT = 5;
    public FloatMainMenuView floatMainMenuView;
    public FloatBaseInfoView baseInfoView;
    public FloatOperateSettingView operateSettingView;
    public FloatDisplaySettingView displaySettingView;
    public SpinnerDrawdownAdapter spinnerAdapter;
    /**
     * Entry 0 is always the "跟随本机" label, and the rest are "W*H" strings from the game presenter.
     * A list index is the same number as the spinner position and the position stored in the
     * presenter.
     */
    public List<String> mResolution = new ArrayList<>();
    /**
     * Pixel size of the screen, read once in initView and used only by the position-0 (follow
     * device) branch of the spinner.
     */
    int screenWidth, screenHeight;
    /**
     * Stays false until the first onItemSelected callback arrives. That first call only sets the
     * flag, so the selection made while setting up pushes no resolution and shows no toast.
     */
    boolean mIsSpinnerInitialized = false;
    /**
     * Set to true only around programmatic setChecked calls on switchVirtualKeyboard, always as
     * true, setChecked, false. While it is true, that switch's listener skips handlerKeyboard.
     */
    public boolean isSettingGamepad = false;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        initView();
        initUIState();
        initClickListener();
        setCheckChangeListener();
        setProgressChangeListener();
        EventBusManager.register(this);
        initSpinner();
        updateServerInfo();
    }

    private void initView() {
        BarUtils.setNavBarVisibility(activity, false);
        // Replaces the activity's content with the menu layout and keeps the generated binding as
        // the root for all later view lookups.
        rootBinding = DataBindingUtil.setContentView(activity, R.layout.pop_float_ball_menu);
        screenWidth = DensityUtil.getScreenWidth(activity);
        screenHeight = DensityUtil.getScreenHeight(activity);
        floatMainMenuView = rootBinding.floatMainMenuView;
        baseInfoView = rootBinding.floatBaseInfoView;
        operateSettingView = rootBinding.floatOperateSettingView;
        displaySettingView = rootBinding.floatDisplaySettingView;
        // This version's pop_float_ball_menu has no status-bar and nav-bar spacers to size for a safe area.
    }

    /**
     * 初始化UI状态
     */
    private void initUIState() {
        // Restores the saved settings onto the widgets through the presenter.
        presenter.handlerCacheData();
    }

    private void initSpinner() {
        // Always the first entry, so position 0 means "follow this device". The same literal is
        // also the default value of resolution below.
        mResolution.add("跟随本机");
        if (!presenter.mGamePresenter.getResolutionList().isEmpty()) {
            mResolution.addAll(presenter.mGamePresenter.getResolutionList());
        }
        // Starts as the follow-device label and is replaced only when the cached tier is "2K",
        // "1K" or "720P". Any other tier keeps the default.
        String resolution = "跟随本机";
        // bindView highlights the row whose index equals the adapter's stored position (white text
        // on blue). bindRootView always draws with the default colour, so only bindView reflects
        // the selection.
        spinnerAdapter = new SpinnerDrawdownAdapter<String>(mResolution, R.layout.spinner_item) {
            @Override
            public void bindView(ViewHolder holder, String item, int position) {
                // 当选中时，设置字体颜色为白色
                if (position == spinnerAdapter.getPosition()) {
                    holder.setTextColor(R.id.text, Color.WHITE);
                    holder.setBackgroundColor(R.id.text, ContextCompat.getColor(activity, R.color.blue));

                } else {
                    // 其他情况使用默认颜色
                    holder.setTextColor(R.id.text, ContextCompat.getColor(activity, R.color.color_CBCDD3));
                    holder.setBackgroundColor(R.id.text, Color.TRANSPARENT);
                }

                holder.setText(R.id.text, item);
            }

            @Override
            public void bindRootView(ViewHolder holder, String item, int position) {
                // 使用默认的字体颜色
                holder.setTextColor(R.id.text, ContextCompat.getColor(activity, R.color.color_CBCDD3));
                holder.setBackgroundColor(R.id.text, Color.TRANSPARENT);
                holder.setText(R.id.text, item);
            }
        };
        // Shifts the drop-down list down by the sw_52dp dimension relative to the spinner.
        displaySettingView.binding.spinner.setDropDownVerticalOffset(activity.getResources().getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_52dp));
        SettingCacheBean settingCacheBean = SettingControl.getInstance().getCacheData();
        // An empty cached resolution is written back as "1K" before the tier is mapped to a size
        // label.
        if (TextUtils.isEmpty(settingCacheBean.getResolution())) {
            SettingControl.getInstance().getCacheData().setResolution("1K");
        }
        if (Objects.equals(settingCacheBean.getResolution(), "2K")) {
            resolution = "3840*2160";
        } else if (Objects.equals(settingCacheBean.getResolution(), "1K")) {
            resolution = "1920*1080";
        } else if (Objects.equals(settingCacheBean.getResolution(), "720P")) {
            resolution = "1280*720";
        }

        displaySettingView.binding.spinner.setAdapter(spinnerAdapter);
        displaySettingView.binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int position, long l) {
                // The first callback only sets the flag. Every later one is treated as a user
                // choice: it stores the position, applies the resolution and shows a toast.
                if (mIsSpinnerInitialized) {
                    // The position goes both to the adapter, which drives the highlight, and to
                    // the presenter, which restores it the next time the panel opens.
                    spinnerAdapter.setPosition(position);
                    presenter.mGamePresenter.setSelectPosition(position);
                    SettingControl.shock(displaySettingView.binding.spinner);
                    ToastUtil.show("已选择" + mResolution.get(position));
                    int bitRate;
                    int w = screenWidth;
                    int h = screenHeight;
                    // compute require size
                    if (position == 0) {
                        if (screenHeight > 1600 || screenWidth > 2560) {
                            float rateH = screenHeight / 1600.0F;
                            float rateW = screenWidth / 2560.0F;
                            if (rateH > rateW) {
                                w = (int) (screenWidth / rateH); h = 1600;
                            } else { // rateH <= rateW
                                h = (int) (screenHeight / rateW); w = 2560;
                            }
                            // Packs the width into the upper 16 bits and the height into the lower
                            // 16. For example, 2560 and 1440 give 167772160 | 1440 = 167773600.
                            // The height must stay below 65536 so it doesn't spill into the width
                            // bits.
                            bitRate = (w << 16) | h;
                            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, bitRate);
                            Log.e("@@@", "onItemSelected: select special size " + w + " " + h);
                        } else {
                            bitRate = (screenWidth << 16) | screenHeight;
                            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, bitRate);
                            Log.e("@@@", "onItemSelected: select normal size " + screenWidth + " " + screenHeight);
                        }
                        Log.e("@@@", "onItemSelected: w:h = " + w + ":" + h);
                    } else {
                        // An explicit entry is split on a literal asterisk (escaped because split
                        // takes a regex). A part that isn't numeric throws NumberFormatException
                        // from parseInt.
                        String[] size = mResolution.get(position).split("\\*");
                        w = Integer.parseInt(size[0]);
                        h = Integer.parseInt(size[1]);
                        Log.e("@@@", "onItemSelected: " + w + " " + h);
                        bitRate = (w << 16) | h;
                        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, bitRate);
                    }
                    // Runs for every branch, using the final w and h, so position 0 passes on the
                    // scaled-down size rather than the raw screen size.
                    DisplayController.getInstance().realRateByReal(w, h);
                } else {
                    mIsSpinnerInitialized = true; // 标记完成初始化
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("@@@", "onNothingSelected: ");
            }
        });

        // -1 means the presenter holds no earlier choice. The cached tier label is then selected
        // if it is listed; otherwise "1920*1080" is selected if listed; otherwise the spinner
        // keeps its default position. The callback caused by this initial selection is absorbed by
        // the mIsSpinnerInitialized check, as long as it is the first callback delivered.
        if (presenter.mGamePresenter.getSelectPosition() == -1) {
            Log.e("@@@", "onCreateView: " + resolution);
            if (mResolution.contains(resolution)) {
                for (int i = 0; i < mResolution.size(); i++) {
                    if (mResolution.get(i).equals(resolution)) {
                        spinnerAdapter.setPosition(i);
                        displaySettingView.binding.spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mResolution.size(); i++) {
                    if (mResolution.get(i).equals("1920*1080")) {
                        spinnerAdapter.setPosition(i);
                        displaySettingView.binding.spinner.setSelection(i);
                    }
                }
            }
        } else {
            spinnerAdapter.setPosition(presenter.mGamePresenter.getSelectPosition());
            displaySettingView.binding.spinner.setSelection(presenter.mGamePresenter.getSelectPosition());
        }
    }


    private void initClickListener() {
        // A tap on the empty area around the panels closes the page. The empty listeners below
        // make each panel consume its own taps, so taps inside a panel never reach this one.
        rootBinding.root.setOnClickListener(v -> presenter.finish());
        rootBinding.floatBallMenuView.setOnClickListener(v -> {
        });
        floatMainMenuView.setOnClickListener(v -> {
        });
        baseInfoView.setOnClickListener(v -> {
        });
        displaySettingView.setOnClickListener(v -> {
        });
        operateSettingView.setOnClickListener(v -> {
        });

        rootBinding.floatBallMenuView.init(presenter.mGamePresenter.isGameModel(), new FloatBallMenuView.Listener() {

            @Override
            public void showMainMenu() {
                // Toggle pattern: the current visibility is read before hideSecondMenu hides
                // everything, so tapping the same entry twice closes the panel instead of
                // reopening it.
                boolean needHide = floatMainMenuView.getVisibility() == android.view.View.VISIBLE;
                hideSecondMenu();
                setViewVisible(floatMainMenuView, !needHide);
            }

            @Override
            public void showOperate() {
                // The operate panel opens only while the stream is on screen; otherwise the tap is
                // ignored.
                if (!presenter.mGamePresenter.isStreamOnScreen()) return;
                boolean needHide = operateSettingView.getVisibility() == android.view.View.VISIBLE;
                hideSecondMenu();
                setViewVisible(operateSettingView, !needHide);
                if (VirtualKeyboardManager.isKeyboardShowing()) {
                    checkShowMask();
                }
            }

            @Override
            public void onKeyboardClick() {
                presenter.mGamePresenter.showKeyboard();
                presenter.finish();
            }

            @Override
            public void onGameKeyboardClick() {
                hideSecondMenu();
                // True when the virtual keyboard is showing, meaning this tap turns it off. In
                // that case the plan is cleared and the switch is unchecked under the
                // isSettingGamepad guard, so handlerKeyboard is not run again.
                final boolean gamepadSwitch = VirtualKeyboardManager.isKeyboardShowing();
                if (gamepadSwitch) {
                    VirtualKeyboardManager.useKeyboard(null);
                    isSettingGamepad = true;
                    operateSettingView.binding.switchVirtualKeyboard.setChecked(false);
                    isSettingGamepad = false;
                    operateSettingView.binding.btnSwitchPlan.setVisibility(android.view.View.GONE);
                }
                // Gets the state from before the tap. The page stays open when the keyboard is
                // switched off and closes when it is switched on, and isShowing ends up as the
                // opposite of the earlier state.
                presenter.mGamePresenter.gamepadOffOrShowSwitch(gamepadSwitch);
                if (!gamepadSwitch) {
                    presenter.finish();
                }
                VirtualKeyboardManager.isShowing = !gamepadSwitch;
            }

            @Override
            public void onQuickClick() {
                // This version's menu layout holds no quick panel to show.
                hideSecondMenu();
            }

            @Override
            public void showUserInfo() {
                boolean needHide = baseInfoView.getVisibility() == android.view.View.VISIBLE;
                hideSecondMenu();
                setViewVisible(baseInfoView, !needHide);
            }

            @Override
            public void exitStream(boolean hookStream) {
                // true hangs the stream up through onHookStream; false exits it.
                if (hookStream) {
                    presenter.onHookStream();
                } else {
                    presenter.exitStream();
                }
            }
        });

        floatMainMenuView.binding.itemBaseInfo.setOnClickListener(v -> {

            // Main-menu entries clear only the third-level panels, so the main menu stays visible
            // beside the chosen panel.
            hideThirdMenu();
            setViewVisible(baseInfoView, true);
        });

        floatMainMenuView.binding.itemOptSetting.setOnClickListener(v -> {
            hideThirdMenu();
            setViewVisible(operateSettingView, true);

        });
        floatMainMenuView.binding.itemDisplaySetting.setOnClickListener(v -> {
            hideThirdMenu();
            setViewVisible(displaySettingView, true);
        });

        floatMainMenuView.binding.hangup.setOnClickListener(v -> {
            presenter.onHookStream();
        });
        floatMainMenuView.binding.exit.setOnClickListener(v -> {
            presenter.exitStream();
        });

        baseInfoView.binding.ivDepositTime.setOnClickListener(view -> {
            // Opens the goods page on tab 0 here and tab 1 in the storage handler below, logs the
            // top-up site and closes this page.
            new GoodsPresenter().startPage(activity, 0);
            SwLog.push(SwLog.Site.StreamExit.topup);
            presenter.finish();
        });

        baseInfoView.binding.tvDepositStorage.setOnClickListener(view -> {
            new GoodsPresenter().startPage(activity, 1);
            SwLog.push(SwLog.Site.StreamExit.topup);
            presenter.finish();
        });


        operateSettingView.binding.btnSwitchPlan.setOnClickListener(v -> {
            // Opens keyboard-plan selection with the same arguments as the dialog's confirm button
            // in handlerKeyboard, then closes the page.
            presenter.mGamePresenter.selectedKeyBoard(true, 0);
            presenter.finish();
        });

    }


    private void setCheckChangeListener() {
        //鼠标还是触屏模式
        operateSettingView.binding.switchMouseRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Only btnMouse means mouse mode; any other checked ID means touch. The original-touch
            // switch then decides between native and ordinary touch.
            boolean isMouse = operateSettingView.binding.btnMouse.getId() == checkedId;

            if (isMouse) {
                handlerTouchModel(true);
            } else {
                if (operateSettingView.binding.switchOriginalTouch.isChecked()) {
                    handlerOptionOriginalTouchModel(true);
                } else {
                    handlerOptionTouchModel(true);
                }
            }

            // Shows the submenu that belongs to the chosen mode and hides the other one.
            operateSettingView.binding.mouseModelMenu.setVisibility(isMouse ? android.view.View.VISIBLE : android.view.View.GONE);
            operateSettingView.binding.touchModelMenu.setVisibility(isMouse ? android.view.View.GONE : android.view.View.VISIBLE);
        });

        // 触屏双指缩放触摸
        operateSettingView.binding.switchDoubleFinger.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingControl.getInstance().setEnableScale(isChecked);
        });
        // 原生触屏触摸
        operateSettingView.binding.switchOriginalTouch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                handlerOptionOriginalTouchModel(true);
            } else {
                handlerOptionTouchModel(true);
            }
        });

        //虚拟滑鼠
        operateSettingView.binding.switchVirtualMouse.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Each switch applies its change immediately and then persists it under its numeric
            // cache key.
            presenter.mGamePresenter.virtualMouseOnOrOff(isChecked);
            SettingControl.getInstance().cacheSetting("18", isChecked);
        });
        operateSettingView.binding.switchVirtualMouseKeyboard.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            presenter.mGamePresenter.mouseKeyboardOnOrOff(isChecked ? FloatMouseKeyboardView.Mode.MOUSE_KEY : FloatMouseKeyboardView.Mode.GONE);
            SettingControl.getInstance().cacheSetting("19", isChecked);
        });

        //游戏虚拟按键
        operateSettingView.binding.switchVirtualKeyboard.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The plan button follows the switch even during programmatic changes. Only
            // handlerKeyboard is skipped while isSettingGamepad is true.
            operateSettingView.binding.btnSwitchPlan.setVisibility(isChecked ? android.view.View.VISIBLE : android.view.View.GONE);
            if (isChecked && presenter.mGamePresenter.isGameModel()) {
                checkShowMask();
            }
            if (!isSettingGamepad) {
                handlerKeyboard(compoundButton, isChecked);
            }
        });

        //游戏震动
        operateSettingView.binding.switchShakeBack.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingControl.getInstance().useShock(isChecked);
        });
        //手柄震动
        operateSettingView.binding.switchHandleShakeBack.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SwManager.getInstance().enableInputDeviceVibration(isChecked);
            SettingControl.getInstance().cacheSetting("22", isChecked);
        });

        //显示网络情况
        operateSettingView.binding.switchShowNetState.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingControl.getInstance().useNetStatus(isChecked);
            presenter.mGamePresenter.updateNetStatusView(isChecked);

        });
        //语音输出
        operateSettingView.binding.switchVoice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SwManager.getInstance().accessControl(32L, isChecked);
            SettingControl.getInstance().cacheSetting("20", isChecked);
        });
        //语音输入
        operateSettingView.binding.switchMicrophone.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Turning the microphone off is applied at once. Turning it on applies directly if
            // RECORD_AUDIO is already granted, and otherwise asks for the permission and settles
            // the state in the callbacks.
            if (!isChecked) {
                SettingControl.getInstance().cacheSetting("21", false);
                SwManager.getInstance().accessControl(16L, false);
                return;
            }
            final String permiss = Manifest.permission.RECORD_AUDIO;
            if (XXPermissions.isGranted(activity, permiss)) {
                SettingControl.getInstance().cacheSetting("21", true);
                SwManager.getInstance().accessControl(16L, true);
                return;
            }
            XXPermissions.with(activity)
                    .permission(permiss)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            boolean granted = XXPermissions.isGranted(activity, permiss);
                            // The switch is already checked here, so setChecked(true) causes no
                            // change event; only the stream access and the cache are updated.
                            operateSettingView.binding.switchMicrophone.setChecked(granted);
                            SwManager.getInstance().accessControl(16L, granted);
                            SettingControl.getInstance().cacheSetting("21", granted);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // Unchecking changes the switch state, so this listener runs again
                            // through its off branch, which repeats the same cache write and
                            // access change.
                            operateSettingView.binding.switchMicrophone.setChecked(false);
                            SwManager.getInstance().accessControl(16L, false);
                            SettingControl.getInstance().cacheSetting("21", false);
                            // The settings hint is shown only when the user has chosen not to be
                            // asked again, because only then is no future prompt possible.
                            if (doNotAskAgain) {
                                ToastUtil.show("请在设置中开启麦克风权限");
                            }
                        }
                    });

        });

        // 游戏帧率
        displaySettingView.binding.fpsNormalRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // While the presenter is restoring frame rate and quality, these handlers do nothing,
            // so the restore pushes nothing to the stream and writes nothing to the cache.
            if (presenter.isInitingFps) return;
            // The normal group offers 30 and 60 only. The high group below adds 90, 120 and 144.
            // Both groups write the same cache key "2", and both refresh the quality afterwards
            // through resetQualityFromCacheByFps.
            if (checkedId == R.id.btn_normal_fps_30) {
                setFps(30);
                SwLog.push(SwLog.Site.Frame.f30);
                SettingControl.getInstance().cacheSetting("2", "30");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.INVISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->30");
            } else if (checkedId == R.id.btn_normal_fps_60) {
                setFps(60);
                SwLog.push(SwLog.Site.Frame.f60);
                SettingControl.getInstance().cacheSetting("2", "60");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.INVISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->60");
            }
        });

        displaySettingView.binding.fpsRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (presenter.isInitingFps) return;
            if (checkedId == R.id.btn_fps_30) {
                setFps(30);
                SwLog.push(SwLog.Site.Frame.f30);
                SettingControl.getInstance().cacheSetting("2", "30");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.INVISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->30");
            } else if (checkedId == R.id.btn_fps_60) {
                setFps(60);
                SwLog.push(SwLog.Site.Frame.f60);
                SettingControl.getInstance().cacheSetting("2", "60");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.INVISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->60");
            } else if (checkedId == R.id.btn_fps_90) {
                setFps(90);
                SwLog.push(SwLog.Site.Frame.f90);
                SettingControl.getInstance().cacheSetting("2", "90");
                // The frame-rate tip is shown for 90 and above and hidden for 30 and 60.
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.VISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->90");
            } else if (checkedId == R.id.btn_fps_120) {
                setFps(120);
                SwLog.push(SwLog.Site.Frame.f120);
                SettingControl.getInstance().cacheSetting("2", "120");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.VISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->120");
            } else if (checkedId == R.id.btn_fps_144) {
                setFps(144);
                SwLog.push(SwLog.Site.Frame.f144);
                SettingControl.getInstance().cacheSetting("2", "144");
                displaySettingView.binding.tvFpsTip.setVisibility(android.view.View.VISIBLE);
                presenter.resetQualityFromCacheByFps();
                LogUtils.LOGD(TAG, "Frame Setting ->144");
            }

        });

        //自动码流切换
        displaySettingView.binding.autoQualitySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (presenter.isInitingFps) return;
            // Enables the automatic bitrate and clears the quality group. clearCheck reports ID
            // -1, which matches none of the quality branches, so no fixed rate is applied.
            if (isChecked) {
                SwLog.push(SwLog.Site.Quality.q5);
                StreamNotifyManager.sendAutoBitrate(true, 3);
                SettingControl.getInstance().cacheSetting("3", "自动");
                displaySettingView.binding.qualityRadioGroup.clearCheck();

                // Equals 10 × 1048576, the same figure as the top "原画" tier on a non-mobile
                // network.
                LogManager.StreamInfo.setSpeed = 10485760L;
            } else {
                // Switching auto off only picks a fixed tier when the cache still says "自动". The
                // tier is hhd with high frame rate and hd otherwise, and its group listener then
                // applies and caches that tier.
                String quality = SettingControl.getInstance().getCacheData().getQuality();
                if (Objects.equals(quality, "自动")) {
                    boolean useHighFps = SettingControl.getInstance().isCheckedHighFps();
                    displaySettingView.binding.qualityRadioGroup.check(useHighFps ? R.id.btn_hhd : R.id.btn_hd);
                }
            }
        });

        //游戏码流选择
        displaySettingView.binding.qualityRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (presenter.isInitingFps) return;
            // Base rates in units of 1048576 are 1 for 流畅, 2 for 高清, 5 for 超清 (3 on mobile data)
            // and 10 for 原画 (5 on mobile data). Each branch also turns auto off; if auto is
            // already off, setChecked(false) changes nothing.
            if (checkedId == R.id.btn_d) {
                if (displaySettingView.binding.btnD.isChecked()) {
                    SwLog.push(SwLog.Site.Quality.q1);
                    handleQualityWithFpsEnable(1048576, "已切换到流畅", "流畅");
                    displaySettingView.binding.autoQualitySwitch.setChecked(false);
                }
            } else if (checkedId == R.id.btn_hd) {
                if (displaySettingView.binding.btnHd.isChecked()) {
                    SwLog.push(SwLog.Site.Quality.q2);
                    handleQualityWithFpsEnable(1048576 * 2, "已切换到高清", "高清");
                    displaySettingView.binding.autoQualitySwitch.setChecked(false);
                }
            } else if (checkedId == R.id.btn_hhd) {
                if (displaySettingView.binding.btnHhd.isChecked()) {
                    SwLog.push(SwLog.Site.Quality.q3);
                    handleQualityWithFpsEnable(1048576 * (!NetUtil.isUsingMobileData(activity) ? 5 : 3), "已切换到超清", "超清");
                    displaySettingView.binding.autoQualitySwitch.setChecked(false);
                }
            } else if (checkedId == R.id.btn_hhhd) {
                if (displaySettingView.binding.btnHhhd.isChecked()) {
                    SwLog.push(SwLog.Site.Quality.q4);
                    handleQualityWithFpsEnable(1048576 * (!NetUtil.isUsingMobileData(activity) ? 10 : 5), "已切换到原画", "原画");
                    displaySettingView.binding.autoQualitySwitch.setChecked(false);
                }
            }
        });

        displaySettingView.binding.dpiRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_dpi_100) {
                handDpi(100);
                SwLog.push(SwLog.Site.DPI.dpi_100);
            } else if (checkedId == R.id.btn_dpi_125) {
                handDpi(125);
                SwLog.push(SwLog.Site.DPI.dpi_125);
            } else if (checkedId == R.id.btn_dpi_150) {
                handDpi(150);
                SwLog.push(SwLog.Site.DPI.dpi_150);
            }
        });

        // Device icons are refreshed now and on every connect or disconnect. onDestroy removes
        // this listener.
        ExternalDeviceManager.getInstance().setExternalDeviceListener(externalDeviceListener);
        setInputDeviceIcon();
        operateSettingView.binding.switchShowDevice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingControl.getInstance().cacheSetting("23", isChecked);
            presenter.mGamePresenter.inputDeviceOnOrOff(isChecked);
        });
    }

    private void checkShowMask() {
        // The guide shows at most once: the preference defaults to true and is cleared before
        // inflating. It also needs the stub to be still uninflated and game mode to be active.
        if (SPUtil.get("XBOX_KEYBOARD_MENU_TIP_SP", true)
                && !rootBinding.maskStub.isInflated()
                && rootBinding.maskStub.getViewStub() != null
                && presenter.mGamePresenter.isGameModel()) {
            SPUtil.put("XBOX_KEYBOARD_MENU_TIP_SP", false);
            HighlightMaskView highlightMaskView = (HighlightMaskView) rootBinding.maskStub.getViewStub().inflate();
            highlightMaskView.setOnClickListener(view -> highlightMaskView.setVisibility(android.view.View.GONE));
            NestedScrollView scrollView = operateSettingView.binding.scrollView;
            android.view.View switchPlan = operateSettingView.binding.btnSwitchPlan;
            // Posted so it runs after the switch-plan button has been laid out. The button's rect
            // is converted into the scroll view's coordinates and the view scrolls until the
            // button's bottom meets its bottom edge. Example: a bottom of 1500 in an 800-high
            // scroll view gives scrollTo(0, 700).
            switchPlan.post(() -> {
                try {
                    Rect globalRect = new Rect();
                    switchPlan.getDrawingRect(globalRect);  // 获取视图自身区域
                    scrollView.offsetDescendantRectToMyCoords(switchPlan, globalRect);

                    // 滚动至视图
                    scrollView.scrollTo(0, globalRect.bottom - scrollView.getHeight());

                    //更新坐标
                    updateMaskView(switchPlan, highlightMaskView);
                } catch (Exception e) {
                    Log.e(TAG, "checkShowMask: " + e.getMessage());
                }
            });
        }
    }

    private void updateMaskView(android.view.View view, HighlightMaskView maskView) {
        try {
            maskView.setVisibility(android.view.View.VISIBLE);
            int[] location = new int[2];
            // Window coordinates, so the highlight rect matches the button's on-screen bounds
            // after the scroll made in checkShowMask.
            view.getLocationInWindow(location);
            RectF highlightArea = new RectF(
                    location[0],  // x
                    location[1],  // y
                    location[0] + view.getWidth(),  // right
                    location[1] + view.getHeight()  // bottom
            );
            maskView.setHighlightRect(highlightArea);

            LinearLayout guideContent = maskView.findViewById(R.id.guide_content);
            // Places the guide text 16dp to the right of the highlight, with its bottom edge level
            // with the highlight's bottom.
            guideContent.setTranslationX(highlightArea.right + SizeUtils.dp2px(16));
            guideContent.setTranslationY(highlightArea.bottom - guideContent.getHeight());
            guideContent.setVisibility(android.view.View.VISIBLE);
        } catch (Exception e) {
            Log.e(TAG, "updateMaskView: ", e);
        }
    }

    private ClickableDisabledRadioButton.OnDisabledClickListener onDisabledClickListener = new ClickableDisabledRadioButton.OnDisabledClickListener() {
        @Override
        public void onDisabledClick(android.view.View v) {
            // Shown when a disabled high-fps button is tapped: inflates the tip bubble and drops
            // it below the tapped button.
            BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.view_fps_tip_pop, null);
            BubblePopupHelper.create(activity, bubbleLayout).showAsDropDown(v);
        }
    };

    public void refreshHighFpsConfigView() {
        // An empty list shows the normal 30/60 group. Otherwise the high group is shown, and each
        // of 90, 120 and 144 is enabled only when it is listed.
        List<Integer> enableFps = SettingControl.getInstance().getEnableHighFps();
        if (enableFps.isEmpty()) {
            displaySettingView.binding.llNormalFps.setVisibility(android.view.View.VISIBLE);
            displaySettingView.binding.llHighFps.setVisibility(android.view.View.GONE);
        } else {
            displaySettingView.binding.llNormalFps.setVisibility(android.view.View.GONE);
            displaySettingView.binding.llHighFps.setVisibility(android.view.View.VISIBLE);
        }
        if (enableFps.contains(90)) {
            displaySettingView.binding.btnFps90.setEnabled(true);
        } else {
            displaySettingView.binding.btnFps90.setEnabled(false);
            displaySettingView.binding.btnFps90.setOnDisabledClickListener(onDisabledClickListener);
        }

        if (enableFps.contains(120)) {
            displaySettingView.binding.btnFps120.setEnabled(true);
        } else {
            displaySettingView.binding.btnFps120.setEnabled(false);
            displaySettingView.binding.btnFps120.setOnDisabledClickListener(onDisabledClickListener);
        }

        if (enableFps.contains(144)) {
            displaySettingView.binding.btnFps144.setEnabled(true);
        } else {
            displaySettingView.binding.btnFps144.setEnabled(false);
            displaySettingView.binding.btnFps144.setOnDisabledClickListener(onDisabledClickListener);
        }
    }

    ExternalDeviceManager.OnExternalDeviceListener externalDeviceListener = new ExternalDeviceManager.OnExternalDeviceListener() {
        @Override
        public void onDeviceConnect(ExternalDeviceManager.InputDeviceInfo info, ExternalDeviceManager.AllDevice devices) {
            setInputDeviceIcon();
        }

        @Override
        public void onDeviceDisconnect(ExternalDeviceManager.InputDeviceInfo info, ExternalDeviceManager.AllDevice devices) {
            setInputDeviceIcon();
        }
    };

    private void setInputDeviceIcon() {
        // The array is read by index: 0 is the gamepad icon, 1 the keyboard and 2 the mouse, so it
        // needs at least three entries.
        int[] imageRes = ExternalDeviceManager.getInstance().getInputDevices().getIconRes();
        operateSettingView.binding.ivGamepad.setImageResource(imageRes[0]);
        operateSettingView.binding.ivKeyboard.setImageResource(imageRes[1]);
        operateSettingView.binding.ivMouse.setImageResource(imageRes[2]);
    }

    private void setProgressChangeListener() {
        operateSettingView.binding.mouseSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is divided by ten, so progress 15 gives a scale of 1.5. The same value
                // is applied, displayed and cached.
                float mouseMoveScale = progress / 10f;
                SettingControl.getInstance().setMouseMoveScale(mouseMoveScale);
                operateSettingView.binding.tvMouseMoveSpeed.setText(String.valueOf(mouseMoveScale));
                SettingControl.getInstance().cacheSetting("9", mouseMoveScale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        operateSettingView.binding.transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The shown percentage is progress + 5, so progress 0 gives 5% (alpha 0.05) and
                // progress 45 gives 50% (alpha 0.5).
                int transparency = progress + 5;
                float alpha = transparency / 100f;
                if(presenter.mGamePresenter!=null){
                    presenter.mGamePresenter.setKeyboardAlpha(alpha);
                }

                SettingControl.getInstance().cacheSetting("10", alpha);
                operateSettingView.binding.tvTransparency.setText(TextUtils.concat(String.valueOf(transparency), "%"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 根据是否开启高帧率处理码流
     */
    private void handleQualityWithFpsEnable(int bitRate, String toast, String quality) {
        boolean isCheckedHighFps = SettingControl.getInstance().isCheckedHighFps();
        // The rate is doubled when high frame rate is active. For example, 原画 on Wi-Fi becomes 10
        // × 1048576 × 2 = 20971520.
        int bit = isCheckedHighFps ? 2 * bitRate : bitRate;
        handleQuality(bit, toast, quality);
    }


    private void handleQuality(int bitRate, String toast, String quality) {
        // Logs whole MiB by integer division; 5242880 logs as 5.
        LogUtils.LOGD(TAG, "Quality Setting ->" + (bitRate / 1024 / 1024));
        // Current and maximum bitrate are both set to the same value, which pins the stream to
        // that rate.
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, bitRate);
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, bitRate);
        SettingControl.getInstance().setCurrentQuality(bitRate);
        SettingControl.getInstance().cacheSetting("3", quality);
        ToastUtil.show(toast);
        // Selecting a fixed tier switches the automatic bitrate off, the opposite of the true call
        // made by the auto switch.
        StreamNotifyManager.sendAutoBitrate(false, 0);
        LogManager.StreamInfo.setSpeed = bitRate;
    }


    private void handDpi(int dpi) {
        // Sends the DPI to the stream and caches it as a string under key "17".
        StreamNotifyManager.sendDpiSetting(dpi);
        SettingControl.getInstance().cacheSetting("17", String.valueOf(dpi));
    }

    /**
     * 滑鼠模式
     */
    public void handlerTouchModel(boolean isChecked) {
        // Ignores isChecked and always applies mouse mode.
        SwLog.push(SwLog.Site.MouseMode.touchPad);
        presenter.mGamePresenter.touchModel(SettingControl.TouchType.MOUSE);
        SettingControl.getInstance().cacheSetting("4", "滑鼠");
    }

    /**
     * 触屏模式
     */
    public void handlerOptionTouchModel(boolean isChecked) {
        // Acts only for true. The double-finger switch is shown here and hidden in native touch
        // mode, so it is visible only in ordinary touch mode.
        if (isChecked) {
            SwLog.push(SwLog.Site.MouseMode.touch);
            presenter.mGamePresenter.touchModel(SettingControl.TouchType.TOUCH);
            SettingControl.getInstance().cacheSetting("4", "触屏");
            operateSettingView.binding.switchDoubleFinger.setVisibility(android.view.View.VISIBLE);
        }

    }

    /**
     * 原生触屏
     */
    public void handlerOptionOriginalTouchModel(boolean isChecked) {
        if (isChecked) {
            presenter.mGamePresenter.touchModel(SettingControl.TouchType.ORIGIN_TOUCH);
            SettingControl.getInstance().cacheSetting("4", "原生触控");
            operateSettingView.binding.switchDoubleFinger.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 虚拟按键
     */
    private void handlerKeyboard(CompoundButton button, boolean isChecked) {
        boolean useGamePlan = presenter.mGamePresenter.isGameModel();
        // The keyboard is not showing yet, so this is an attempt to turn it on. In game mode a
        // matched plan is used directly; if there is none, or outside game mode, a dialog asks the
        // user to choose one.
        if (!VirtualKeyboardManager.isKeyboardShowing()) {
            if (useGamePlan) {
                // 优先使用匹配的方案，没有则弹窗提示选择
                UserKeyboardBean keyboardBean = VirtualKeyboardManager.getMatchKeyboard();
                if (keyboardBean != null) {
                    VirtualKeyboardManager.useKeyboard(keyboardBean);
                    presenter.mGamePresenter.switchKeyboard(keyboardBean);
                    updateKeyboardButtonText(MessageFormat.format("当前方案：{0}", keyboardBean.getKeyboardName()));
                    return;
                }
            }

            new BaseFragmentDialog()
                    .hideBar(true)
                    .setContent("请先在虚拟按键库中选择要使用的按键")
                    .setCancelButton("取消")
                    .setConfirmButton("去选择")
                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                        @Override
                        public void onClickConfirm() {
                            presenter.mGamePresenter.selectedKeyBoard(true, 0);
                            presenter.finish();
                        }
                    })
                    .show(Zalrilor.currentActivity());
            // Reverts the switch later under the isSettingGamepad guard, so handlerKeyboard is not
            // run again. The unguarded part of the listener still hides the plan button.
            presenter.postDelay(() -> {
                isSettingGamepad = true;
                button.setChecked(false);
                isSettingGamepad = false;

            });
        } else {
            // 按键已显示时，按开关状态处理并隐藏按键
            presenter.mGamePresenter.gamepadOnOrOff(isChecked);
            VirtualKeyboardManager.hideKeyboard();
        }
    }


    private void updateServerInfo() {
        if (presenter.mCurrentStreamBean != null && presenter.mCurrentStreamBean.getOperator() != null) {
            // An empty operator shows only the server name; otherwise the label reads
            // "operator-server". For example, "A" and "S1" give "A-S1".
            rootBinding.floatBaseInfoView.setCurrentGroup(MessageFormat.format(presenter.mCurrentStreamBean.getOperator().isEmpty() ? "{1}" : "{0}-{1}", presenter.mCurrentStreamBean.getOperator(), presenter.mCurrentStreamBean.getServerName()));
        }
    }

    public void updateStorageInfo(StorageOnDispatcherBean user) {
        if (user == null) {
            baseInfoView.binding.storageView.setVisibility(android.view.View.GONE);
            return;
        }

        baseInfoView.binding.storageView.setVisibility(android.view.View.VISIBLE);
        // Converts bytes to GiB. Example: 10 GiB used of 40 gives 30GB remaining and progress 25.
        // With a zero maximum, the division gives NaN or infinity, which the int cast turns into 0
        // or Integer.MAX_VALUE.
        double usedCapacity = user.getUsedCapacity() / 1024.0 / 1024.0 / 1024.0;
        double maxCapacity = user.getMaxCapacity() / 1024.0 / 1024.0 / 1024.0;
        double remaining = maxCapacity - usedCapacity;
        baseInfoView.binding.tvRemainStorage.setText(FormatUtil.formatDouble(remaining) + "GB");
        baseInfoView.binding.tvTotalStorage.setText("| " + FormatUtil.formatDouble(maxCapacity) + "GB");
        baseInfoView.binding.storageProgress.setProgress((int) (usedCapacity / maxCapacity * 100));
    }

    /**
     * 更新用户信息显示
     */
    public void updateUserInfo(StreamTimeBean streamTime) {
        baseInfoView.setStreamTime(streamTime);
    }

    public void updateKeyboardButtonText(String text) {
        // A null or empty text hides the subtitle, leaving any earlier subtitle text hidden but
        // not replaced.
        if (text == null || text.isEmpty()) {
            operateSettingView.binding.btnSwitchPlan.setSubtitleVisisble(false);
        } else {
            operateSettingView.binding.btnSwitchPlan.setSubtitle(text);
            operateSettingView.binding.btnSwitchPlan.setSubtitleVisisble(true);
        }
    }

    /**
     * 隐藏二级菜单
     */
    private void hideSecondMenu() {
        // Hides the main menu plus every third-level panel. hideThirdMenu, unlike this method,
        // leaves the main menu visible.
        hideThirdMenu();
        setViewVisible(rootBinding.floatMainMenuView, false);
        setViewVisible(rootBinding.floatOperateSettingView, false);
        setViewVisible(rootBinding.floatBaseInfoView, false);
    }

    /**
     * 隐藏三级菜单
     */
    private void hideThirdMenu() {
        setViewVisible(rootBinding.floatBaseInfoView, false);
        setViewVisible(rootBinding.floatOperateSettingView, false);
        setViewVisible(rootBinding.floatDisplaySettingView, false);
    }

    private void setViewVisible(android.view.View v, boolean isVisible) {
        v.setVisibility(isVisible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoFinishSettingPage(StreamBean streamBean) {
        // Delivered on the main thread. The page closes when the stream is stopping, finishing or
        // back to normal. A null event or any other action is ignored.
        if (streamBean != null) {
            int action = streamBean.getAction();
            if (action == StreamBean.STOPING
                    || action == StreamBean.FINISHING
                    || action == StreamBean.NORMAL) {
                if (presenter != null) {
                    presenter.finish();
                }
            }
        }
    }

    public void onDestroy() {
        // The counterpart of the registrations made in setCheckChangeListener and onCreateView,
        // and should be called once when the page is torn down.
        ExternalDeviceManager.getInstance().unregisterListener(externalDeviceListener);
        EventBusManager.unregister(this);
    }

    private void setFps(int fps) {
        if (activity != null) {
            // setting fps must be min from streamingFps and original fps
            int tempFps = Math.min(fps, SettingControl.getInstance().getStreamInitFps());
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, tempFps);
            SettingControl.getInstance().setCurrentFps(tempFps);
        }

    }
}
