/*
 * Builds and runs the in-stream settings panel: a pager with three tab titles, a header with
 * network and storage info, and a resolution spinner. User actions on check buttons, seek bars,
 * clicks and the spinner become SwManager stream attribute calls, StreamNotifyManager messages and
 * values cached in SettingControl, often followed by a toast. onCreateView must run first. It
 * inflates the binding, takes the control and frame page bindings from the page adapter, wires the
 * listeners, restores cached state through the presenter and registers with the event bus, which
 * onDestroy undoes. When a guide overlay is shown, it also starts a runnable on the presenter's
 * main handler that keeps cycling the pager.
 */
package com.renrivia.game.ui.game.settings.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityStreamSettingBinding;
import com.renrivia.game.databinding.LayoutStreamSettingControlBinding;
import com.renrivia.game.databinding.LayoutStreamSettingFrameBinding;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.LogManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.game.settings.adapter.GameSettingPageAdapter;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.controller.DisplayController;
import com.renrivia.game.ui.game.settings.dialog.TouchModelDescDialog;
import com.renrivia.game.ui.game.settings.guide.GuideClickListener;
import com.renrivia.game.ui.game.settings.presenter.GameSettingPresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.material.adapter.SpinnerAdapter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.guidepage.GuidePageController;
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
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Implements OnCheckedChangeListener so every compound button on the two pages shares one handler,
 * which switches on the view id.
 */
public class GameSettingView extends BaseView<GameSettingPresenter> implements CompoundButton.OnCheckedChangeListener {
    public ActivityStreamSettingBinding mSettingBinding;

    private InnerFilterClickListener mFilterClickListener;
    public GameSettingPageAdapter mPageAdapter;
    private LayoutStreamSettingControlBinding mControlView;
    public LayoutStreamSettingFrameBinding frameView;
    /**
     * The first entry is the follow-device label, followed by the game presenter's resolutions as
     * "W*H" strings, which the spinner handler splits on the star; indices here are the positions
     * stored through setSelectPosition.
     */
    public List<String> mResolution = new ArrayList<>();
    public SpinnerAdapter spinnerAdapter;

    /**
     * Screen size in pixels, read once in onCreateView and used as the follow-device resolution.
     */
    int screenWidth;
    int screenHeight;



