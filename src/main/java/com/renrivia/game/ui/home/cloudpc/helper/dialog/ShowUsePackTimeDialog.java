/*
 * Confirmation dialog for the pack time card. setBuilder composes the title, message and button
 * labels from a UserStockTimeBean and hands a Builder to CusViewDialog. Both buttons report the
 * user's choice and the card to ClickConfirmCallback, which is then left to dismiss the dialog;
 * only without a callback does the dialog dismiss itself. setConfirmCallback should run before any
 * tap, and destroy clears both references afterwards.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserStockTimeBean;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Asks whether to use the e-sports pack time (stock time card) before queueing. An enabled card
 * can be used now; one that is not yet usable offers an appointment instead.
 */
public class ShowUsePackTimeDialog extends CusViewDialog {

    public interface ClickConfirmCallback {
        /**
         * @param isGoUse true when the user chose to use (or appoint) the card
         */
        void callback(boolean isGoUse, UserStockTimeBean bean);
    }

    private ClickConfirmCallback mConfirmCallback;
    private UserStockTimeBean mBean;

    public ShowUsePackTimeDialog(Context context) {
        // Uses the base_dialog style from the shared library.
        super(context, org.zalrilor.lib.R.style.base_dialog);
    }

    public ShowUsePackTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setConfirmCallback(ClickConfirmCallback callback) {
        mConfirmCallback = callback;
    }

    /**
     * Builds the texts from the card; the confirm label reads "use" for an enabled card and
     * "appoint" otherwise.
     */
    public void setBuilder(UserStockTimeBean bean) {
        mBean = bean;
        // enable is false for a null card, so the generic message is paired with the appoint
        // label.
        boolean enable = bean != null && bean.inEnable();
        String content;
        if (bean == null) {
            content = "您有可用的电竞包时长，是否使用？";
        } else {
            content = "您的电竞包可用时间为\n"
                    + format(bean.getBeginTime())
                    + " - "
                    + format(bean.getEndTime())
                    + (enable ? "\n是否立即使用？" : "\n当前未到使用时间，是否预约？");
        }
        Builder builder = new Builder()
                .initTextView(R.id.dialog_title, "电竞包")
                .initTextView(R.id.dialog_content, content)
                .initTextView(R.id.dialog_cancel, "暂不使用")
                .initTextView(R.id.dialog_confirm, enable ? "立即使用" : "预约")
                .interceptOnKeydown(true)
                .showSmallLine(true)
                .setListener(R.id.dialog_cancel, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        // The card passed is the one stored at the time of the tap, which is null
                        // after destroy.
                        if (mConfirmCallback != null) {
                            mConfirmCallback.callback(false, mBean);
                        } else {
                            dismiss();
                        }
                    }
                })
                .setListener(R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        if (mConfirmCallback != null) {
                            mConfirmCallback.callback(true, mBean);
                        } else {
                            dismiss();
                        }
                    }
                });
        // Calls the CusViewDialog overload that takes a Builder, not this method again.
        setBuilder(builder);
    }

    /**
     * Drops the callback and the card after dismiss, so the dialog no longer holds its owner.
     */
    public void destroy() {
        mConfirmCallback = null;
        mBean = null;
    }

    private static String format(long time) {
        // A new SimpleDateFormat is made per call, so no formatter is shared between threads.
        // Times are epoch milliseconds shown in the device's default time zone, as month-day
        // hour:minute without a year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
