/*
 * Runs an Alipay payment off the UI thread. pay starts an AsyncTask with the server JSON. doPay
 * rebuilds an order string from the nested payInfo object and passes it to the Alipay SDK's
 * PayTask.payV2, which blocks until the user returns. Status codes reach the callback as SWPay
 * constants, posted to the main looper after 100 ms. User messages go through publishProgress, so
 * they are shown as toasts on the UI thread.
 */
package com.renrivia.game.ui.me.topup.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.zalrilor.lib.Zalrilor;

public class Alipay {

    /**
     * Returns at once. The outcome is reported only through the callback, which may be null.
     */
    public static void pay(JSONObject jsonObject,AliPayResultCallback callback) {
        AlipayTask task = new AlipayTask();
        task.setCallback(callback);
        task.execute(jsonObject);
    }

    /**
     * Takes JSONObject input, publishes String messages for toasts, and returns no result.
     */
    private static class AlipayTask extends AsyncTask<JSONObject, String, Void> {
        private AliPayResultCallback callback;

        public void setCallback(AliPayResultCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(JSONObject... jsonObjects) {
            JSONObject jsonObject = jsonObjects[0];
            doPay(jsonObject);

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (values.length > 0) {
                String text = values[0];
                ToastUtil.show(text);

            }
        }

        /**
         * 支付
         *
         * @param jsonObject 后台传输的json数据
         */
        private void doPay(JSONObject jsonObject) {
            // A missing or empty payInfo ends the task silently, with no toast and no callback.
            String payInfo = jsonObject.optString("payInfo", "");
            if (TextUtils.isEmpty(payInfo)) {
                return;
            }
            Activity currentActivity = Zalrilor.currentActivity();
            if (!InstallUtil.checkApkExist(currentActivity, AppConfig.PACKGAE_NAME_ALIPAY)) {

                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                // The missing-app case produces a toast only; the callback receives no code.
                publishProgress("本机未检测到“支付宝”");
                return;
            }
            try {
                JSONObject payInfoObject = new JSONObject(payInfo);
                Map<String, String> aliSigns = new HashMap<String, String>();
                // A missing field is sent as the literal text "null" rather than left out.
                aliSigns.put("app_id", payInfoObject.optString("app_id", "null"));
                aliSigns.put("charset", payInfoObject.optString("charset", "null"));
                aliSigns.put("method", payInfoObject.optString("method", "null"));
                aliSigns.put("sign_type", payInfoObject.optString("sign_type", "null"));
                aliSigns.put("timestamp", payInfoObject.optString("timestamp", "null"));
                aliSigns.put("version", payInfoObject.optString("version", "null"));
                aliSigns.put("sign", payInfoObject.optString("sign", "null"));
                aliSigns.put("notify_url", payInfoObject.optString("notify_url", "null"));
                aliSigns.put("format", payInfoObject.optString("format", "null"));
                // 注意：biz_content为对象，直接转换成json字符串就可以
                aliSigns.put("biz_content", URLEncoder.encode(payInfoObject.optString("biz_content", "null")));
                // 构造支付请求字符串
                StringBuilder payParams = new StringBuilder();
                // HashMap iteration order is unspecified, so the order of the key=value pairs in
                // the string is not fixed.
                for (String key : aliSigns.keySet()) {
                    payParams.append(key).append("=").append(aliSigns.get(key)).append("&");
                }
                // Strips the trailing separator: "a=1&b=2&" becomes "a=1&b=2".
                int len = payParams.length();
                if (len > 0) {
                    payParams.deleteCharAt(len - 1);
                }
                PayTask alipay = new PayTask(currentActivity);
                // START is posted before the blocking call and RETUEN after it. Both are delayed
                // equally on the main looper, so they arrive in order before any result code.
                callbackToMainThread(SWPay.ALIPAY_START);
                Map<String, String> result = alipay.payV2(payParams.toString(), true);
                callbackToMainThread(SWPay.ALIPAY_RETUEN);

                // Only "9000" (success) and unlisted statuses reach the callback. For example,
                // "6001" shows the cancel toast only, so the caller's last code is RETUEN.
                switch (result.get("resultStatus")) {
                    case "9000":
                        callbackToMainThread(SWPay.ALIPAY_RESULT_SUCCESS);
                        break;
                    case "8000":
                        publishProgress("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");

                        break;
                    case "4000":
                        publishProgress("订单支付失败");
                        break;
                    case "5000":
                        publishProgress("重复请求");
                        break;
                    case "6001":
                        publishProgress("用户取消");

                        break;
                    case "6002":
                        publishProgress("网络连接出错");
                        break;
                    case "6004":
                        publishProgress("支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        break;
                    default:
                        publishProgress("其它支付错误");
                        callbackToMainThread(SWPay.ALIPAY_RESULT_FAIL);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each call posts a new 100 ms delayed runnable on the main looper. The callback is read
         * for null when the runnable runs, not when it is posted.
         */
        private void callbackToMainThread(int resultType) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.aliPayResult(resultType);
                    }
                }
            }, 100);
        }
    }
}
