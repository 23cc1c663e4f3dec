/*
 * A bottom-anchored web dialog that shows a license agreement page and records acceptance in
 * SPUtil. showDialog covers the original agreement and shows it while "app_agreement" is empty.
 * showChangeDialog covers a revised agreement and shows it when the bean's version is greater than
 * the stored "changeAgreementShow". Both tell DialogPriorityManager whether they showed anything,
 * and confirm reports the dismissal. One static listener receives confirm and cancel events from
 * every instance. The back key only moves back through the WebView history and never closes the
 * dialog.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.me.topup.dialog.BaseWebDialog;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class AgreementDialog extends BaseWebDialog {
    public static final String TAG = "AgreementDialog";

    public static final int ORG_AGREEMENT = 1;
    public static final int CHANGE_AGREEMENT = 2;

    /**
     * Decides which preference key the confirm handler writes.
     */
    protected int mType;
    /**
     * Stays -1 unless showChangeDialog sets it to the bean's version.
     */
    protected int mChangeCode = -1;
    private String mTitle;
    /**
     * Counts cancel taps for this instance. The second tap ends the process.
     */
    private int mCount = 0;
    /**
     * Static, so one listener serves all instances and stays until it is replaced. Passing null
     * removes it.
     */
    private static OnAgreementDialogButtonClickListener mButtonClickListener;

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void showDialog(Context context) {
        // 判断是否需要展示，true需要，false不需要
        boolean isShow = TextUtils.isEmpty(SPUtil.get("app_agreement", ""));

        if (isShow) {
            AgreementDialog agreementDialog = new AgreementDialog(context, R.style.dialog_agreement);
            agreementDialog.setBuilder();
            agreementDialog.url = "https://cpc.example/api/agreement/getAgreement?code=apptcgy";
            agreementDialog.mType = ORG_AGREEMENT;
            // mTitle must be set before show(), because onCreate reads it to fill the title view.
            agreementDialog.mTitle = "用户许可协议";
            agreementDialog.show();

            DialogPriorityManager.getInstance().agreementShow(true);
            LogUtils.i(TAG, "showDialog");

        } else {
            DialogPriorityManager.getInstance().agreementShow(false);
        }
    }

    public static void showChangeDialog(Context context, ChangeAgreementBean changeAgreementBean) {
        if (null == changeAgreementBean) {
            DialogPriorityManager.getInstance().changeAgreementShow(false);
            return;
        }

        // The default of -1 lets any version of 0 or above show. Example: stored 3 with version 4
        // shows; version 3 does not.
        int changeCount = SPUtil.get("changeAgreementShow", -1);

        if (changeAgreementBean.getVersion() > changeCount) {
            AgreementDialog agreementDialog = new AgreementDialog(context, R.style.dialog_agreement);
            agreementDialog.setBuilder();
            agreementDialog.mType = CHANGE_AGREEMENT;
            agreementDialog.url = changeAgreementBean.getUrl();
            agreementDialog.mChangeCode = changeAgreementBean.getVersion();
            agreementDialog.mTitle = changeAgreementBean.getTitle();
            agreementDialog.show();

            DialogPriorityManager.getInstance().changeAgreementShow(true);
        } else {
            DialogPriorityManager.getInstance().changeAgreementShow(false);
        }
    }

    /**
     * Returns true when the original agreement has not yet been accepted. This is the same test
     * showDialog uses.
     */
    public static boolean isShowed() {
        return TextUtils.isEmpty(SPUtil.get("app_agreement", ""));
    }

    public static void setOnButtonClickListener(OnAgreementDialogButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    @Override
    public void setBuilder(Builder builder) {
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_agreement)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setGravity(Gravity.BOTTOM)
                .setListener(com.renrivia.game.R.id.agreement_dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        // Dismisses first, then saves. The original agreement stores a fixed
                        // non-empty marker. A revision stores its version, so that version is not
                        // shown again.
                        dismiss();
                        if (mType == ORG_AGREEMENT) {
                            SPUtil.put("app_agreement", "app_agreement");
                        } else {
                            SPUtil.put("changeAgreementShow", mChangeCode);
                        }

                        AgreementDialog.this.printLog(1);

                        LogUtils.i(TAG, "Agreement");

                        // The second argument is true only for the original agreement.
                        DialogPriorityManager.getInstance().agreementDialogDismiss(mType, mType == ORG_AGREEMENT ? true : false);

                        if (mButtonClickListener != null) {
                            mButtonClickListener.onConfirmButtonClick(AgreementDialog.this, mType);
                        }
                    }
                })
                .setListener(com.renrivia.game.R.id.agreement_dialog_cancel, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        // Every cancel tap clears "guide_show_new_v1" before counting.
                        SPUtil.put("guide_show_new_v1", "");
                        mCount += 1;
                        // The first tap shows a toast. The second calls System.exit(0) before
                        // printLog and the listener run, so the listener only ever sees an mCount
                        // of 1.
                        if (mCount == 2) {
                            LogUtils.i(TAG, "点击两次不同意，关闭应用");
                            System.exit(0);
                        } else {
                            ToastUtil.show("您需要同意许可才可享受示例应用提供的服务");
                        }

                        AgreementDialog.this.printLog(2);

                        LogUtils.i(TAG, "Deny");

                        if (mButtonClickListener != null) {
                            mButtonClickListener.onCancelButtonClick(AgreementDialog.this, mType, mCount);
                        }
                    }
                });

        mWebViewResId = com.renrivia.game.R.id.agreement_webview;

        super.setBuilder(builder);
    }

    /**
     * A no-argument convenience that returns this, so the static factories can chain it.
     */
    public AgreementDialog setBuilder() {
        setBuilder(new Builder());
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It goes back one page in the WebView when possible and
        // otherwise does nothing.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (null != mWebView) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        printLog(0);

        Window window = getWindow();

        if (null != window) {
            // A width of -1 means match parent. Height is two thirds of the screen, for example
            // 2400 px becomes 1600.
            window.setLayout(-1, ScreenUtils.getScreenHeight() * 2 / 3);

            TextView textView = window.findViewById(com.renrivia.game.R.id.agreement_title);

            // Falls back to the default title when a revision bean provides an empty one.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "用户许可协议";
            }

            textView.setText(mTitle);
        }
    }

    /**
     * Maps 0, 1 and 2 to the show, agree and disagree log sites. Any other value logs nothing.
     */
    public void printLog(int type) {
        switch (type) {
            case 0: {
                SwLog.push(SwLog.Site.Potocol.show);
                break;
            }
            case 1: {
                SwLog.push(SwLog.Site.Potocol.agree);
                break;
            }
            case 2: {
                SwLog.push(SwLog.Site.Potocol.disagree);
                break;
            }
        }
    }


    public interface OnAgreementDialogButtonClickListener {
        public void onCancelButtonClick(AgreementDialog dialog, int type, int mCount);
        public void onConfirmButtonClick(AgreementDialog dialog, int type);
    }
}
