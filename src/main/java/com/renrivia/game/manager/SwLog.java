/*
 * Builds tab-separated analytics event records and posts some of them over HTTP. Each nested Site
 * class fixes a numeric site id. Its strings start with that id, then event codes, and small
 * helper methods fill their {n} placeholders with MessageFormat. push splits a record on tabs and
 * sends it through NetUtil only when the first field matches one of seven whitelisted site ids.
 * pushMonitor sends any record with no such filter, and both share one listener that only logs
 * failures. The static initializer fills logMaps once with readable descriptions, which print
 * looks up to write a debug line.
 */
package com.renrivia.game.manager;

import com.android.volley.VolleyError;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.net.volley.BaseOnHttpListener;
import com.renrivia.game.net.volley.NetUtil;
import com.renrivia.game.util.LogUtils;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class is never instantiated here; the first use runs the static
 * initializer, which fills logMaps before push, pushMonitor or print can read it.
 */
public class SwLog {

    public static final String projectId = "YOUR_PROJECT_ID", businessId = "YOUR_BUSINESS_ID", SECRET = "YOUR_SECRET";
    public static final String separator = "|";

    /**
     * Outer key is a site id as a decimal string, such as "3" or "1002"; the inner map goes from
     * an event key to a description. Some inner maps use single codes like "0", others use
     * "group-sub" keys like "2-1", the shape print builds from the second and third fields.
     */
    private static final Map<String, Map<String, String>> logMaps = new HashMap<>();

    private static final String TAG = "data-report";

