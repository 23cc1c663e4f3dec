/*
 * Drives the settings screen: it inflates the layout and fills a RecyclerView with the presenter's
 * SettingBean rows. Row taps and switch toggles are routed by each row's title string to presenter
 * dialogs, other screens, system settings or SettingControl. A stream-order request started during
 * view creation records in SettingItemDataHelper.haveOrder whether an order came back. The
 * presenter owns the row list mPageData, and selectedItem and refreshItem write changed values
 * back into that list and the adapter.
 */
package com.renrivia.game.ui.me.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renrivia.game.R;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.home.SettingBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.comm.Url;
import com.renrivia.game.databinding.ActivitySettingBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;
import com.renrivia.game.ui.me.setting.adapter.ItemCheckChangeListener;
import com.renrivia.game.ui.me.setting.adapter.SettingPageAdapter;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.setting.presenter.SettingPresenter;
import com.renrivia.game.ui.me.setting.presenter.SettingVirtualKeyPresenter;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * Acts as both the row click listener and the switch listener, handing itself to the adapter for
 * each role.
 */
public class SettingView extends BaseView<SettingPresenter> implements ItemClickListener<SettingBean>, ItemCheckChangeListener {//switch开关点击监听

    /**
     * Sentinel position sent with null data to mean the logout row; being negative, it cannot
     * match a real adapter position, which starts at 0.
     */
    public static final int LOGOUT_POSITION = -10;
    private SettingPageAdapter mPageAdapter;
    private ActivitySettingBinding settingBinding;

