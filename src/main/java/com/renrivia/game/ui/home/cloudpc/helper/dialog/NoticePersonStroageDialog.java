/*
 * Runs a personal-storage dialog whose confirm and cancel buttons report to a
 * DialogConfirmCallback, and which shows a pay-time number. mValidTime is the shared value.
 * setPlayTime stores it before showing, onCreate copies it into the text view, and updatePayTime
 * pushes a new value while the dialog is visible. In portrait orientation, onCreate also sets the
 * root layout's width to 90% of the current activity's screen width.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.R;
import org.zalrilor.lib.util.RsUtil;

/**
 * 个人存储弹层
 */
public class NoticePersonStroageDialog extends CusViewDialog {
    private DialogConfirmCallback mConfirmCallback;
    private int mValidTime = 0;
    private TextView mPayTimeTextview;


    public NoticePersonStroageDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public NoticePersonStroageDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setConfirmClickCallback(DialogConfirmCallback callback) {
        mConfirmCallback = callback;
    }

    /**
     * Always stores the new value. The view is updated only while the dialog is showing and the
     * view has been found. When hidden, the value is applied at the next onCreate, and only if it
     * is non-zero. Any exception during the update is ignored.
     */
    public void updatePayTime(int validTime) {
        mValidTime = validTime;
        try {
            if(isShowing()&&null != mPayTimeTextview){
                // Posting runs the text update on the view's UI thread, so this method can be
                // called from a background thread.
                mPayTimeTextview.post(new Runnable() {
                    @Override
                    public void run() {
                        // mValidTime is read when the runnable runs, so after several quick calls
                        // the view shows the latest value.
                        mPayTimeTextview.setText(String.valueOf(mValidTime));
                    }
                });
            }
        } catch (Exception e) {
            //不处理
        }
    }

    public void setPlayTime(int validTime) {
        // Only stores the value. Unlike updatePayTime, it never touches the view.
        mValidTime = validTime;
    }

    /**
     * Both handlers pass 0 as the second argument and differ only in the boolean: true for
     * confirm, false for cancel. Neither handler calls dismiss itself.
     */
    public void setBuilder() {
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_person_storage)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmCallback.confirmCallback(true,0);
                    }
                })
                .setListener(com.renrivia.game.R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConfirmCallback.confirmCallback(false,0);
                    }
                });
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPayTimeTextview = findViewById(com.renrivia.game.R.id.dialog_pay_time);
        // Zero is treated as "not set", so the layout's own text stays visible.
        if (mValidTime != 0) {
            mPayTimeTextview.setText(String.valueOf(mValidTime));
        }
        //竖屏时候动态设置dialog的宽度
        int pageOrientation = RsUtil.getResources().getConfiguration().orientation;
        if (pageOrientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.LOGD("dev","ORIENTATION_PORTRAIT change dialog width");
            DisplayMetrics dm = new DisplayMetrics();
            Zalrilor.currentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a display 1080 px wide gives a dialog width of 972 px. The cast drops
            // any fraction.
            int screenWidth = (int) (dm.widthPixels * 0.9f);
            LinearLayout layout = findViewById(com.renrivia.game.R.id.dialog);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = screenWidth;
            // The height wraps its content, so only the width is forced.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
        }
    }
}