    //匿名内部类
    private static BaseOnHttpListener<String> listener = new BaseOnHttpListener<String>() {
        // The body is empty, so a successful post produces no log line and no result reaches push
        // or pushMonitor callers.
        @Override
        public void onResponse(String response) {
        }

        // Failures are not retried or queued; the record is lost after this logs the message and
        // stack trace.
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.LOGE(TAG, "VolleyError: " + error.getMessage());
            error.printStackTrace();
        }
    };

    /**
     * In every nested class the static site field is declared before the strings that concatenate
     * it. Those strings are built once, during that class's initialization. Field 0 of each record
     * is the site, field 1 (and for Login and Stream also field 2) holds the event code, and the
     * remaining tab-separated fields hold parameters or stay empty.
     */
    public static class Site {

        /**
         * Site 1 is not among the ids push accepts, so push returns without posting records from
         * this class.
         */
        public static class Enter { //启动应用
            static int site = 1;

            public static String start = site + "\t0\t\t\t\t";
        }

        /**
         * Codes 0, 1 and 2 for show, agree and disagree are the same keys used in the site "2" map
         * of logMaps.
         */
        public static class Potocol { //协议
            static int site = 2;

            public static String show = site + "\t0\t\t\t\t";

            public static String agree = site + "\t1\t\t\t\t";

            public static String disagree = site + "\t2\t\t\t\t";
        }

        /**
         * Site 3 templates carry a two-level event code in fields 1 and 2. For example,
         * verificationCode has group 2 and sub-code 1, which print joins as "2-1" to find its
         * description. Site 3 passes push's filter, so these records are posted.
         */
        public static class Login { //登录
            static int site = 3;

            public static String show = site + "\t1\t1\t\t\t\t\t\t\t\t\t\t\t\t\t";


            /**
             * Request, success and failure for the verification code share group 2 and use
             * sub-codes 1, 2 and 3.
             */
            public static String verificationCode = site + "\t2\t1\t\t\t\t\t\t\t\t\t\t\t\t\t"; //获取验证码
            public static String verificationCodeSuccess = site + "\t2\t2\t\t\t\t\t\t\t\t\t\t\t\t\t"; //获取验证码成功
            /**
             * Private so the raw {0} and {1} placeholders are only reachable through the
             * formatting method below.
             */
            final private static String verificationCodeFailure = site + "\t2\t3\t{0}\t{1}\t\t\t\t\t\t\t\t\t\t\t"; //获取验证码失败
            /**
             * reason fills field 3 and msg fills field 4. reason is an int, so MessageFormat
             * groups its digits by the default locale: 1001 becomes "1,001" in an English locale,
             * while 5 stays "5". msg is inserted as given. A tab inside msg would split it into
             * extra fields, and an empty msg leaves field 4 empty.
             */
            public static String verifcationCodeFailure(int reason, String msg) {
                return MessageFormat.format(verificationCodeFailure, reason, msg);
            }

            /**
             * Phone login click, success and error use sub-codes 4, 5 and 6 of group 2.
             */
            public static String loginPhone = site + "\t2\t4\t\t\t\t\t\t\t\t\t\t\t\t\t"; //登录按钮-点击
            public static String loginPhoneSuccess = site + "\t2\t5\t\t\t\t\t\t\t\t\t\t\t\t\t"; //登录成功
            /**
             * Same reason-and-message layout as the verification-code failure, but with sub-code
             * 6.
             */
            final private static String loginPhoneError = site + "\t2\t6\t{0}\t{1}\t\t\t\t\t\t\t\t\t\t\t"; //登录失败
            /**
             * Example: reason 2 and msg "busy" give 3, 2, 6, 2, busy, followed by the template's
             * empty trailing fields.
             */
            public static String loginPhoneError(int reason, String msg) {
                return MessageFormat.format(loginPhoneError, reason, msg);
            }

            /**
             * Sub-code 8 of group 2 matches the "2-8" WeChat-login-click entry in the site 3 map.
             */
            public static String loginByWechat = site + "\t2\t8\t\t\t\t\t\t\t\t\t\t\t\t\t";

            /**
             * One placeholder, in field 3, for whether the agreement box was already checked.
             */
            final private static String agreement = site + "\t2\t7\t{0}\t\t\t\t\t\t\t\t\t\t\t\t"; //同意协议的点击
            /**
             * The boolean is turned into the literal text "true" or "false" before formatting. So
             * agreement(true) gives 3, 2, 7, true, with no locale effect on that field.
             */
            public static String agreement(boolean already) {
                return MessageFormat.format(agreement, already ? "true" : "false");
            }

            public static String loginStartWechat = site + "\t4\t3\t\t\t\t\t\t\t\t\t\t\t\t\t"; //微信登录-点击

            public static String bindStartWechat = site + "\t4\t4\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机号后再次发起授权

            public static String loginWeChatSuccess = site + "\t4\t7\t\t\t\t\t\t\t\t\t\t\t\t\t"; //微信登录成功
            /**
             * Private template with reason in field 3 and message in field 4, under group 4
             * sub-code 8.
             */
            private static String loginWeChatFailure = site + "\t4\t8\t{0}\t{1}\t\t\t\t\t\t\t\t\t\t\t"; //微信登录失败
            /**
             * Works like the phone-login failure methods; reason 12345 would appear as "12,345" in
             * an English locale because it is formatted as a number.
             */
            public static String loginWeChatFailure(int reason, String msg) {
                return MessageFormat.format(loginWeChatFailure, reason, msg);
            }

            public static String loginWeChatComplete = site + "\t4\t9\t\t\t\t\t\t\t\t\t\t\t\t\t"; // 登录完成

            /*绑定手机号*/
            public static String showBindPhone = site + "\t5\t1\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机号-展示
            /**
             * The bind-phone events all sit in group 5 and differ only by sub-code, from 1 for
             * show through 10 for bind failure, matching keys "5-1" to "5-10" in the site 3 map.
             */
            public static String closeBindPhone = site + "\t5\t2\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机号-关闭
            public static String bindPhoneFocusPhone = site + "\t5\t3\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机号-手机号码-聚焦
            public static String bindPhoneVerificationCode = site + "\t5\t4\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机-发送验证码-点击
            public static String bindPhoneVerificationCodeSuccess = site + "\t5\t5\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机-发送验证码-成功
            public static String bindPhoneVerificationCodeFailure = site + "\t5\t6\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机-发送验证码-失败
            public static String bindPhoneVerificationCodeFocus = site + "\t5\t7\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机-验证码-聚焦
            public static String bindPhoneClick = site + "\t5\t8\t\t\t\t\t\t\t\t\t\t\t\t\t"; //绑定手机-绑定-点击
            public static String bindPhoneSuccess = site + "\t5\t9\t\t\t\t\t\t\t\t\t\t\t\t\t"; // 绑定手机-绑定-成功
            public static String bindPhoneFailure = site + "\t5\t10\t\t\t\t\t\t\t\t\t\t\t\t\t"; // 绑定手机-绑定-失败
        }

        /**
         * Site 4 uses one event code in field 1 and at most one parameter in field 2; site 4 is
         * outside push's filter.
         */
        public static class CloudPc { //云电脑
            static int site = 4;

            /**
             * Event 0 carries no parameter, so fields 2 onward stay empty.
             */
            public static String show = site + "\t0\t\t\t\t";

            /**
             * Public but still holding a raw {0}; sending it unformatted would post the
             * placeholder text itself.
             */
            public static String clickBanner = site + "\t1\t{0}\t\t\t";

            /**
             * Returns a filled copy and leaves clickBanner unchanged. For example, id "b7" gives
             * 4, 1, b7. The id is a String, so no digit grouping applies.
             */
            public static String clickBannerMethod(String id) {
                return MessageFormat.format(clickBanner, id);
            }

            public static String clickSpeed = site + "\t2\t\t\t\t"; //重新测速

            public static String clickRunPc = site + "\t3\t\t\t\t"; //运行云电脑

            public static String clickSign = site + "\t4\t\t\t\t"; //领取签到

            public static String clickQuickStartList = site + "\t5\t\t\t\t"; //点击快速启动列表

            public static String clickPayModeList = site + "\t6\t\t\t\t"; //点击付费专区列表

            public static String clickFreeModeList = site + "\t7\t\t\t\t"; //点击体验专区列表

            /**
             * Event 21 with the list item's id in field 2.
             */
            private static String clickList = site + "\t21\t{0}\t\t\t"; //点击列表运营位
            /**
             * String id inserted as is, e.g. "x9" gives 4, 21, x9.
             */
            public static String clickList(String id) {
                return MessageFormat.format(clickList, id);
            }

            public static String clickBackStream = site + "\t9\t\t\t\t"; //返回串流

            /**
             * One template per quick-start slot, with event codes 11 to 15 in slot order.
             */
            private static String clickQuickStart1 = site + "\t11\t{0}\t\t\t";
            private static String clickQuickStart2 = site + "\t12\t{0}\t\t\t";
            private static String clickQuickStart3 = site + "\t13\t{0}\t\t\t";
            private static String clickQuickStart4 = site + "\t14\t{0}\t\t\t";
            private static String clickQuickStart5 = site + "\t15\t{0}\t\t\t";
            /**
             * Maps a zero-based slot index to its template, so 0 gives event 11 and 4 gives event
             * 15. An index such as 5 or -1 matches no case and keeps the initial first-slot
             * template, so it is reported as event 11. id is an int and gets locale grouping:
             * index 2 with id 1234 gives 4, 13, 1,234 in an English locale.
             */
            public static String clickQuickStartUseIndex(int index, int id) {
                // Starting from the first slot gives the switch a defined result for indexes
                // outside 0 to 4.
                String useClick = clickQuickStart1;
                switch (index) {
                    case 0:
                        useClick = clickQuickStart1;
                        break;
                    case 1:
                        useClick = clickQuickStart2;
                        break;
                    case 2:
                        useClick = clickQuickStart3;
                        break;
                    case 3:
                        useClick = clickQuickStart4;
                        break;
                    case 4:
                        useClick = clickQuickStart5;
                        break;
                }

                // The chosen template has a single {0}, which receives id in field 2.
                return MessageFormat.format(useClick, id);
            }

            public static String clickCenterAd = site + "\t16\t\t\t\t"; //点击中间运营位

            public static String showDialog = site + "\t17\t\t\t\t"; //出现霸屏弹窗

            public static String clickDialog = site + "\t18\t\t\t\t"; //点击霸屏弹窗

            /**
             * showNoTime and showNoTime2 share event 19. This one leaves field 2 empty, while
             * showNoTime2 fills it through NoTimePayFix.
             */
            public static String showNoTime = site + "\t19\t\t\t\t"; //出现时长不足弹窗提醒

            public static String showNoTime2 = site + "\t19\t{0}\t\t\t"; //出现时长不足弹窗提醒
            /**
             * index goes to field 2, so NoTimePayFix(3) gives 4, 19, 3.
             */
            public static String NoTimePayFix(int index) {
                return MessageFormat.format(showNoTime2, index);
            }

            public static String clickNoTimePay = site + "\t20\t\t\t\t"; //在线时长不足弹窗提醒中点击充值
        }

        /**
         * Site 5 has one private template filled by clickGameDetail. Its four public {0} templates
         * are filled by passing them to p.
         */
        public static class Commend { //为你推荐
            static int site = 5;

            public static String show = site + "\t0\t\t\t\t";

            /**
             * index fills field 2 of event 1, so clickGameDetail(0) gives 5, 1, 0.
             */
            public static String clickGameDetail(int index) {
                return MessageFormat.format(clickGameDetail, index);
            }

            /**
             * The index argument is the pattern itself, not a position. p(startService, 42) gives
             * 5, 2, 42. A pattern without {0} comes back unchanged, and an apostrophe in a pattern
             * would be read by MessageFormat as a quote.
             */
            public static String p(String index, int id) {
                return MessageFormat.format(index, id);
            }

            /**
             * Declared below the method that reads it; static initialization assigns it before any
             * call from outside the class can reach that method.
             */
            private static String clickGameDetail = site + "\t1\t{0}\t\t\t";

            public static String startService = site + "\t2\t{0}\t\t\t";

            public static String startServiceSuccess = site + "\t3\t{0}\t\t\t";

            public static String selectedNodeService = site + "\t4\t{0}\t\t\t";

            public static String clickMoreStart = site + "\t5\t{0}\t\t\t";
        }

        /**
         * Site 6 event codes run from 0 to 12 but skip 3; the site 6 description map does list a
         * code 3.
         */
        public static class User { //我的
            static int site = 6;

            public static String enter = site + "\t0\t\t\t\t";

            public static String logout = site + "\t1\t\t\t\t";

            public static String topup = site + "\t2\t\t\t\t";

            public static String server = site + "\t4\t\t\t\t";

            public static String about = site + "\t5\t\t\t\t";

            public static String task = site + "\t6\t\t\t\t";

            public static String settings = site + "\t7\t\t\t\t";

            public static String gift = site + "\t8\t\t\t\t";

            public static String bonus = site + "\t9\t\t\t\t";

            public static String coupon = site + "\t10\t\t\t\t"; //优惠券

            public static String goods = site + "\t11\t\t\t\t"; //立即购买

            public static String edit = site + "\t12\t\t\t\t"; //编辑个人资料
        }

        /**
         * Site 7 covers entering, leaving, converting, success and failure with codes 0 to 4, and
         * none take parameters.
         */
        public static class ConvertGift { //兑换时长
            static int site = 7;

            public static String enter = site + "\t0\t\t\t\t";

            public static String exit = site + "\t1\t\t\t\t";

            public static String convert = site + "\t2\t\t\t\t";

            public static String success = site + "\t3\t\t\t\t";

            public static String failure = site + "\t4\t\t\t\t";
        }

        /**
         * Site 10 uses codes 0 to 4 for show, update click, cancel click, success and error,
         * matching the site "10" description map.
         */
        public static class Update { //更新
            static int site = 10;

            public static String show = site + "\t0\t\t\t\t";

            public static String clickUpdate = site + "\t1\t\t\t\t";

            public static String clickCancel = site + "\t2\t\t\t\t";

            public static String success = site + "\t3\t\t\t\t";

            public static String error = site + "\t4\t\t\t\t";
        }

        /**
         * Site 11 events from 0 to 15 carry no parameter except reportLineNumber.
         */
        public static class RunningCloudPc { //运行云电脑
            static int site = 11;

            public static String mobileNetwork = site + "\t0\t\t\t\t";

            public static String needWait = site + "\t1\t\t\t\t";

            public static String waiting = site + "\t2\t\t\t\t";

            public static String waitCancel = site + "\t3\t\t\t\t";

            public static String waitExit = site + "\t4\t\t\t\t";

            public static String waitExitConfirm = site + "\t5\t\t\t\t";

            public static String waitExitCancel = site + "\t6\t\t\t\t";

            public static String waitExitBackground = site + "\t7\t\t\t\t";

            public static String receiveStream = site + "\t8\t\t\t\t";

            public static String enterStream = site + "\t9\t\t\t\t";

            public static String cancelStream = site + "\t10\t\t\t\t";

            public static String streamTimeout = site + "\t11\t\t\t\t";

            /**
             * Public template with a raw {0}; reportLineNumberStr returns the filled form.
             */
            public static String reportLineNumber = site + "\t12\t{0}\t\t\t";

            /**
             * lineNum fills field 2 and is grouped as a number: 12 stays 12, while 1500 becomes
             * 1,500 in an English locale.
             */
            public static String reportLineNumberStr(int lineNum) {
                return MessageFormat.format(reportLineNumber, lineNum);
            }

            /**
             * Codes 13 to 15 report the request, its success and the node-quota case, each with no
             * parameter.
             */
            public static String reportRequestStream = site + "\t13\t\t\t\t"; //汇报请求串流请求数

            public static String reporRequestStreamSuccess = site + "\t14\t\t\t\t"; //汇报请求串流请求数-成功

            public static String reporRequestStreamQuota = site + "\t15\t\t\t\t"; //汇报请求串流请求数-节点额度不足
        }

        /**
         * Site 12 records use group 1 in field 1 and sub-codes 1 to 9 in field 2. The public
         * methods sit above the private templates they read, which works because the fields are
         * assigned during class initialization before any method can be called from outside. Site
         * 12 passes push's filter.
         */
        public static class Stream { //串流
            static int site = 12;

            /**
             * method, way and id fill fields 3, 4 and 5 in order, so start(1, 2, 300) gives 12, 1,
             * 1, 1, 2, 300, then empty fields.
             */
            public static String start(int method, int way, int id) {
                return MessageFormat.format(start, method, way, id);
            }

            /**
             * Its template leaves field 4 empty, so method lands in field 3, way in field 5 and
             * prePaid in field 6; connection(1, 2, 0) gives 12, 1, 2, 1, empty, 2, 0.
             */
            public static String connection(int method, int way, int prePaid) {
                return MessageFormat.format(connection, method, way, prePaid);
            }

            /**
             * Same field layout as connection, under sub-code 3.
             */
            public static String connectSuccess(int method, int way, int prePaid) {
                return MessageFormat.format(connectSuccess, method, way, prePaid);
            }

            /**
             * This template has no empty field after the first argument: method, way, prePaid and
             * reason fill fields 3 to 6. So way and prePaid sit one field earlier here than in
             * connection.
             */
            public static String connectFailure(int method, int way, int prePaid, int reason) {
                return MessageFormat.format(connectFailure, method, way, prePaid, reason);
            }

            /**
             * Same layout as connection, under sub-code 5.
             */
            public static String renderSuccess(int method, int way, int prePaid) {
                return MessageFormat.format(renderSuccess, method, way, prePaid);
            }

            /**
             * Only reason is recorded, in field 3 of sub-code 6.
             */
            public static String disConnection(int reason) {
                return MessageFormat.format(disConnection, reason);
            }

            /**请求串流失败并开始重试*/
            public static String streamFailureRetry(int id,
                                                    int methodId,
                                                    int wayId,
                                                    int streamErrorReportInt,
                                                    int buffingTimeMs,
                                                    int streamSkipFrameErrorReportInt,
                                                    int pressureLevel,
                                                    int decodeQueueReportInt) {
                // Positions after the three fixed fields: 3 id, 4 methodId, 5 wayId, 6 left empty,
                // 7 streamErrorReportInt, 8 buffingTimeMs, 9 streamSkipFrameErrorReportInt, 10
                // pressureLevel, 11 decodeQueueReportInt, then four empty fields. All are ints, so
                // a buffering time of 2500 ms is written as 2,500 in an English locale.
                return MessageFormat.format(streamFailureRetry, id,
                        methodId,
                        wayId,
                        streamErrorReportInt,
                        buffingTimeMs,
                        streamSkipFrameErrorReportInt,
                        pressureLevel,
                        decodeQueueReportInt);
            }

            /**
             * id, methodId and wayId fill fields 3, 4 and 5, the same positions start uses, under
             * sub-code 8.
             */
            public static String clientDisconnect(int id, int methodId, int wayId) {
                return MessageFormat.format(clientDisconnect, id, methodId, wayId);
            }

            /**
             * Same three-argument layout as clientDisconnect, under sub-code 9.
             */
            public static String decodeVideoError(int id, int methodId, int wayId) {
                return MessageFormat.format(decodeVideoError, id, methodId, wayId);
            }

            private static String start = site + "\t1\t1\t{0}\t{1}\t{2}\t\t\t\t\t\t\t\t\t\t"; //开始串流 method way id

            private static String connection = site + "\t1\t2\t{0}\t\t{1}\t{2}\t\t\t\t\t\t\t\t\t"; //连接中 id way preId

            private static String connectSuccess = site + "\t1\t3\t{0}\t\t{1}\t{2}\t\t\t\t\t\t\t\t\t"; //连接成功 id way preId

            private static String connectFailure = site + "\t1\t4\t{0}\t{1}\t{2}\t{3}\t\t\t\t\t\t\t\t\t"; //连接失败 id way preId reason

            private static String renderSuccess = site + "\t1\t5\t{0}\t\t{1}\t{2}\t\t\t\t\t\t\t\t\t"; //渲染成功 id way preId

            private static String disConnection = site + "\t1\t6\t{0}\t\t\t\t\t\t\t\t\t\t\t\t"; //断开连接 cloudPcId

            /**
             * Built from separate literals. After three fixed fields come three placeholders, an
             * empty field, five more placeholders, and finally four empty fields.
             */
            private static String streamFailureRetry = site + "\t1\t7\t" +
                    "{0}\t{1}\t{2}" +
                    "\t\t" +
                    "{3}\t{4}\t{5}\t{6}\t{7}" +
                    "\t\t\t\t"; //请求串流失败并开始重试

            private static String clientDisconnect = site + "\t1\t8\t{0}\t{1}\t{2}\t\t\t\t\t\t\t\t\t\t"; //客户端主动断开

            private static String decodeVideoError = site + "\t1\t9\t{0}\t{1}\t{2}\t\t\t\t\t\t\t\t\t\t"; //视频解码错误
        }

        /**
         * Site 1002 passes push's filter. q1 to q5 carry codes 0 to 4, the order of the 1002
         * description map.
         */
        public static class Quality {
            static int site = 1002;

            public static String q1 = site + "\t0\t\t\t\t";

            public static String q2 = site + "\t1\t\t\t\t";

            public static String q3 = site + "\t2\t\t\t\t";

            public static String q4 = site + "\t3\t\t\t\t";

            public static String q5 = site + "\t4\t\t\t\t";
        }

        /**
         * Site 13 pairs record a from id in field 2 and a to id in field 3.
         */
        public static class VirtualKeyboard { //虚拟键盘
            static int site = 13;

            public static String enter = site + "\t0\t\t\t\t";

            public static String addKeyboard = site + "\t1\t\t\t\t"; //点击添加自定义按件

            private static String useDiyKeyboard = site + "\t2\t{0}\t{1}\t\t"; //使用自定义键盘 fromId toId
            /**
             * useDiyKeyboard(4, 9) gives 13, 2, 4, 9. Both ints get locale grouping once they
             * reach four digits.
             */
            public static String useDiyKeyboard(int from, int to) {
                return MessageFormat.format(useDiyKeyboard, from, to);
            }

            private static String showCommend = site + "\t3\t{0}\t{1}\t\t"; //显示推荐按键 fromId toId
            public static String showCommend(int from, int to) {
                return MessageFormat.format(showCommend, from, to);
            }

            private static String useCommend = site + "\t4\t{0}\t{1}\t\t"; //使用推荐按键 fromId toId
            public static String useCommend(int from, int to) {
                return MessageFormat.format(useCommend, from, to);
            }

            public static String previewCommend = site + "\t5\t\t\t\t"; //预览推荐按键
        }

        /**
         * Site 17 codes 0 to 5 carry no parameter, and code 6 carries an end reason.
         */
        public static class StreamExit { //退出串流
            static int site = 17;

            public static String clickExit = site + "\t0\t\t\t\t";

            public static String confirmExit = site + "\t1\t\t\t\t";

            public static String cancelExit = site + "\t2\t\t\t\t";

            public static String background = site + "\t3\t\t\t\t";

            public static String topup = site + "\t4\t\t\t\t";

            public static String keyboards = site + "\t5\t\t\t\t";

            /**
             * Public with a raw {0}; streamingEndReasonStr gives the filled string.
             */
            public static String streamingEndReason = site + "\t6\t{0}\t\t\t";

            /**
             * reason fills field 2, so reason 7 gives 17, 6, 7.
             */
            public static String streamingEndReasonStr(int reason) {
                return MessageFormat.format(streamingEndReason, reason);
            }
        }

        public static class MouseMode { //鼠标模式
            static int site = 16;

            public static String touchPad = site + "\t0\t\t\t\t";

            public static String touch = site + "\t1\t\t\t\t";
        }

        /**
         * Site 1001 passes push's filter, and its only template has no event code.
         */
        public static class StreamInfoLite { //码率
            static int site = 1001;

            /**
             * The cloud PC id fills field 1, the position other sites use for the event code, and
             * way fills field 2. So id "pc1" with way 0 gives 1001, pc1, 0.
             */
            public static String net(String cloudPcId, int way) {
                return MessageFormat.format(net, cloudPcId, way);
            }

            private static final String net = site + "\t{0}\t{1}\t\t\t";
        }

        /**
         * Same two-parameter layout as StreamInfoLite, but site 28 is outside push's filter.
         */
        public static class StreamInfo { //码率上报
            static int site = 28;

            public static String net(String cloudPcId, int way) {
                return MessageFormat.format(net, cloudPcId, way);
            }

            /**
             * Six public int codes, 0 through 5, kept beside the template; none of this class's
             * templates embeds them.
             */
            public static int decode_error = 1;

            public static int skip_frame_error = 2;

            public static int play_error = 0;

            public static int common = 3;

            public static int skip_frame_5 = 4;

            public static int bitrate_change = 5;

            private static final String net = site + "\t{0}\t{1}\t\t\t";
        }

        /**
         * Site 1003 passes push's filter. Codes 0 to 5 cover 30, 60, auto, 90, 120 and 144 fps.
         */
        public static class Frame { //帧率
            static int site = 1003;


            public static String f30 = site + "\t0\t\t\t\t";

            public static String f60 = site + "\t1\t\t\t\t";

            public static String fAuto = site + "\t2\t\t\t\t";

            /**
             * Codes 3 to 5 are described only in the 1003 map, not in the site 15 map.
             */
            public static String f90 = site + "\t3\t\t\t\t"; //90帧

            public static String f120 = site + "\t4\t\t\t\t"; //120帧

            public static String f144 = site + "\t5\t\t\t\t"; //144帧
        }

        public static class appUrlShare { //H5拉起的分享页面
            static int site = 26;

            public static String qqShare = site + "\t0\t\t\t\t"; //分享到QQ
            public static String weixinShare = site + "\t1\t\t\t\t"; //分享到微信
            public static String wechatCircleShare = site + "\t2\t\t\t\t"; //分享到朋友圈
            public static String urlCopy = site + "\t3\t\t\t\t"; //复制URL
        }

        public static class UserMaterial { //个人中心编辑用户资料页面
            static int site = 25;

            public static String enter = site + "\t0\t\t\t\t"; //用户点击了编辑资料按钮
        }

        public static class FunctionButton { //串流中功能按钮
            static int site = 24;

            public static String input_method = site + "\t0\t\t\t\t"; //切换输入法
            public static String switch_app = site + "\t1\t\t\t\t"; //应用切换
            public static String task_manager = site + "\t2\t\t\t\t"; //任务管理器
            public static String return_home = site + "\t3\t\t\t\t"; //回到桌面
            public static String game_menu = site + "\t4\t\t\t\t"; //游戏菜单
        }

        /**
         * These templates keep a raw {0} and have no formatting helper here, so a caller must fill
         * them, for example with one of the p methods.
         */
        public static class DIYKeyboard {
            static int site = 23;

            public static String enter = site + "\t0\t{0}\t\t\t"; //进入编辑或创建虚拟键盘界面

            public static String keyboard = site + "\t1\t{0}\t\t\t";

            public static String gamepad = site + "\t2\t{0}\t\t\t";
        }

        /**
         * Every quick-start template has one {0} in field 2, filled through start(String, int).
         */
        public static class QuickStart { //快速启动
            static int site = 22;

            public static String enter = site + "\t0\t{0}\t\t\t";  //进入快速启动
            public static String exit = site + "\t1\t{0}\t\t\t";  //退出快速启动
            public static String pay = site + "\t2\t{0}\t\t\t";  //进入付费区
            public static String free = site + "\t3\t{0}\t\t\t";  //进入体验区
            public static String testSpeed = site + "\t4\t{0}\t\t\t";  //点击测速
            public static String start = site + "\t5\t{0}\t\t\t";  //点击快速启动
            public static String clickMoreNode = site + "\t6\t{0}\t\t\t";  //点击选区
            public static String clickMoreStart = site + "\t7\t{0}\t\t\t";  //点击选区中的启动
            public static String startServiceSuccess = site + "\t8\t{0}\t\t\t";  //启动成功
            /**
             * method is the pattern, not a code: start(QuickStart.pay, 8) gives 22, 2, 8.
             */
            public static String start(String method, int id) {
                return MessageFormat.format(method, id);
            }
        }

        /**
         * Site 20 codes 0 to 12 mirror the "0" to "12" keys of the site 20 description map.
         */
        public static class Topup { //充值
            static int site = 20;

            public static String enter = site + "\t0\t\t\t\t"; //进入充值页面

            public static String exit = site + "\t1\t\t\t\t"; //退出充值页面

            public static String clickTopupHistory = site + "\t2\t\t\t\t"; //点击充值记录

            public static String clickPay = site + "\t3\t\t\t\t"; //点击支付

            public static String alipay = site + "\t4\t\t\t\t"; //选择支付宝支付

            public static String wechatPay = site+"\t5\t\t\t\t"; //充值页-选择微信支付支付

            public static String success = site + "\t6\t\t\t\t"; //返回充值成功

            public static String failure = site + "\t7\t\t\t\t"; //返回充值失败

            public static String unknown = site + "\t8\t\t\t\t"; //未返回充值信息

            public static String clickOffcialAccount = site+"\t9\t\t\t\t";//点击去关注公众号

            public static String clickAutoPay = site+"\t10\t\t\t\t"; //点击自动续费详情

            private static String clickGoods = site+"\t11\t{0}\t\t\t"; //点击某商品立即充值
            /**
             * which fills field 2 of event 11, so clickGoods(2) gives 20, 11, 2.
             */
            public static String clickGoods(int which) {
                return MessageFormat.format(clickGoods, which);
            }

            public static String clickGift = site+"\t12\t\t\t\t"; //点击兑换时长
        }

        /**
         * Site 30 records the start of a check and its pass or fail, with no parameters.
         */
        public static class Check {
            static int site = 30;

            public static String check = site + "\t0\t\t\t\t";

            public static String success = site + "\t1\t\t\t\t";

            public static String failure = site + "\t2\t\t\t\t";
        }

        /**
         * Site 31 mixes plain events and single-parameter templates in field 2.
         */
        public static class GameSearch {
            static int site = 31;

            public static String enter = site + "\t0\t\t\t\t"; //搜索-进入搜索

            public static String startSearch = site + "\t1\t\t\t\t"; //搜索-开始搜索

            public static String recommendLaunch = site + "\t2\t{0}\t\t\t"; //搜索-搜索界面推荐启动

            public static String fastLaunch = site + "\t3\t{0}\t\t\t"; //搜索-搜索词的快速启动

            public static String selectedLaunch = site + "\t4\t{0}\t\t\t"; //搜索-选区的启动

            public static String haveSearchResult = site + "\t5\t\t\t\t"; //搜索-有搜索结果

            private static String noSearchResult = site + "\t6\t{0}\t\t\t";

            /**
             * words is a String and is inserted without number formatting, so "abc" gives 31, 6,
             * abc. A tab inside words would add fields to the record.
             */
            public static String noResult(String words) {
                return MessageFormat.format(noSearchResult, words);
            }

            private static String searchWordsFmt = site + "\t7\t{0}\t\t\t";

            public static String searchWordsStr(String words) {
                return MessageFormat.format(searchWordsFmt, words);
            }

            private static String searchResultMapCountFmt = site + "\t8\t{0}\t\t\t";

            /**
             * count is an int, so 12000 results become 12,000 in an English locale.
             */
            public static String searchResultMapCountStr(int count) {
                return MessageFormat.format(searchResultMapCountFmt, count);
            }

            /**
             * Same pattern-as-first-argument contract as Commend.p.
             */
            public static String pushRecommendGameSearch(String index, int id) {
                return MessageFormat.format(index, id);
            }
        }

        /**
         * Same layout and helpers as Commend, under site 29.
         */
        public static class DiscoverRankList {
            static int site = 29;

            public static String show = site + "\t0\t\t\t\t";

            public static String clickGameDetail(int index) {
                return MessageFormat.format(clickGameDetail, index);
            }

            public static String p(String index, int id) {
                return MessageFormat.format(index, id);
            }

            private static String clickGameDetail = site + "\t1\t{0}\t\t\t";

            public static String startService = site + "\t2\t{0}\t\t\t";

            public static String startServiceSuccess = site + "\t3\t{0}\t\t\t";

            public static String selectedNodeService = site + "\t4\t{0}\t\t\t";

            public static String clickMoreStart = site + "\t5\t{0}\t\t\t";
        }

        /**
         * Site 34 covers showing the prompt, requesting verification and the result code.
         */
        public static class IdVerification {
            static int site = 34;

            public static String show = site + "\t0\t\t\t\t"; // 弹出实名认证

            public static String doAuth = site + "\t1\t\t\t\t"; //请求认证

            public static String authResult = site + "\t2\t{0}\t\t\t"; // 认证结果
            public static String authResultStr(int authResult) {
                // The field is qualified because the int parameter of the same name hides it.
                // Unqualified, the int would be passed as the pattern, and format takes a String
                // there.
                return MessageFormat.format(IdVerification.authResult, authResult);
            }
        }

        /**
         * Site 33 records the active keyboard pair on show and plain click events otherwise.
         */
        public static class Keyboard {
            static int site = 33;

            public static String show(UserKeyboardBean userKeyboardBean) {
                // A null bean yields "0". Otherwise the public and user keyboard ids are joined
                // with a comma, so ids 5 and 7 give 33, 0, 5,7. The argument is already a String,
                // so no digit grouping is applied.
                return MessageFormat.format(Keyboard.show, userKeyboardBean != null ? userKeyboardBean.getPublicKeyboardId() + "," + userKeyboardBean.getUserKeyboardId() : "0");
            }

            private static String show = site + "\t0\t{0}\t\t\t"; //虚拟按键显示

            public static String clickSwitch = site + "\t1\t\t\t\t"; //虚拟按键-点击切换

            public static String clickEdit = site + "\t2\t\t\t\t"; //虚拟按键-点击编辑
        }

        /**
         * Same layout and helpers as Commend, under site 32.
         */
        public static class FindApplicationList {
            static int site = 32;

            public static String clickGameDetail(int index) {
                return MessageFormat.format(clickGameDetail, index);
            }

            public static String p(String index, int id) {
                return MessageFormat.format(index, id);
            }

            public static String show = site + "\t0\t\t\t\t"; //发现应用-展示

            private static String clickGameDetail = site + "\t1\t{0}\t\t\t"; //发现应用-进入详情页

            public static String startService = site + "\t2\t{0}\t\t\t"; //发现应用-申请调度

            public static String startServiceSuccess = site + "\t3\t{0}\t\t\t";

            public static String selectedNodeService = site + "\t4\t{0}\t\t\t";

            public static String clickMoreStart = site + "\t5\t{0}\t\t\t";

        }

        /**
         * Site 1005 passes push's filter; both events carry a single value in field 2.
         */
        public static class WebLoadState {
            static int site = 1005;

            /**
             * error is inserted as text, so a tab or newline in it would change how the record
             * splits.
             */
            public static String loadErrorStr(String error) {
                return MessageFormat.format(loadError, error);
            }

            public static String loadError = site + "\t0\t{0}\t\t\t";

            /**
             * time is a long and is grouped by the default locale, so 12345 becomes 12,345 in an
             * English locale.
             */
            public static String loadTime(long time) {
                return MessageFormat.format(loadTime, time);
            }

            public static String loadTime = site + "\t1\t{0}\t\t\t";
        }

        /**
         * Site 1004 passes push's filter. Codes 0 to 2 cover 100, 125 and 150 percent.
         */
        public static class DPI {
            static int site = 1004;

            public static String dpi_100 = site + "\t0\t\t\t\t"; //设置dpi -> 100%
            public static String dpi_125 = site + "\t1\t\t\t\t"; //设置dpi -> 125%
            public static String dpi_150 = site + "\t2\t\t\t\t"; //设置dpi -> 150%
        }
    }

    static {
        /*启动*/
        Map<String, String> enterLogMap = new HashMap<>();
        // Each block builds one description map and registers it under its site id as a string.
        // logMaps is private, and within this class only print reads it.
        enterLogMap.put("0", "启动应用");
        logMaps.put("1", enterLogMap);

        /*协议*/
        Map<String, String> potocolLogMap = new HashMap<>();
        potocolLogMap.put("0", "出现协议");
        potocolLogMap.put("1", "点击同意协议");
        potocolLogMap.put("2", "点击不同意协议");
        logMaps.put("2", potocolLogMap);

        /*登录*/
        Map<String, String> loginLogMap = new HashMap<>();
        // Login keys join the group and sub-code found in fields 1 and 2 of Login templates, so
        // they line up with the key print builds.
        loginLogMap.put("2-1", "登录-获取验证码");
        loginLogMap.put("2-2", "登录-获取验证码-成功");
        loginLogMap.put("2-3", "登录-获取验证码-失败");
        loginLogMap.put("2-4", "登录-登录按钮-点击");
        loginLogMap.put("2-5", "登录-登录成功");
        loginLogMap.put("2-6", "登录-登录失败");
        loginLogMap.put("2-7", "登录-同意协议-点击");
        loginLogMap.put("2-8", "登录-微信登录-点击");
        loginLogMap.put("4-1", "登录-微信-已登陆");
        loginLogMap.put("4-2", "登录-自动授权");
        loginLogMap.put("4-3", "登录-登录页面点击发起授权");
        loginLogMap.put("4-4", "登录-绑定手机号后再次发起授权");
        loginLogMap.put("4-5", "登录-页面停留");
        loginLogMap.put("4-6", "登录-微信授权返回");
        loginLogMap.put("4-7", "登录-获取授权信息成功");
        loginLogMap.put("4-8", "登录-获取授权信息失败");
        loginLogMap.put("4-9", "登录-登录完成");
        loginLogMap.put("4-10", "登录-缺少token");
        loginLogMap.put("4-11", "登录-获取token失败");

        /*绑定手机号*/
        loginLogMap.put("5-1", "登录-绑定手机号-展示");
        loginLogMap.put("5-2", "登录-绑定手机号-关闭");
        loginLogMap.put("5-3", "登录-绑定手机号-手机号码-聚焦");
        loginLogMap.put("5-4", "登录-绑定手机号-发送验证码-点击");
        loginLogMap.put("5-5", "登录-绑定手机号-发送验证码-成功");
        loginLogMap.put("5-6", "登录-绑定手机号-发送验证码-失败");
        loginLogMap.put("5-7", "登录-绑定手机号-验证码-聚焦");
        loginLogMap.put("5-8", "登录-绑定手机号-绑定-点击");
        loginLogMap.put("5-9", "登录-绑定手机号-绑定-成功");
        loginLogMap.put("5-10", "登录-绑定手机号-绑定-失败");

        logMaps.put("3", loginLogMap);

        /*云电脑*/
        Map<String, String> cloudPcLogMap = new HashMap<>();
        cloudPcLogMap.put("0", "云电脑Tab-进入云电脑页面");
        cloudPcLogMap.put("1", "云电脑Tab-点击banner");
        cloudPcLogMap.put("2", "云电脑Tab-点击重新测速");
        cloudPcLogMap.put("3", "云电脑Tab-点击运行云电脑");
        cloudPcLogMap.put("4", "云电脑Tab-点击签到");
        cloudPcLogMap.put("5", "云电脑Tab-点击快速启动列表");
        cloudPcLogMap.put("6", "云电脑Tab-点击付费专区运行云电脑");
        cloudPcLogMap.put("7", "云电脑Tab-点击体验专区运行云电脑");
        cloudPcLogMap.put("8", "云电脑Tab-点击运营位查看详情");
        cloudPcLogMap.put("9", "云电脑Tab-点击回到云电脑按钮");
        cloudPcLogMap.put("10", "未知埋点");
        cloudPcLogMap.put("11", "云电脑Tab-点击快速启动第一个");
        cloudPcLogMap.put("12", "云电脑Tab-点击快速启动第二个");
        cloudPcLogMap.put("13", "云电脑Tab-点击快速启动第三个");
        cloudPcLogMap.put("14", "云电脑Tab-点击快速启动第四个");
        cloudPcLogMap.put("15", "云电脑Tab-点击快速启动第五个进入云电脑页面");
        cloudPcLogMap.put("16", "云电脑Tab-点击中间运营位");
        cloudPcLogMap.put("17", "云电脑Tab-出现霸屏弹窗");
        cloudPcLogMap.put("18", "云电脑Tab-点击霸屏弹窗");
        cloudPcLogMap.put("19", "云电脑Tab-出现时长不足弹窗提醒");
        cloudPcLogMap.put("20", "云电脑Tab-在线时长不足弹窗提醒中点击充值");
        cloudPcLogMap.put("21", "云电脑Tab-点击列表运营位");
        logMaps.put("4", cloudPcLogMap);

        /*发现游戏*/
        Map<String, String> discoverLogMap = new HashMap<>();
        discoverLogMap.put("0", "发现游戏-点击发现Tab");
        discoverLogMap.put("1", "发现游戏-点击进入游戏详情页");
        discoverLogMap.put("2", "发现游戏-游戏详情页点快速启动");
        discoverLogMap.put("3", "发现游戏-正式发起串流");
        discoverLogMap.put("4", "发现游戏-付费区选区运行云电脑");
        discoverLogMap.put("5", "发现游戏-体验区选区运行云电脑");
        logMaps.put("5", discoverLogMap);

        /*我的*/
        Map<String, String> userLogMap = new HashMap<>();
        userLogMap.put("0", "我的-进入我的");
        userLogMap.put("1", "我的-点击退出登录");
        userLogMap.put("2", "我的-点击充值");
        userLogMap.put("3", "我的-点击我的时长查看详情");
        userLogMap.put("4", "我的-点击客服");
        userLogMap.put("5", "我的-点击关于");
        userLogMap.put("6", "我的-点击任务或签到抽奖");
        userLogMap.put("7", "我的-点击设置");
        userLogMap.put("8", "我的-点击兑换");
        userLogMap.put("9", "我的-我的奖金");
        userLogMap.put("10", "我的-优惠券");
        userLogMap.put("11", "我的-立即购买");
        userLogMap.put("12", "我的-编辑个人资料");
        logMaps.put("6", userLogMap);

        /*兑换时长*/
        Map<String, String> convertGiftLogMap = new HashMap<>();
        convertGiftLogMap.put("0", "兑换时长-进入兑换时长");
        convertGiftLogMap.put("1", "兑换时长-退出兑换");
        convertGiftLogMap.put("2", "兑换时长-点击兑换");
        convertGiftLogMap.put("3", "兑换时长-兑换成功");
        convertGiftLogMap.put("4", "兑换时长-兑换失败");
        logMaps.put("7", convertGiftLogMap);

        /*客服*/
        Map<String, String> serviceLogMap = new HashMap<>();
        serviceLogMap.put("0", "客服-进入客服");
        serviceLogMap.put("1", "客服-退出客服");
        serviceLogMap.put("2", "客服-在线客服");
        serviceLogMap.put("3", "客服-电话客服");
        serviceLogMap.put("4", "客服-用户QQ群");
        logMaps.put("8", serviceLogMap);

        /*关于*/
        Map<String, String> aboutLogMap = new HashMap<>();
        aboutLogMap.put("0", "关于-进入关于");
        aboutLogMap.put("1", "关于-退出关于");
        aboutLogMap.put("2", "关于-版本更新");
        aboutLogMap.put("3", "关于-微信公众号");
        aboutLogMap.put("4", "关于-官网");
        aboutLogMap.put("5", "关于-微博");
        aboutLogMap.put("6", "关于-使用协议");
        aboutLogMap.put("7", "关于-隐私协议");
        logMaps.put("9", aboutLogMap);

        /*更新*/
        Map<String, String> updateLogMap = new HashMap<>();
        updateLogMap.put("0", "更新-弹出更新");
        updateLogMap.put("1", "更新-立即更新");
        updateLogMap.put("2", "更新-下次再说");
        updateLogMap.put("3", "更新-下载更新成功");
        updateLogMap.put("4", "更新-下载更新失败");
        logMaps.put("10", updateLogMap);

        /*运行云电脑*/
        Map<String, String> runningLogMap = new HashMap<>();
        runningLogMap.put("0", "运行云电脑-处于移动网络");
        runningLogMap.put("1", "运行云电脑-需要排队");
        runningLogMap.put("2", "运行云电脑-确认排队");
        runningLogMap.put("3", "运行云电脑-取消排队");
        runningLogMap.put("4", "运行云电脑-开始排队后退出排队");
        runningLogMap.put("5", "运行云电脑-确定退出排队");
        runningLogMap.put("6", "运行云电脑-再等等");
        runningLogMap.put("7", "运行云电脑-后台排队");
        runningLogMap.put("8", "运行云电脑-找到资源");
        runningLogMap.put("9", "运行云电脑-立即进入");
        runningLogMap.put("10", "运行云电脑-取消进入");
        runningLogMap.put("11", "运行云电脑-超时不进入");
        runningLogMap.put("12", "运行云电脑-汇报排队等待\u2f08数");
        logMaps.put("11", runningLogMap);

        /*串流*/
        Map<String, String> mp4FailLogMap3 = new HashMap<>();
        // Stream descriptions use group-sub keys such as "1-7", matching the sub-codes in Stream
        // templates.
        mp4FailLogMap3.put("1-1", "串流-开始串流");
        mp4FailLogMap3.put("1-2", "串流-连接中");
        mp4FailLogMap3.put("1-3", "串流-连接成功");
        mp4FailLogMap3.put("1-4", "串流-连接失败");
        mp4FailLogMap3.put("1-5", "串流-渲染成功");
        mp4FailLogMap3.put("1-6", "串流-断开连接");
        mp4FailLogMap3.put("1-7", "串流-串流失败重试");
        mp4FailLogMap3.put("1-8", "串流-客户端主动断开");
        logMaps.put("12", mp4FailLogMap3);

        /*虚拟按键*/
        Map<String, String> virtualKeyboardLogMap = new HashMap<>();
        virtualKeyboardLogMap.put("0", "虚拟键盘-全部键盘");
        virtualKeyboardLogMap.put("1", "虚拟键盘-点击添加自定义按键");
        virtualKeyboardLogMap.put("2", "虚拟键盘-使用自定义键盘");
        virtualKeyboardLogMap.put("3", "虚拟键盘-推荐按键");
        virtualKeyboardLogMap.put("4", "虚拟键盘-使用推荐键盘");
        virtualKeyboardLogMap.put("5", "虚拟键盘-预览推荐按键");
        logMaps.put("13", virtualKeyboardLogMap);

        /*清晰度*/
        Map<String, String> qualityLogMap = new HashMap<>();
        qualityLogMap.put("0", "清晰度-流畅");
        qualityLogMap.put("1", "清晰度-高清");
        qualityLogMap.put("2", "清晰度-超清");
        qualityLogMap.put("3", "清晰度-原画");
        qualityLogMap.put("4", "清晰度-自动");
        logMaps.put("14", qualityLogMap);

        /*帧率*/
        Map<String, String> frameLogMap = new HashMap<>();
        frameLogMap.put("0", "fps-30帧");
        frameLogMap.put("1", "fps-60帧");
        frameLogMap.put("2", "fps-自动");
        logMaps.put("15", frameLogMap);

        /*鼠标模式*/
        Map<String, String> mouseModeLogMap = new HashMap<>();
        mouseModeLogMap.put("0", "鼠标模式-切换为触控板");
        mouseModeLogMap.put("1", "鼠标模式-切换为touch");
        logMaps.put("16", mouseModeLogMap);

        /*结束*/
        Map<String, String> streamExitLogMap = new HashMap<>();
        streamExitLogMap.put("0", "结束-点击结账退出");
        streamExitLogMap.put("1", "结束-确认退出");
        streamExitLogMap.put("2", "结束-取消退出");
        streamExitLogMap.put("3", "结束-点击暂时挂机");
        streamExitLogMap.put("4", "结束-点击充值");
        streamExitLogMap.put("5", "结束-点击虚拟按键库");
        streamExitLogMap.put("6", "结束-原因明细");
        logMaps.put("17", streamExitLogMap);

        /*充值*/
        Map<String, String> payLogMap = new HashMap<>();
        payLogMap.put("0", "充值-点击进入充值页面");
        payLogMap.put("1", "充值-退出充值页面");
        payLogMap.put("2", "充值-点击充值记录");
        payLogMap.put("3", "充值-点击支付");
        payLogMap.put("4", "充值-选择支付宝支付");
        payLogMap.put("5", "充值-充值页-选择微信支付支付");
        payLogMap.put("6", "充值-返回充值成功");
        payLogMap.put("7", "充值-返回充值失败");
        payLogMap.put("8", "充值-未返回充值信息");
        payLogMap.put("9", "充值-点击去关注公众号");
        payLogMap.put("10", "充值-点击自动续费详情");
        payLogMap.put("11", "充值-点击某商品立即充值");
        payLogMap.put("12", "充值-点击兑换时长");
        logMaps.put("20", payLogMap);

        /*分享与签到*/
        Map<String, String> signShareLogMap = new HashMap<>();
        signShareLogMap.put("0", "分享与签到-入分享与签到");
        signShareLogMap.put("1", "分享与签到-退出分享与签到");
        signShareLogMap.put("2", "分享与签到-点击签到");
        signShareLogMap.put("3", "分享与签到-点击微信好友分享");
        signShareLogMap.put("4", "分享与签到-点击朋友圈分享");
        signShareLogMap.put("5", "分享与签到-点击QQ好友分享");
        signShareLogMap.put("6", "分享与签到-点击QQ空间分享");
        signShareLogMap.put("7", "分享与签到-点击微博分享");
        signShareLogMap.put("8", "分享与签到-点击签到");
        signShareLogMap.put("9", "分享与签到-点击去抽奖");
        signShareLogMap.put("10", "分享与签到-点击奖券有效期说明");
        signShareLogMap.put("11", "分享与签到-转盘曝光");
        signShareLogMap.put("12", "分享与签到-关闭转盘");
        signShareLogMap.put("13", "分享与签到-奖品展示");
        signShareLogMap.put("14", "分享与签到-点击启动抽奖");
        signShareLogMap.put("15", "分享与签到-点击活动规则");
        logMaps.put("21", signShareLogMap);

        /*快速启动*/
        Map<String, String> quickStartLogMap = new HashMap<>();
        quickStartLogMap.put("0", "进入快速启动-选节点界面");
        quickStartLogMap.put("1", "退出快速启动");
        quickStartLogMap.put("2", "进入付费专区");
        quickStartLogMap.put("3", "进入体验专区");
        quickStartLogMap.put("4", "点击测速");
        quickStartLogMap.put("5", "点击快速启动");
        quickStartLogMap.put("6", "点击选区");
        quickStartLogMap.put("7", "点击选区中的启动");
        logMaps.put("22", quickStartLogMap);

        /*DIY键盘*/
        Map<String, String> DIYKeyboardMap = new HashMap<>();
        DIYKeyboardMap.put("0", "编辑或创建自定义键盘");
        DIYKeyboardMap.put("1", "创建自定义键盘");
        DIYKeyboardMap.put("2", "创建自定义手柄");
        logMaps.put("23", DIYKeyboardMap);

        /*串流快捷键*/
        Map<String, String> functionButtonLogMap = new HashMap<>();
        functionButtonLogMap.put("0", "串流快捷键-切换输入法");
        functionButtonLogMap.put("1", "串流快捷键-切换应用");
        functionButtonLogMap.put("2", "串流快捷键-任务管理器");
        functionButtonLogMap.put("3", "串流快捷键-回到桌面");
        functionButtonLogMap.put("4", "串流快捷键-游戏菜单");
        logMaps.put("24", functionButtonLogMap);

        /*个人中心编辑个人资料*/
        Map<String, String> userMaterialMap = new HashMap<>();
        userMaterialMap.put("0", "个人中心编辑资料-进入");
        logMaps.put("25", userMaterialMap);

        /*H5拉起的分享页面*/
        Map<String, String> appUrlShareLogMap = new HashMap<>();
        appUrlShareLogMap.put("0", "H5拉起的分享页面-分享到QQ");
        appUrlShareLogMap.put("1", "H5拉起的分享页面-分享到微信");
        appUrlShareLogMap.put("2", "H5拉起的分享页面-分享到朋友圈");
        appUrlShareLogMap.put("3", "H5拉起的分享页面-复制url");
        logMaps.put("26", appUrlShareLogMap);

        /*外链分享*/
        Map<String, String> externalShareMap = new HashMap<>();
        externalShareMap.put("0", "外链分享-点击切换输入法");
        externalShareMap.put("1", "外链分享-点击切换应用");
        externalShareMap.put("2", "外链分享-点击任务管理器");
        externalShareMap.put("3", "外链分享-点击回到桌面");
        logMaps.put("27", externalShareMap);

        /*串流参数上报*/
        Map<String, String> streamInfoLogMap = new HashMap<>();
        streamInfoLogMap.put("0", "串流参数上报");
        logMaps.put("28", streamInfoLogMap);

        /*发现榜单*/
        Map<String, String> discoverRankListLogMap = new HashMap<>();
        discoverRankListLogMap.put("0", "发现榜单-进入榜单");
        discoverRankListLogMap.put("1", "发现榜单-点击进入游戏详情页");
        discoverRankListLogMap.put("2", "发现榜单-在游戏详情页中点击快速启动");
        discoverRankListLogMap.put("3", "发现榜单-申请调度\n");logMaps.put("29", discoverRankListLogMap);

        /*防止挂机上报*/
        Map<String, String> checkMap = new HashMap<>();
        checkMap.put("0", "防止挂机-开始校验");
        checkMap.put("1", "防止挂机-校验通过");
        checkMap.put("2", "防止挂机-校验失败");
        logMaps.put("30", checkMap);

        Map<String, String> gameSearchMap = new HashMap<>();
        gameSearchMap.put("0", "搜索-进入搜索");
        gameSearchMap.put("1", "搜索-在搜索中快速启动游戏");
        logMaps.put("31", gameSearchMap);

        Map<String, String> findAppMap = new HashMap<>();
        findAppMap.put("0", "发现应用-展示");
        findAppMap.put("1", "发现应用-进入详情页");
        findAppMap.put("2", "发现应用-申请调度");
        logMaps.put("32", findAppMap);

        Map<String, String> keyboardMap = new HashMap<>();
        keyboardMap.put("0", "虚拟按键-虚拟按键显示");
        keyboardMap.put("1", "虚拟按键-点击切换");
        keyboardMap.put("2", "虚拟按键-点击编辑");
        logMaps.put("33", keyboardMap);

        Map<String, String> idVerificationMap = new HashMap<>();
        idVerificationMap.put("0", "实名认证-弹出实名认证");
        idVerificationMap.put("1", "实名认证-请求认证");
        idVerificationMap.put("2", "实名认证-认证结果");
        logMaps.put("34", idVerificationMap);

        Map<String, String> streamInfoLiteLogMap = new HashMap<>();
        streamInfoLiteLogMap.put("0", "串流参数上报");
        // The key is taken from the nested class's field rather than a literal, so it follows any
        // change to that site number. Reading the field also initializes StreamInfoLite.
        logMaps.put(String.valueOf(Site.StreamInfoLite.site), streamInfoLiteLogMap);

        // Quality templates use site 1002, so this is the map print finds for them; the map under
        // "14" holds the same five entries.
        Map<String, String> qualityMap = new HashMap<>();
        qualityMap.put("0", "清晰度-流畅");
        qualityMap.put("1", "清晰度-高清");
        qualityMap.put("2", "清晰度-超清");
        qualityMap.put("3", "清晰度-原画");
        qualityMap.put("4", "清晰度-自动");
        logMaps.put(String.valueOf(Site.Quality.site), qualityMap);

        // Six entries, codes 0 to 5, covering every Frame template including 90, 120 and 144 fps.
        Map<String, String> frameMap = new HashMap<>();
        frameMap.put("0", "fps-30帧");
        frameMap.put("1", "fps-60帧");
        frameMap.put("2", "fps-自动");
        frameMap.put("3", "fps-90帧");
        frameMap.put("4", "fps-120帧");
        frameMap.put("5", "fps-144帧");
        logMaps.put(String.valueOf(Site.Frame.site), frameMap);

        // Keyed by the DPI class's site so the three DPI templates resolve to these descriptions.
        Map<String, String> dpiMap = new HashMap<>();
        dpiMap.put("0", "设置dpi -> 100%");
        dpiMap.put("1", "设置dpi -> 125%");
        dpiMap.put("2", "设置dpi -> 150%");
        logMaps.put(String.valueOf(Site.DPI.site), dpiMap);
    }

    /**
     * 上报埋点数据
     * @param record 待汇报的字段
     */
    public static void push(String record) {
        // Returning here means a null record is neither logged nor posted.
        if (record == null) {
            return;
        }
        try {
            // split drops trailing empty strings, so "6\t0\t\t\t\t" becomes ["6", "0"]. Only
            // tsv[0] is examined, and the original unsplit record is what gets posted. An empty
            // record yields [""], which matches no site.
            String[] tsv = record.split("\t");
            // tsv[0]:站点
            // tsv[1]:事件
            // tsv[2]:参数1
            // tsv[...]:参数n
            if (tsv[0] == null) {
                return;
            }
            // 只上报以下站点：登录、串流、网页状态、清晰度、串流参数、fps、dpi
            if (!Arrays.stream(new int[]{
                        Site.Login.site, Site.Stream.site, Site.WebLoadState.site,
                        Site.Quality.site, Site.StreamInfoLite.site, Site.Frame.site, Site.DPI.site
                    })
                    .anyMatch(t -> String.valueOf(t).equals(tsv[0]))) {
                // Reached when the site field is not exactly 3, 12, 1005, 1002, 1001, 1003 or
                // 1004. Site.Login.verificationCode starts with "3" and passes, while
                // Site.User.enter starts with "6" and stops here. Matching is by exact string, so
                // "03" would not pass.
                return;
            }
            // Only records that passed the filter reach this debug log.
            LogUtils.LOGD(TAG, "type result: " + record);
            // The post goes through NetUtil with the shared listener. Network failures appear only
            // in that listener's log, and exceptions thrown synchronously are caught below.
            NetUtil.postString(record, listener);
        } catch (Exception e) {
            // The stack trace is printed and the exception swallowed, so no exception from split
            // or posting reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Sends the record with the caller's tag through NetUtil.postMonitorString. There is no null
     * check and no site filter, and any exception is printed and swallowed, as in push.
     */
    public static void pushMonitor(Object tag, String record) {
        try {
            NetUtil.postMonitorString(tag, record, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a readable description for a record. Field 0 picks the site map, and fields 1 and 2
     * are joined as "group-sub": "3\t2\t1\t..." finds key "2-1" in the site 3 map. When no map
     * exists for the site, the raw record is logged instead.
     */
    private static void print(String record) {
        if(record == null){
            return;
        }

        String[] tsv = record.split("\t");
        // Counts only fields up to the last non-empty one, because split drops trailing empty
        // strings.
        if (tsv.length < 2) {
            return;
        }

        try {
            // The site key is compared as text, so "1002" finds the map registered through
            // String.valueOf(Site.Quality.site).
            Map<String, String> logMap = logMaps.get(tsv[0]);
            // For a Stream record "12\t1\t7\t..." the key is "1-7", which the site 12 map
            // describes as a retry after stream failure.
            String fullEvent = logMap != null ? logMap.get(String.format("%s-%s", tsv[1], tsv[2])) : record;
            LogUtils.LOGD(TAG, "report:" + fullEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
