/*
 * Shows a one-time tip about screen scaling whose confirm button counts down before it can close
 * the dialog. checkTips shows it only while a stored flag is set. initView starts the countdown
 * and sizes the dialog. The runnable and dismiss share the time counter, and dismiss only goes
 * through once the runnable has brought time to zero.
 */
package com.renrivia.game.ui.game.touch;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.util.DisplayUtil;

import java.text.MessageFormat;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.SPUtil;

public class TouchScaleTipsDialog extends BaseFragmentDialog {
    public static final String TAG = "TouchScaleTipsDialog";

    TextView confirmTxt;
    public TouchScaleTipsDialog() {
        mContent = "该功能目前为测试功能，暂时无法保证使用体验。画面缩放后可能会有短暂的画面卡顿，请耐心等待。" + "\n"
                + "您可以通过双指缩放画面，并使用四指移动放大后的画面。" + "\n"
                + "画面放大后仅可使用触控板模式操作鼠标。";
        mConfirmButton = "确定(3s)";
    }

    /**
     * Created on the thread that builds the dialog, so the countdown runs on that thread's looper.
     */
    Handler handler = new Handler();
    int delay = 1000;
    /**
     * Starts at 4 because each run decrements before it displays. Runs at 0 s, 1 s, 2 s and 3 s
     * show 3, 2 and 1, then the plain label, and the countdown stops.
     */
    int time = 4;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            confirmTxt.setText(MessageFormat.format("确定({0}s)", --time));
            if(time == 0) {
                confirmTxt.setText("确定");
            } else {
                handler.postDelayed(this, delay);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        confirmTxt = (TextView) findViewById(R.id.dialog_confirm);
        // confirmTxt is looked up first because the posted runnable writes to it on its first run.
        handler.post(runnable);
        ((TextView)findViewById(R.id.dialog_content)).setGravity(Gravity.CENTER_VERTICAL);

        // A stream wider than it is tall gets a 420 dp dialog, otherwise 300 dp. The params are
        // changed in place, so the requestLayout call below is what applies them.
        if(DisplayUtil.getStreamWidth(getContext()) > DisplayUtil.getStreamHeight(getContext())) {
            findViewById(R.id.dialog).getLayoutParams().width = DensityUtil.dp2px(420);
        } else {
            findViewById(R.id.dialog).getLayoutParams().width = DensityUtil.dp2px(300);
        }
        findViewById(R.id.dialog).requestLayout();

    }

    public static void checkTips(final Activity activity){
        if(SPUtil.get(TAG, true)) {
            // The flag is cleared before show, so the tip appears at most once per stored flag.
            SPUtil.put(TAG, false);
            new TouchScaleTipsDialog().show(activity);
        }
    }

    @Override
    public void dismiss() {
        // Calls made before the countdown reaches zero are ignored, so the dialog stays open.
        if(time == 0) {
            super.dismiss();
        }
    }
}