    @Override
    protected void onCreateView(FragmentActivity rxFragmentActivity) {
        // setContentView both inflates the layout and installs it as the activity's content, so it
        // must run before any settingBinding field is used.
        settingBinding = DataBindingUtil.setContentView(rxFragmentActivity, R.layout.activity_setting);
        showTitle(settingBinding.settingTitle, "设置");
        showLeft(settingBinding.settingTitle);
        // Fake bold makes the paint draw the title bold without needing a bold typeface.
        settingBinding.settingTitle.titleContent.getPaint().setFakeBoldText(true);
        mPageAdapter = new SettingPageAdapter(rxFragmentActivity, this);
        // The adapter is filled synchronously here, before the stream-order request below returns.
        mPageAdapter.set(presenter.getItemData());
        mPageAdapter.setChangeListener(this);
        settingBinding.settingRec.setLayoutManager(new LinearLayoutManager(rxFragmentActivity));
        settingBinding.settingRec.setAdapter(mPageAdapter);

        // Disabling change animations makes notifyItemChanged, used by selectedItem, rebind the
        // row in place rather than cross-fade an old and a new copy, which would make a switch or
        // value flicker.
        SimpleItemAnimator animator = (SimpleItemAnimator) settingBinding.settingRec.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        //獲取當前的流量訂單
        new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {
            @Override
            public void onSuccess(StreamOrderBean orderBean) {
                Log.e("@@@","o111nSuccess: "+ orderBean);
                // A null body counts as no order; in either case only the static flag changes, and
                // this callback does not touch the adapter.
                if(null != orderBean){
                    SettingItemDataHelper.haveOrder = true;
                }else {
                    SettingItemDataHelper.haveOrder = false;
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        },null).doAction();
    }

    @Override
    public void onItemClick(SettingBean data, int position) {
        // Null data with any position other than LOGOUT_POSITION is ignored.
        if (null == data) {
            if (position == LOGOUT_POSITION) {//退出登录
                presenter.preLogout();
            }
            return;
        }
        // Rows are told apart by their displayed title, so renaming a title in the item data
        // without updating the matching case leaves that row doing nothing, as does any title with
        // no case.
        switch (data.getTitle()) {
            case "清晰度":
                // Each selection dialog gets the title, the row's current value and one of the
                // presenter's option collections, mQuality here; selectedItem matches rows by that
                // same title.
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mQuality);
                break;
            case "反馈":
                new FeedbackPresenter().start(activity);
                break;
            case "通知权限":
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                // On API levels above 26 the app's own notification page is opened with its
                // package and uid, with the extra keys app_package and app_uid set alongside the
                // standard extras. On 26 and below, the app details page is opened instead through
                // a package URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);

                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);

                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                }
                // startActivity throws when no activity handles the intent; the exception is only
                // printed, so the tap then does nothing.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "画面自适应屏幕":
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mScale);
                break;
            case "复制deviceToken":
                presenter.copyDeviceToken();
                break;
            case "帧数":
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mFrames);
                break;
            case "我的虚拟按键":
                new SettingVirtualKeyPresenter().start(activity);
                break;
            case "屏幕分辨率":
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mResolution);
                break;
            case "关于我们":
                SwLog.push(SwLog.Site.User.about);
                WebPresenter.start(activity, Url.ABOUT, "关于我们");
                break;
            case "游戏菜单模式":
                // isShowAlpha marks the row as dimmed; the dialog is then refused with a toast and
                // the method returns early.
                if (data.isShowAlpha()) {
                    ToastUtil.showCenter("仅在非云电脑连接下可配置");
                    return;
                }
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mMenu);
                break;
            case "鼠标模式":
                presenter.startSelectedDialog(data.getTitle(), data.getDefaultValue(), presenter.mMouse);
                break;
        }
    }

    @Override
    public void checkChange(CompoundButton buttonView, String title, boolean isChecked) {//開關點擊監聽
        // Switch rows are matched by title as well, and unknown titles are ignored.
        switch (title) {
            case "日志开关":
                SettingControl.getInstance().enableDebug(isChecked);
                break;
            case "自适应防遮挡":
                // cacheSetting stores the boolean under a fixed key string.
                SettingControl.getInstance().cacheSetting("25", isChecked);
            break;
            case "虚拟按键振动":
                SettingControl.getInstance().cacheSetting("1", isChecked);
                break;
            case "悬浮球权限":
                // Turning the switch on asks the presenter to check the float permission. Turning
                // it off goes to checkAutoOpen, which may flip the switch back.
                if (isChecked) {
                    presenter.checkFloatPermission(true);
                } else {
                    checkAutoOpen(buttonView);
                }
                break;

            case "游戏菜单提醒":
                // The scan keeps the last bean whose title matches. The AtomicReference is only a
                // holder the lambda can write to, since locals captured by a lambda must be
                // effectively final.
                AtomicReference<SettingBean> mainLikeIndex = new AtomicReference<>();
                presenter.mPageData.forEach(dataBean -> {
                    if (dataBean.getTitle().equals("游戏菜单提醒")) {
                        mainLikeIndex.set(dataBean);
                    }
                });
                // When no such row exists, the stream helper is asked directly; when the row
                // exists, its dimmed state decides. In both blocked cases the switch is set back
                // to its previous state and nothing is saved.
                if (null == mainLikeIndex.get()) {
                    boolean needReturn = StreamRequestHelper.getInstance().isNeedReturn();
                    if (needReturn) {
                        ToastUtil.showCenter("仅在非云电脑连接下可配置");
                        buttonView.setChecked(!isChecked);
                        return;
                    }
                } else {
                    if (mainLikeIndex.get().isShowAlpha()) {
                        ToastUtil.showCenter("仅在非云电脑连接下可配置");
                        buttonView.setChecked(!isChecked);
                        return;
                    }
                }
                SettingControl.getInstance().setEnableMenuNotice(isChecked);
                break;
            case "可用时长不足提醒":
                presenter.updateRemainSetting(isChecked);
                break;
        }
    }

    /**
     * Acts only when the presenter still reports the permission held: it tells the user to turn it
     * off in the phone settings and, 200 ms later, checks the switch again so it matches the real
     * state.
     */
    private void checkAutoOpen(CompoundButton buttonView) {
        if (presenter.isHaveFloatPermission()) {
            ToastUtil.show("请至手机设置中手动关闭");
            if (buttonView != null)
                buttonView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonView.setChecked(true);
                    }
                }, 200);
        }
    }


    /**
     * 选择框选中的item
     *
     * @param key    要更新的item的title
     * @param update 更新或者选择的值
     */
    public void selectedItem(String key, Object update) {
        // Only the first row whose title equals key is updated. A String replaces the displayed
        // value and a Boolean sets the switch; any other type leaves the bean unchanged, but the
        // row is still redrawn. key must not be null, because equals is called on it.
        for (int i = 0; i < presenter.mPageData.size(); i++) {
            SettingBean bean = presenter.mPageData.get(i);
            if (key.equals(bean.getTitle())) {
                if (update instanceof String) {
                    bean.setDefaultValue((String) update);
                } else if (update instanceof Boolean)
                    bean.setCheck((boolean) update);
                mPageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void refreshItem(List<SettingBean> data) {
        // The null check lets this run before onCreateView has created the adapter; the data is
        // then dropped.
        if (mPageAdapter != null) {
            mPageAdapter.set(data);
        }
    }

}
