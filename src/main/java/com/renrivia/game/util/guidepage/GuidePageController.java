/*
 * Keeps one shared controller that shows a GuidePage overlay on a root ViewGroup once two things
 * have both happened: a page was registered through addPage and setHaveFrame(true) was called.
 * Whichever of the two calls comes second triggers showGuide. Progress is persisted through SPUtil
 * keys, and needShow reports true only while SP_GUIDE holds nothing. finishGuide removes the
 * overlay. When the page is at STEP_ONE, it also records completion and drops the singleton, so
 * the next getInstance builds a fresh controller with cleared flags.
 */
package com.renrivia.game.util.guidepage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.ui.game.settings.guide.GuideClickListener;

import org.zalrilor.lib.util.SPUtil;

/**
 * 用户操作引导页
 */
public class GuidePageController {
    private GuidePageController() {
    }

    private static GuidePageController instance = null;

    /**
     * Lazy creation is synchronized so two threads cannot both build a controller. Because
     * finishGuide can null the instance, later calls may return a different object than earlier
     * ones.
     */
    public synchronized static GuidePageController getInstance() {
        if (instance == null) {
            instance = new GuidePageController();
        }
        return instance;
    }

    private boolean haveFrame = false;
    /**
     * Set true just before the page is added to the root. setHaveFrame checks it so the same page
     * is not added twice.
     */
    private volatile boolean mGuidePageIsShow = false;
    private GuidePage mGuidePage;
    private ViewGroup rootView;

    public static final String SP_CLICK_GUIDE = "sp_click_guide";
    public static final String SP_GUIDE = "sp_new_guide";
    public static final String SP_TOUCH_GUIDE = "sp_touch_guide";
    public static final String SP_ORIGINAL_TOUCH_GUIDE =  "sp_original_touch_guide";

    public static final String SP_TOUCH_SCALE_GUIDE = "touchScaleV1";

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FINISH = 5;

    public static final int FLOAT_WINDOW_INDEX = 0x000;
    public static final int KRYBOARD_INDEX = 0x001;

    public static final int CLICK_MODEL = 11;
    public static final int TOUCH_MODEL = 10;

    public boolean ismGuidePageIsShow() {
        return mGuidePageIsShow;
    }

    //是否从点击启动命令按钮进入
    private boolean mFromClickRunPcBtn = false;

    public void setFromClickRunPcBtn(boolean mFromClickRunPcBtn) {
        this.mFromClickRunPcBtn = mFromClickRunPcBtn;
    }

    //禁用新手引导页
    public void forbidShow() {
        SPUtil.applyPut(SP_GUIDE, "forbid");
        SPUtil.applyPut(SP_TOUCH_SCALE_GUIDE, "forbid");
    }

    //是否显示新手引导
    public boolean needShow() {
        // forbidShow and a STEP_ONE finishGuide both store a non-empty value under SP_GUIDE, and
        // either one turns this false for good.
        return TextUtils.isEmpty(SPUtil.get(SP_GUIDE, ""));
    }

    public void setHaveFrame(boolean haveFrame) {
        try{
            this.haveFrame = haveFrame;
            boolean canShow = mGuidePage != null && rootView != null;
            // Showing needs a frame, a registered page and root, and no page already shown.
            // Without the page and root, showGuide would dereference null.
            if (haveFrame && !mGuidePageIsShow && canShow) {
                showGuide();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addPage(ViewGroup root, View targetView, int start, GuideClickListener inputClickListener) {
        if (root != null && targetView != null) {
            // The replacement page has not been added to any view yet, so the shown flag starts
            // false for it.
            mGuidePageIsShow = false;
            if (mGuidePage != null) {
                mGuidePage = null;
            }
            mGuidePage = new GuidePage(root.getContext());
            mGuidePage.setTargetView(targetView, start);
            mGuidePage.setClickListener(inputClickListener);
            rootView = root;
            // If the frame flag arrived first, the page is shown right away; otherwise
            // setHaveFrame will show it later.
            if (haveFrame) {
                showGuide();
            }
        }
    }

    /**
     * Precondition: mGuidePage and rootView are non-null, which both callers check first.
     */
    private void showGuide() {
        mGuidePageIsShow = true;
        rootView.addView(mGuidePage);
    }

    public void finishGuide() {//结束引导页的显示
        if (mGuidePage != null && rootView != null) {
            // Completion is saved and state reset only at STEP_ONE. At other indexes the view is
            // just removed, and haveFrame and the shown flag keep their values.
            if (STEP_ONE == mGuidePage.getPageIndex()) {
                SPUtil.applyPut(SP_GUIDE, SP_GUIDE);
                mGuidePageIsShow = false;
                haveFrame = false;
                instance = null;
            }
            rootView.removeView(mGuidePage);
        }
        // References are cleared in every case, so a following nextPage returns early.
        mGuidePage = null;
        rootView = null;
    }

    public void nextPage() {// 下一个界面
        if (mGuidePage == null)
            return;
        mGuidePage.nextPage();

    }


    public void showTouchScaleDialog() {
    }
}
