/*
 * Routes click actions to destinations: option 1 opens an in-app web page through WebPresenter,
 * option 2 parses "page|parameter" and opens a top-up screen, and option 5 hands the URL to an
 * external app via an ACTION_VIEW intent. Native pages and checkLoginAndStart require login; when
 * the user is not logged in, the request is pushed onto a shared static stack and replayed by
 * checkTaskByLoginSuccess, or dropped by cancelTaskLoginCancel. dealJson feeds push payloads into
 * the same dispatch.
 */
package com.renrivia.game.util.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.PushBean;
import com.renrivia.game.bean.WebTitleBean;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.presenter.GiftPresenter;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;

import java.util.Stack;

import org.zalrilor.lib.Zalrilor;

/**
 * @desc 页面路由跳转
 */
public class AppRouter {

    /**
     * Requests waiting for login, shared by every caller; the last one pushed is the first
     * replayed.
     */
    private static Stack<DoLoginHandler> task = new Stack<>();

    /**
     * Matches prefixes literally, so "tel:123" is accepted but "mailto:a@b" is not, because it
     * lacks the "//".
     */
    public static boolean canHandlerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean can = false;
        if (url.startsWith("weixin://")
                || url.startsWith("alipays://")
                || url.startsWith("newsapp://")
                || url.startsWith("mailto://")
                || url.startsWith("tel:")) {
            can = true;
        }
        return can;
    }

    public static void startWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));

        context.startActivity(intent);
    }

    public static void startUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static class Page {
        public static final int PAY = 1001;
        public static final int PAY_TIME_CARD = 1002;
        public static final int PAY_CYCLE_CARD = 1003;
        public static final int PAY_STOCK_TIME_CARD = 1004;
        public static final int PAY_CODE = 1005;
    }

    public static final int JUMP_NATIVE = 2;
    public static final int JUMP_URL = 1;
    public static final int JUMP_WEB_BROWSER = 5;
    /**
     * String.split takes a regex, and a bare "|" would split between every character; the brackets
     * make it a literal pipe.
     */
    public static final String SEPARATOR = "[|]";

    /**
     * When logged out, the whole request, including clickOption and title, is queued and later
     * re-dispatched through start.
     */
    public static void checkLoginAndStart(Context context, int clickOption, String data, String webTitle) {
        if (!LoginManager.hasLogin(context)) {
            addTask(new MustLoginHandler(context, clickOption, data, webTitle));
        } else {
            start(context, clickOption, data, webTitle);
        }
    }

    public static void start(Context context, int clickOption, String data) {
        start(context, clickOption, data, "");
    }

    public static void startAndShareWeb(Context context, int clickOption, String data, String webTitle) {
        WebTitleBean webTitleBean = new WebTitleBean();
        webTitleBean.setRightTextIcon(R.mipmap.ic_share);
        webTitleBean.setIsShare(true);
        webTitleBean.setTitle(webTitle);
        start(context, webTitleBean, clickOption, data, webTitle);
    }

    public static void start(Context context, int clickOption, String data, String webTitle) {
        start(context, null, clickOption, data, webTitle);
    }

    /**
     * Any clickOption other than 1, 2 or 5 opens nothing; webTitleBean only matters for JUMP_URL.
     */
    public static void start(Context context, WebTitleBean webTitleBean, int clickOption, String data, String webTitle) {
        if (JUMP_URL == clickOption) {
            toWeb(context, webTitleBean, data, webTitle);
        } else if (JUMP_NATIVE == clickOption) {
            toPage(context, data);
        } else if (JUMP_WEB_BROWSER == clickOption) {
            startWebBrowser(context, data);
        }
    }

    public static void toWeb(Context context, WebTitleBean webTitleBean, String url, String webTitle) {
        // With an empty title the bean is dropped and the plain WebPresenter entry is used.
        if (TextUtils.isEmpty(webTitle)) {
            WebPresenter.start(context, url);
        } else {
            WebPresenter.start(context, webTitleBean, url, webTitle);
        }
    }

    public static void dealJson(Context context, String json) {
        try {
            // An application context is swapped for the foreground activity when one exists.
            if (context instanceof Application) {
                context = Zalrilor.currentActivity() != null ? Zalrilor.currentActivity() : context;
            }

            // A parse error, or a null result from fromJson, ends in the catch below, so nothing
            // opens.
            PushBean push = new Gson().fromJson(json, PushBean.class);
            start(context, push.getType(), push.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toPage(Context context, String data) {
        try {
            // "1001|5" gives ["1001","5"] and calls to(context, 1001, "5"); "1003" alone calls
            // to(context, 1003, ""). A non-numeric page id throws and is caught below, and fields
            // after the second are ignored.
            String[] array = data.split(SEPARATOR);
            String pageId = array[0];
            if (array.length > 1) {
                String parameter = array[1];
                to(context, Integer.parseInt(pageId), parameter);
                return;
            }
            to(context, Integer.parseInt(pageId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void to(Context context, int page) {
        to(context, page, "");
    }

    public static void to(Context context, int page, String parameter) {
        // Login is checked again here, so a replayed JUMP_NATIVE request passes this test a second
        // time.
        if (LoginManager.hasLogin(context)) {
            switch (page) {
                case Page.PAY:
                    // An empty parameter opens the goods list; a numeric one opens that item by
                    // id; a non-numeric one is caught and opens nothing.
                    if (TextUtils.isEmpty(parameter)) {
                        new GoodsPresenter().start(context);
                        break;
                    }
                    try {
                        new GoodsPresenter().startById(context, Integer.parseInt(parameter));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Page.PAY_CODE:
                    new GiftPresenter().start(context);
                    break;
                case Page.PAY_CYCLE_CARD:
                    new GoodsPresenter().start(context, 1);
                    break;
                case Page.PAY_STOCK_TIME_CARD:
                    new GoodsPresenter().start(context, 4);
                    break;
                case Page.PAY_TIME_CARD:
                    new GoodsPresenter().start(context, 2);
                    break;
                // Unknown page ids fall back to the general goods screen.
                default:
                    new GoodsPresenter().start(context);
                    break;
            }
        } else {
            // Queues only page and parameter; calling checkTaskByLoginSuccess after login reopens
            // it.
            addTask(new DoLoginHandler(context, page, parameter));
        }
    }

    /**
     * Stores a page request and replays it through to when login succeeds.
     */
    private static class DoLoginHandler {
        Context context;
        int page;
        String parameter;

        public DoLoginHandler() {

        }

        public DoLoginHandler(Context context, int page, String parameter) {
            this.context = context;
            this.page = page;
            this.parameter = parameter;
        }

        public void onLoginSuccess() {
            to(context, page, parameter);
        }
    }

    /**
     * Uses its own fields, leaving the base ones at their defaults through the empty constructor,
     * and replays through start rather than to.
     */
    private static class MustLoginHandler extends DoLoginHandler {

        private int mClickOption;
        private String mData;
        private String mWebTitle;
        private Context mContext;

        public MustLoginHandler(Context context, int clickOption, String data, String webTitle) {
            mData = data;
            mClickOption = clickOption;
            mContext = context;
            mWebTitle = webTitle;
        }

        @Override
        public void onLoginSuccess() {
                start(mContext, mClickOption, mData, mWebTitle);
        }
    }

    public static DoLoginHandler addTask(DoLoginHandler doLoginHandler) {
        task.add(doLoginHandler);
        return doLoginHandler;
    }

    public static void cancelTaskLoginCancel() {
        task.clear();
    }

    /**
     * Only the most recent request is replayed; older ones stay queued until later calls or
     * cancelTaskLoginCancel.
     */
    public static void checkTaskByLoginSuccess() {
        if (task.size() > 0) {
            task.pop().onLoginSuccess();
        }
    }

    /**
     * Excludes option 5, so the external browser option is not counted as startable here.
     */
    public static boolean enableStartPage(int clickOption) {
        return JUMP_URL == clickOption || JUMP_NATIVE == clickOption;
    }

}