    @Override
    protected void onCreateView(FragmentActivity activity) {
        // Must come first, because every later step reads mSettingBinding.
        mSettingBinding = DataBindingUtil.setContentView(activity, R.layout.activity_stream_setting);
        mFilterClickListener = new InnerFilterClickListener();
        screenWidth = DensityUtil.getScreenWidth(activity);
        screenHeight = DensityUtil.getScreenHeight(activity);
        // initViewPager fills mControlView and frameView from the page adapter, so it has to
        // precede setCheckChangeListener, initUIState and addGuidePage; otherwise they see null
        // page bindings.
        initViewPager();
        initTabLayout();
        setCheckChangeListener();
        initUIState();
        initClickListener();
        addGuidePage();
        // Paired with the unregister call in onDestroy.
        EventBusManager.register(this);
        // [SPINNER]
        mResolution.add("跟随本机");
        if (!presenter.mGamePresenter.getResolutionList().isEmpty()){
            mResolution.addAll(presenter.mGamePresenter.getResolutionList());
        }
        // bindView colours the row at the adapter's stored position orange and all other rows
        // white, so setPosition is called next to every setSelection to keep the highlight in
        // step.
        spinnerAdapter = new SpinnerAdapter<String>(mResolution, R.layout.simple_spinner_item) {
            @Override
            public void bindView(ViewHolder holder, String itemData, int position) {
                if (position == spinnerAdapter.getPosition()) {
                    holder.setTextColor(R.id.text, Color.parseColor("#FFA232"));
                } else {
                    holder.setTextColor(R.id.text, Color.WHITE);
                }
                holder.setText(R.id.text, itemData);
            }
        };

        frameView.spinner.setDropDownVerticalOffset(90);

        // 读取之前保存的设置值

        SettingCacheBean settingCacheBean = SettingControl.getInstance().getCacheData();
        // Kept as the target when the cached label matches none of the labels checked below.
        String targetResolution = "跟随本机";
        // An empty cached resolution is written back to the cache as "1K".
        if (TextUtils.isEmpty(settingCacheBean.getResolution())){
            SettingControl.getInstance().getCacheData().setResolution("1K");
        }
        Log.i("TAG", "onCreateView: mxb test cacheData.getResolution() = "+settingCacheBean.getResolution());
        // Maps cached labels to list strings: "2K" to "3840*2160", "1K" to "1920*1080", "720P" to
        // "1280*720"; any other label keeps the follow-device target.
        if(!Objects.equals(settingCacheBean.getResolution(), "跟随本机")){
            if (Objects.equals(settingCacheBean.getResolution(), "2K")){
                targetResolution = "3840*2160";
            }else if (Objects.equals(settingCacheBean.getResolution(), "1K")){
                targetResolution = "1920*1080";
            }else if (Objects.equals(settingCacheBean.getResolution(), "720P")){
                targetResolution = "1280*720";
            }
        }

        Log.e("@@@", "onCreateView:selectPosition " + presenter.mGamePresenter.getSelectPosition());

        frameView.spinner.setAdapter(spinnerAdapter);
        frameView.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The first callback after setup only sets mIsSpinnerInitialized, so the selection
                // restored below sends no resolution and shows no toast; later callbacks are
                // treated as the user's choices.
                if(mIsSpinnerInitialized){
                    spinnerAdapter.setPosition(position);
                    presenter.mGamePresenter.setSelectPosition(position);
                    SettingControl.shock(frameView.spinner);
                    ToastUtil.show("已选择" + mResolution.get(position));
                    // Starts as the screen size; each branch below keeps or replaces it before
                    // realRateByReal receives it.
                    int resolutionW = screenWidth;
                    int resolutionH = screenHeight;
                    // Position 0 follows the device. A screen taller than 1600 or wider than 2560
                    // is scaled down, keeping its aspect ratio, by the axis that exceeds its limit
                    // more. For 3200x1440 the ratios are 0.9 and 1.25, so the width wins: height
                    // 1440/1.25 = 1152, width 2560.
                    if (position == 0)
                    {
                        if ((screenHeight > 1600) || (screenWidth > 2560)){
                            // 按比例缩小到 2560*1600 以内
                            if (screenHeight / 1600.0f > screenWidth / 2560.0f) {
                                resolutionW = (int) ((float) screenWidth / ((float) screenHeight / 1600.0f));
                                resolutionH = 1600;
                            } else {
                                resolutionH = (int) ((float) screenHeight / ((float) screenWidth / 2560.0f));
                                resolutionW = 2560;
                            }
                            // Width goes in the high 16 bits and height in the low 16 bits;
                            // 2560x1152 packs to 2560*65536 + 1152 = 167773312.
                            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, (resolutionW << 16) | resolutionH);
                            Log.e("@@@", "onItemSelected: select special size " + resolutionW + " " + resolutionH);

                        }else{
                            // Within the limits the raw screen size is sent; resolutionW and
                            // resolutionH still hold it for realRateByReal.
                            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, (screenWidth << 16) | screenHeight);
                            Log.e("@@@", "onItemSelected: select normal size " + screenWidth + " " + screenHeight);
                        }
                        Log.e("@@@", "onItemSelected: w:h = " + resolutionW + ":" + resolutionH);
                    }else{
                        // The star is escaped because split takes a regex; "1920*1080" gives 1920
                        // and 1080.
                        String[] resolution = mResolution.get(position).split("\\*");
                        resolutionW = Integer.parseInt(resolution[0]);
                        resolutionH = Integer.parseInt(resolution[1]);
                        Log.e("@@@", "onItemSelected: " + resolutionW + " " + resolutionH);
                        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, (resolutionW << 16) | resolutionH);
                    }
                    // Receives the final width and height from whichever branch ran.
                    DisplayController.getInstance().realRateByReal(resolutionW,resolutionH);
                }else{
                    mIsSpinnerInitialized = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("@@@", "onNothingSelected: ");
            }
        });
        // 尚未选择过时，按缓存的分辨率选中，找不到则选 1920*1080
        if (presenter.mGamePresenter.getSelectPosition() == -1) {
            // -1 means the presenter holds no earlier spinner choice, so the cached label decides;
            // otherwise the saved index is restored directly in the else branch.
            Log.e("@@@", "onCreateView: "+ targetResolution);
            // If the mapped target is not in the list, "1920*1080" is tried; if that is missing as
            // well, no selection is set and the spinner keeps its initial position.
            if (mResolution.contains(targetResolution)){
                for (int i = 0; i < mResolution.size(); i++) {
                    if (mResolution.get(i).equals(targetResolution)) {
                        spinnerAdapter.setPosition(i);
                        frameView.spinner.setSelection(i);
                        break;
                    }
                }
            }else {
                for (int i = 0; i < mResolution.size(); i++) {
                    if (mResolution.get(i).equals("1920*1080")) {
                        spinnerAdapter.setPosition(i);
                        frameView.spinner.setSelection(i);
                    }
                }
            }
        } else {
            spinnerAdapter.setPosition(presenter.mGamePresenter.getSelectPosition());
            frameView.spinner.setSelection(presenter.mGamePresenter.getSelectPosition());
        }

    }

    /**
     * Static, so it writes the flag shared by all instances.
     */
    public static void setEnableSpinner(boolean enableSpinner) {
        mEnableSpinner = enableSpinner;
    }

    public static boolean mEnableSpinner = true;

    /**
     * False until the first onItemSelected callback; see the listener above.
     */
    boolean mIsSpinnerInitialized = false;


    /**
     * Call when the page closes so the event bus drops its reference to this view.
     */
    public void onDestroy() {
        EventBusManager.unregister(this);
    }

    /**
     * 键盘透明度进度条的偏移量
     */
    public static final int PROCESS_LIMIT = 5;
    /**
     * One runnable is reused for every post so that removeCallbacks in startLoopViewPager can find
     * and cancel it.
     */
    private AutoLoopViewPager mAutoLoopViewPager;

    /**
     * Runs only when the guide controller reports it should show. The guide anchors on the
     * keyboard selector and reports step ids to the listener, and pager cycling starts right after
     * the page is added.
     */
    private void addGuidePage() {
        if (GuidePageController.getInstance().needShow()) {
            GuidePageController.getInstance().addPage(
                    mSettingBinding.root,
                    mControlView.selectedKeyboard,
                    1,
                    new GuideClickListener() {
                        @Override
                        public void onClick(int pid) {
                            // Step 2 stops the cycling and returns to page 0. Step 5 resets the
                            // float-ball listener and closes. Steps 10 and 11 switch the touch
                            // mode without the first-use dialog and check the matching option.
                            // Those setChecked calls are not pressed, so onCheckedChanged ignores
                            // them.
                            switch (pid) {
                                case 2:
                                    startLoopViewPager(true);
                                    break;
                                case 5:
                                    presenter.mGamePresenter.resetFloatBallClickListener();
                                    presenter.finish();
                                    break;
                                case 10:
                                    handlerOptionTouchModel(false, true);
                                    mControlView.option2.setChecked(true);
                                    break;
                                case 11:
                                    handlerTouchModel(false);
                                    mControlView.option1.setChecked(true);
                                    break;
                            }
                        }
                    }
            );
            startLoopViewPager(false);
        }
    }

    /**
     * Does nothing without a main handler. With isReset it cancels any pending step and shows page
     * 0; otherwise it creates the runnable lazily and schedules the next step in 1500 ms.
     */
    private void startLoopViewPager(boolean isReset) {
        if (presenter.mMainHandler == null) return;
        if (isReset) {
            presenter.mMainHandler.removeCallbacks(mAutoLoopViewPager);
            mSettingBinding.viewPager.setCurrentItem(0);
        } else {
            if (mAutoLoopViewPager == null) mAutoLoopViewPager = new AutoLoopViewPager();
            presenter.mMainHandler.postDelayed(mAutoLoopViewPager, 1500);
        }
    }

    /**
     * The adapter owns the page bindings; the fields copied here are this class's only route to
     * them.
     */
    private void initViewPager() {
        mPageAdapter = new GameSettingPageAdapter();
        mPageAdapter.init(activity);
        mSettingBinding.viewPager.setAdapter(mPageAdapter);
        mControlView = mPageAdapter.getControlView();
        frameView = mPageAdapter.getFrameView();

    }

    private void initTabLayout() {
        mSettingBinding.tabLayout.setTabContainerGravity(Gravity.LEFT);
        // Tab titles are given in the adapter's page order.
        mSettingBinding.tabLayout.attachToViewPager(
                mSettingBinding.viewPager,
                new String[]{"控制", "画面", "快捷"});
    }

    /**
     * The header shows "operator-server", or only the server name when the operator is empty. The
     * playtime block is hidden once LoginManager has an infinite-info bean.
     */
    private void initUIState() {
        if (presenter.mCurrentStreamBean != null)
            mSettingBinding.netInfo.serviceDesc.setText(
                    MessageFormat.format(presenter.mCurrentStreamBean.getOperator().isEmpty() ?
                                    "{1}" : "{0}-{1}",
                            presenter.mCurrentStreamBean.getOperator(),
                            presenter.mCurrentStreamBean.getServerName())
            );
        mSettingBinding.netInfo.times.getRoot().setVisibility(
                LoginManager.getInfiniteInfoBean() != null ? View.GONE : View.VISIBLE
        );
        // Restores cached choices into the pages; any check state set there without a press is
        // ignored by onCheckedChanged.
        presenter.handlerCacheData(mPageAdapter);

    }

    /**
     * contentRoot gets the listener even though no case handles it. A clickable panel consumes its
     * own taps, so only taps outside it reach root, which closes the page.
     */
    private void initClickListener() {
        mSettingBinding.root.setOnClickListener(mFilterClickListener);
        mSettingBinding.contentRoot.setOnClickListener(mFilterClickListener);
        mSettingBinding.netInfo.times.payBtn.setOnClickListener(mFilterClickListener);
        mSettingBinding.netInfo.personStorage.payStorageBtn.setOnClickListener(mFilterClickListener);
        mSettingBinding.netInfo.onHookStream.setOnClickListener(mFilterClickListener);
        mSettingBinding.netInfo.exitStream.setOnClickListener(mFilterClickListener);
    }

    private void setCheckChangeListener() {
        // Each page binding is null-checked because it comes from the adapter.
        if (frameView != null) {
            frameView.resolution720.setOnClickListener(mFilterClickListener);
            frameView.resolution1080.setOnClickListener(mFilterClickListener);
            frameView.quality1.setOnCheckedChangeListener(this);
            frameView.quality2.setOnCheckedChangeListener(this);
            frameView.quality3.setOnCheckedChangeListener(this);
            frameView.quality4.setOnCheckedChangeListener(this);
            frameView.quality5.setOnCheckedChangeListener(this);
            frameView.frame30.setOnCheckedChangeListener(this);
            frameView.frame60.setOnCheckedChangeListener(this);
            frameView.frameAuto.setOnCheckedChangeListener(this);
            frameView.displayFill.setOnCheckedChangeListener(this);
            frameView.displayReal.setOnCheckedChangeListener(this);
            frameView.streamScale.setOnCheckedChangeListener(this);
            frameView.dpi100.setOnCheckedChangeListener(this);
            frameView.dpi150.setOnCheckedChangeListener(this);
            frameView.dpi125.setOnCheckedChangeListener(this);
        }
        if (mControlView != null) {
            mControlView.option1.setOnCheckedChangeListener(this);
            mControlView.option2.setOnCheckedChangeListener(this);
            mControlView.option3.setOnCheckedChangeListener(this);
            mControlView.switchKeyboard.setOnCheckedChangeListener(this);
            mControlView.switchShock.setOnCheckedChangeListener(this);
            mControlView.switchNetStatus.setOnCheckedChangeListener(this);
            mControlView.selectedKeyboard.setOnClickListener(mFilterClickListener);
            mControlView.mouseMoveSpeed.setOnSeekBarChangeListener(seekBarChangeListener);
            mControlView.progressKeyboard.setOnSeekBarChangeListener(seekBarChangeListener);
        }
    }

    /**
     * 更新网络数据
     */
    public void updateNetInfo(TestInfo testInfo) {
        // Lower-cases first so "KB" and "kb" are both removed; "1200KB" becomes "1200 k/s".
        String s = testInfo.getSpeed().toLowerCase().replace("kb", "");
        mSettingBinding.netInfo.netSpeed.setText(MessageFormat.format("{0} k/s", s));
        mSettingBinding.netInfo.netFps.setText(MessageFormat.format("{0} fps", testInfo.getFps()));
    }

    /**
     * 更新存储信息
     */
    public void updateStorageInfo(PersonalStorageBean storageBean) {
        // The block is shown even for a null bean, which then displays 0.
        mSettingBinding.netInfo.personStorage.getRoot().setVisibility(View.VISIBLE);
        double useGb = 0;
        if (storageBean != null) {
            // Divides three times by 1024 and the int cast truncates, so 5368709120 shows 5, and
            // any value under 1073741824 shows 0.
            useGb = storageBean.getTotalAvailableCapacity() / 1024d / 1024d / 1024d;
        }
        mSettingBinding.netInfo.personStorage.remainingStorage.setText(String.valueOf((int) useGb));
    }

    /**
     * Sends one value as both current and maximum bitrate, caches the label under "3", sends the
     * auto-bitrate switch as off with level 0 and records the bitrate for logging.
     */
    private void handleQuality(int bitrate, String msg, String cacheQuality) {
        SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, bitrate);
        SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, bitrate);
        // 缓存设置
        SettingControl.getInstance().cacheSetting("3", cacheQuality);
        ToastUtil.show(msg);

        StreamNotifyManager.sendAutoBitrate(false, 0);
        LogManager.StreamInfo.setSpeed = bitrate;
    }

    /**
     * The dpi is sent to the stream, then cached as a string under "17".
     */
    private void handDpi(int dpi) {
        StreamNotifyManager.sendDpiSetting(dpi);
        // 缓存设置
        SettingControl.getInstance().cacheSetting("17", String.valueOf(dpi));
    }


    /**
     * The first-use dialog appears once: only when needGuide is set and the preference is empty,
     * and the preference is written before the dialog shows.
     */
    public void handlerTouchModel(boolean needGuide) {
        if (needGuide && TextUtils.isEmpty(SPUtil.get("sp_click_guide", ""))) {
            SPUtil.applyPut("sp_click_guide", "1");
            showTouchModelDescDialog(SettingControl.TouchType.MOUSE);
        }
        SwLog.push(SwLog.Site.MouseMode.touchPad);
        presenter.mGamePresenter.touchModel(SettingControl.TouchType.MOUSE);
        SettingControl.getInstance().cacheSetting("4", "滑鼠");
    }

    /**
     * Same first-use pattern with its own preference key. The dialog can show even when the method
     * then returns on a null control page, and the mode is applied only when checked.
     */
    public void handlerOptionTouchModel(boolean needGuide, boolean isChecked) {
        if (needGuide && TextUtils.isEmpty(SPUtil.get("sp_touch_guide", ""))) {
            SPUtil.applyPut("sp_touch_guide", "1");
            showTouchModelDescDialog(SettingControl.TouchType.TOUCH);
        }
        if (mControlView == null) return;
        if (isChecked) {
            SwLog.push(SwLog.Site.MouseMode.touch);
            presenter.mGamePresenter.touchModel(SettingControl.TouchType.TOUCH);
            SettingControl.getInstance().cacheSetting("4", "触屏");
        }
    }

    /**
     * Shows no first-use dialog; the original-touch mode is applied and cached only when checked.
     */
    public void handlerOptionOriginalTouchModel(boolean needGuide, boolean isChecked) {
        if (mControlView == null) return;
        if (isChecked) {
            presenter.mGamePresenter.touchModel(SettingControl.TouchType.ORIGIN_TOUCH);
            SettingControl.getInstance().cacheSetting("4", "原生触控");
        }
    }

    private void showTouchModelDescDialog(SettingControl.TouchType touchType) {
        new TouchModelDescDialog(activity).build(touchType,activity).show();
    }

    private void handlerKeyboard(CompoundButton buttonView, boolean isChecked) {

        // Without a selected keyboard, a dialog offers to go and choose one; confirming opens the
        // selection and closes the page. The switch is turned back off in a posted task and
        // nothing is cached. Otherwise the game presenter updates the keyboard display and the
        // open state is cached.
        if (!SettingControl.getInstance().keyboardIsSelected()) {
            BaseFragmentDialog fragmentDialog =
                    new BaseFragmentDialog().setContent("请先在虚拟按键库中选择要使用的按键")
                            .setCancelButton("取消").setConfirmButton("去选择")
                            .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                @Override
                                public void onClickConfirm() {
                                    presenter.mGamePresenter.selectedKeyBoard(true);
                                    presenter.finish();
                                }
                            });
            fragmentDialog.show(Zalrilor.currentActivity());
            presenter.postDelay(new Runnable() {
                @Override
                public void run() {
                    buttonView.setChecked(false);
                }
            });
            return;
        }
        // 设置显示状态
        presenter.mGamePresenter.gameKeyBoardCheckChange(buttonView, isChecked);
        SettingControl.getInstance().setKeyboardIsOpen("", isChecked);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 过滤非手动触发
        if (!buttonView.isPressed()) return;
        int id = buttonView.getId();
        switch (id) {
            case R.id.frame_auto:
                if (isChecked) {
                    // 60 fps unless on mobile data with a cached quality other than the label
                    // quality_4 caches; in that case 30.
                    int frameRate = 60;

                    //如果是移动网络的话，根据情况调整到30帧
                    if (NetUtil.isUsingMobileData(activity) &&
                            !Objects.equals(SettingControl.getInstance().getCacheData().getQuality(), "原画")) {
                        frameRate = 30;
                    }

                    SwManager.getInstance().setCloudAttrs(
                            Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, frameRate);
                    SwLog.push(SwLog.Site.Frame.fAuto);
                    // 缓存设置
                    SettingControl.getInstance().cacheSetting("2", "自动");
                }
                break;
            case R.id.frame_30:
                if (isChecked) {
                    SwManager.getInstance().setCloudAttrs(
                            Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 30);
                    SwLog.push(SwLog.Site.Frame.f30);

                    // 缓存设置
                    SettingControl.getInstance().cacheSetting("2", "30");
                }
                break;
            case R.id.frame_60:
                if (isChecked) {
                    SwManager.getInstance().setCloudAttrs(
                            Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 60);
                    SwLog.push(SwLog.Site.Frame.f60);

                    // 缓存设置
                    SettingControl.getInstance().cacheSetting("2", "60");
                }
                break;
            case R.id.quality_1:
                if (isChecked) {
                    SwLog.push(SwLog.Site.Quality.q1);
                    // 1024*1024 = 1048576; quality_2 doubles this to 2097152.
                    handleQuality(1024 * 1024, "已切换到流畅", "流畅");
                }
                break;
            case R.id.quality_2:
                if (isChecked) {
                    SwLog.push(SwLog.Site.Quality.q2);
                    handleQuality(2 * 1024 * 1024, "已切换到高清", "高清");
                }
                break;
            case R.id.quality_3:
                if (isChecked) {
                    SwLog.push(SwLog.Site.Quality.q3);

                    // On mobile data 3145728 is sent, otherwise 5242880.
                    if(NetUtil.isUsingMobileData(activity)){
                        handleQuality(1024 * 1024 * 3, "已切换到超清", "超清");
                    }else{
                        handleQuality(1024 * 1024 * 5, "已切换到超清", "超清");
                    }
                }
                break;
            case R.id.quality_4:
                if (isChecked) {
                    SwLog.push(SwLog.Site.Quality.q4);

                    // On mobile data 5242880 is sent, otherwise 10485760.
                    if(NetUtil.isUsingMobileData(activity)){
                        handleQuality(1024 * 1024 * 5, "已切换到原画", "原画");
                    }else{
                        handleQuality(1024 * 1024 * 10, "已切换到原画", "原画");
                    }
                }
                break;
            case R.id.quality_5:
                if (isChecked) {
                    SwLog.push(SwLog.Site.Quality.q5);
                    // Auto bitrate is switched on with level 3 and cached under the same key "3"
                    // as the fixed qualities; 10485760 is recorded as the speed for logging.
                    StreamNotifyManager.sendAutoBitrate(true, 3);
                    // 缓存设置
                    SettingControl.getInstance().cacheSetting("3", "自动");
                    LogManager.StreamInfo.setSpeed = 1024 * 1024 * 10;
                }
                break;
            case R.id.switch_net_status:
                // Both checked and unchecked states are applied.
                SettingControl.getInstance().useNetStatus(isChecked);
                presenter.mGamePresenter.updateNetStatusView(isChecked);
                break;
            case R.id.option_1: // 切换到鼠标模式
                if (isChecked) {
                    handlerTouchModel(true);
                }
                break;
            case R.id.option_2: // 切换到触屏模式
                if (isChecked) {
                    handlerOptionTouchModel(true, isChecked);
                }
                break;

            case R.id.option_3: // 切换到原生触屏模式
                if (isChecked) {
                    handlerOptionOriginalTouchModel(true, isChecked);
                }
                break;
            case R.id.switch_keyboard:
                handlerKeyboard(buttonView, isChecked);
                break;
            case R.id.switch_shock:
                SettingControl.getInstance().useShock(isChecked);
                break;
            case R.id.stream_scale:
                // 流动画面缩放
                SettingControl.getInstance().setEnableScale(isChecked);
                break;
            case R.id.dpi_100:
                if (isChecked) {
                    handDpi(100);
                    SwLog.push(SwLog.Site.DPI.dpi_100);
                }
                break;
            case R.id.dpi_125:
                if (isChecked) {
                    handDpi(125);
                    SwLog.push(SwLog.Site.DPI.dpi_125);
                }
                break;
            case R.id.dpi_150:
                if (isChecked) {
                    handDpi(150);
                    SwLog.push(SwLog.Site.DPI.dpi_150);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. A null bean is ignored, and only actions 3, 4 and 5 close the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoFinishSettingPage(StreamBean bean) {
        if (bean == null) return;
        int action = bean.getAction();
        if (action == 3 || action == 4 || action == 5) {
            if (presenter != null) presenter.finish();
        }
    }

    /**
     * Dispatches the panel's clicks by view id.
     */
    private class InnerFilterClickListener extends OnFilterClickListener {


        @Override
        protected void mFilterClick(View v) {
            switch (v.getId()) {
                case R.id.root:
                    presenter.finish();
                    break;
                case R.id.pay_btn:
                    // The pay button opens the goods page with 0 and the storage button with 1;
                    // both then close the settings page.
                    new GoodsPresenter().startPage(activity, 0);
                    SwLog.push(SwLog.Site.StreamExit.topup);
                    presenter.finish();
                    break;
                case R.id.pay_storage_btn:
                    new GoodsPresenter().startPage(activity, 1);
                    SwLog.push(SwLog.Site.StreamExit.topup);
                    presenter.finish();
                    break;
                case R.id.selected_keyboard:
                    presenter.mGamePresenter.selectedKeyBoard(true);
                    presenter.finish();
                    SwLog.push(SwLog.Site.StreamExit.keyboards);
                    break;
                case R.id.onHook_stream:
                    // Hook and exit are passed on to the presenter; this listener does not close
                    // the page for them.
                    presenter.onHookStream();
                    break;
                case R.id.exit_stream:
                    presenter.exitStream();
                    break;
                case R.id.resolution_720:
                    // If the cached label is already "720P", it shows a toast and returns before
                    // the shock feedback. Shift binds tighter than OR, so the packed value is
                    // 1280*65536 + 720 = 83886800.
                    if ("720P".equals(SettingControl.getInstance().getCacheData().getResolution())) {
                        ToastUtil.show("当前已是720P");
                        return;
                    }
                    SettingControl.shock(v);
                    SwManager.getInstance().setCloudAttrs(
                            Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, 1280 << 16 | 720);
                    SettingControl.getInstance().cacheSetting("8", "720P");
                    ToastUtil.show("已切换到720P");
                    break;
                case R.id.resolution_1080:
                    // "1K" is the same cached label that spinner setup maps to 1920*1080; the
                    // value sent here is 1920*65536 + 1080 = 125830200.
                    if ("1K".equals(SettingControl.getInstance().getCacheData().getResolution())) {
                        ToastUtil.show("当前已是1080P");
                        return;
                    }
                    SettingControl.shock(v);
                    SwManager.getInstance().setCloudAttrs(
                            Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION, 1920 << 16 | 1080);
                    SettingControl.getInstance().cacheSetting("8", "1K");
                    ToastUtil.show("已切换到1080P");
                    break;
            }
        }
    }

    /**
     * Shared by both seek bars. The mouse bar is matched by id and any other bar is treated as the
     * keyboard-transparency bar.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.mouse_move_speed) {
                // Progress is divided by 10, so 15 becomes 1.5; that value is shown and cached
                // under "9".
                float progress2Real = (float) (progress) / 10f;
                SettingControl.getInstance().setMouseMoveScale(progress2Real);
                if (mControlView != null)
                    mControlView.moveSpeedText.setText(String.valueOf(progress2Real));
                // 缓存设置
                SettingControl.getInstance().cacheSetting("9", progress2Real);
            } else {
                // Offset by PROCESS_LIMIT, so progress 45 gives alpha 0.5 and text "50%", and
                // progress 0 gives 0.05; the value is cached under "10".
                float progress2Real = (float) (progress + PROCESS_LIMIT) / 100f;
                if (presenter.mGamePresenter != null) {
                    presenter.mGamePresenter.setKeyboardAlpha(progress2Real);
                }
                // 缓存设置
                SettingControl.getInstance().cacheSetting("10", progress2Real);
                if (mControlView != null)
                    mControlView.progressKeyboardText.setText(TextUtils.concat(
                            String.valueOf(progress + PROCESS_LIMIT), "%"));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Advances one page with animation, wraps from index 2 back to 0 and reschedules itself, so it
     * loops until startLoopViewPager(true) removes it.
     */
    private class AutoLoopViewPager implements Runnable {

        @Override
        public void run() {
            int next = mSettingBinding.viewPager.getCurrentItem() + 1;
            if (next > 2) next = 0;
            mSettingBinding.viewPager.setCurrentItem(next, true);
            startLoopViewPager(false);
        }
    }

}
