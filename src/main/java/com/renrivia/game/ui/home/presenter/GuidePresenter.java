/*
 * Runs the first-launch guide screen: it shows the agreement dialog, fills a ViewPager with one
 * guide page per entry in mResIds and waits for the user to confirm. The confirm callback,
 * registered inside initGuidePage, initialises the SDKs, starts WebStreamManager, finishes this
 * screen and writes the guide_show_new_v1 preference key. Once OaidManager's init callback fires,
 * reportActivation sends an activation event to the ad API matching the build's channel, if one
 * matches. initGuidePage must run before the adapter is set, since both the adapter and the
 * offscreen limit read mViews.
 */
package com.renrivia.game.ui.home.presenter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ad.GDTAdApi;
import com.renrivia.game.net.ad.OppoAdApi;
import com.renrivia.game.net.ad.VivoAdApi;
import com.renrivia.game.net.ad.XiaoMiAdApi;
import com.renrivia.game.ui.home.dialog.AgreementDialog;
import com.renrivia.game.ui.home.view.GuideInnerPagerView;
import com.renrivia.game.ui.home.view.GuideView;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;
import com.renrivia.game.util.walle.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.SPUtil;

public class GuidePresenter extends BasePresenter<GuideView> {
    public static final String TAG = "GuidePresenter";
    private List<GuideInnerPagerView> mViews;
    /**
     * One entry gives one guide page, and selected(0, true) needs guideIndicator to have at least
     * that many children.
     */
    private int[] mResIds = new int[]{
            R.mipmap.ic_start_guide_one1
    };
    private LayoutInflater inflater;

    @Override
    protected GuideView initView() {
        return new GuideView();
    }

    @Override
    protected void onCreate(Bundle obj) {
        super.onCreate(obj);
        AppStatusBarUtils.setImmersiveStatusBar(activity, null);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        LogUtils.i(TAG, "onViewCreated");

        // The dialog's button listener is set afterwards in initGuidePage, through the static
        // AgreementDialog.setOnButtonClickListener.
        AgreementDialog.showDialog(activity);
        // 初始化引导页
        initGuidePage();
        // A limit equal to the page count keeps every page attached; with one page the limit is 1.
        view.guidePageBinding.guideViewpage.setOffscreenPageLimit(mViews.size());
        view.guidePageBinding.guideViewpage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view objects are reused on every call, so a page still attached to a
                // parent is detached first; a View can have only one parent, and addView would
                // otherwise throw IllegalStateException.
                GuideInnerPagerView view = mViews.get(position);
                // 先判断是否已经被加载到viewpager中，若有则移除
                ViewParent vp = view.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the right match.
                return view == object;
            }

        });

        // 显示第一个点
        selected(0, true);
    }

    public void selected(int index, boolean isShow) {
        // getChildAt returns null for an index with no child, which would throw here.
        view.guidePageBinding.guideIndicator.getChildAt(index).setSelected(isShow);
        // The indicator is hidden with GONE right after the selection is marked.
        view.guidePageBinding.guideIndicator.setVisibility(View.GONE);
    }

    /**
     * 初始化引导页
     */
    private void initGuidePage() {
        inflater = LayoutInflater.from(activity);
        mViews = new ArrayList<>();
        for (int i = 0; i < mResIds.length; i++) {
            // The root of layout_guide_page must be a GuideInnerPagerView, or this cast throws
            // ClassCastException.
            GuideInnerPagerView gView = (GuideInnerPagerView) inflater
                    .inflate(R.layout.layout_guide_page, null);
            gView.setData(mResIds[i], i, mResIds.length);
            // Called inside the loop, so it runs once per page; with one entry in mResIds it runs
            // once.
            AgreementDialog.setOnButtonClickListener(new AgreementDialog.OnAgreementDialogButtonClickListener() {
                @Override
                public void onConfirmButtonClick(AgreementDialog dialog, int buttonId) {
                    LogUtils.i(TAG, "已同意协议、跳转到首页");
                    // SDK setup runs only after the user has agreed.
                    BaseApplication.getInstance().initSdkAfterAgreement();// 同意隐私协议后初始化sdk

                    // reportActivation waits for this callback so the OAID is available when the
                    // event is sent.
                    OaidManager.getInstance().init(BaseApplication.getInstance(), () -> {
                        Log.d(TAG, "onConfirmButtonClick: 初始化成功：可以获取Oaid " + OaidManager.getInstance().getOAID());
                        reportActivation();
                    });
                    WebStreamManager.getInstance().start(activity);

                    // The preference key is written after finish(), so it is stored only on the
                    // confirm path.
                    finish();
                    SPUtil.put("guide_show_new_v1", "guide_show_new_v1");

                }

                @Override
                public void onCancelButtonClick(AgreementDialog dialog, int action, int buttonId) {

                }
            });
            mViews.add(gView);
        }
    }

    private void reportActivation() {
        // Channels are checked in order and the first match sends its event, each API with its own
        // event argument; if no channel matches, nothing is reported, and only success is logged.
        if (ChannelInfo.isVivo()) {
            VivoAdApi api = new VivoAdApi(new BaseHttpListener() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "onSuccess: report ACTIVATION");
                }
            }, "ACTIVATION");
            api.doActionIgnoreActivity();

        } else if (ChannelInfo.isXiaoMI()) {
            XiaoMiAdApi api = new XiaoMiAdApi(new BaseHttpListener() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "onSuccess: report ACTIVATION");
                }
            }, "APP_ACTIVE");
            api.doActionIgnoreActivity();

        } else if (ChannelInfo.isOppo()) {
            OppoAdApi api = new OppoAdApi(new BaseHttpListener() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "onSuccess: report ACTIVATION");
                }
            }, 1);
            api.doActionIgnoreActivity();
        } else if (ChannelInfo.isGDT()){
            GDTAdApi api = new GDTAdApi(new BaseHttpListener() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "onSuccess: report ACTIVATION");
                }
            }, "ACTIVATE_APP");
            api.doActionIgnoreActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
    }
}
