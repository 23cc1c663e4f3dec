/*
 * Shows a guide dialog for either mouse pointer or screen touch operation. The choice is a flag
 * passed to build and applied in onCreate when the dialog is first shown, and the finish button
 * dismisses the dialog. It follows the same pattern as the touch mode guide, with a two-way
 * choice.
 */
package com.renrivia.game.ui.game.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.RsUtil;

@Deprecated
public class TouchScaleFunctionDescDialog extends CusViewDialog {

    /**
     * False by default, so without build the mouse pointer text is shown.
     */
    private boolean isTouch = false;

    public TouchScaleFunctionDescDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public TouchScaleFunctionDescDialog build(boolean mIsTouch,Context mContext){
        this.isTouch = mIsTouch;
        CusViewDialog.Builder builder = new CusViewDialog.Builder(mContext);
        builder.setLayoutId(com.renrivia.game.R.layout.layout_guide_touch_scale);
        setBuilder(builder);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View container = findViewById(com.renrivia.game.R.id.container);
        View iv = findViewById(com.renrivia.game.R.id.guide_one);
        View guideFinish = findViewById(com.renrivia.game.R.id.guide_finish);
        TextView tv = findViewById(com.renrivia.game.R.id.guide_title);
        guideFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TouchScaleFunctionDescDialog.this.dismiss();
            }
        });
        // Touch mode hides guide_one and uses the larger sw_56dp top padding; mouse mode keeps it
        // with sw_46dp.
        if(!isTouch){
            container.setPadding((int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp), (int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_46dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),0);
            tv.setText("鼠标指针的操作方式");
        }else {
            tv.setText("屏幕触控的操作方式");
            container.setPadding((int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_56dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),0);
            iv.setVisibility(View.GONE);
        }
    }
}
