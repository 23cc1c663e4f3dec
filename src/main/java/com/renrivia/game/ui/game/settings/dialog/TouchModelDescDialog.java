/*
 * Shows a guide dialog explaining how one touch mode works, using a fixed layout and the base
 * dialog style. build records the mode and attaches a builder for the layout. onCreate runs when
 * the dialog is first shown; it wires the finish button to dismiss the dialog and sets the title
 * and padding for that mode. build must therefore be called before the dialog is shown.
 */
package com.renrivia.game.ui.game.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.RsUtil;

public class TouchModelDescDialog extends CusViewDialog {

    /**
     * Defaults to TOUCH, so a dialog shown without build describes screen touch mode.
     */
    private SettingControl.TouchType type = SettingControl.TouchType.TOUCH ;

    public TouchModelDescDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    /**
     * Returns this so construction, build and show can be chained.
     */
    public TouchModelDescDialog build(SettingControl.TouchType mType,Context mContext){
        this.type = mType;
        CusViewDialog.Builder builder = new CusViewDialog.Builder(mContext);
        builder.setLayoutId(com.renrivia.game.R.layout.layout_guide_setting_touch_detail);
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
                TouchModelDescDialog.this.dismiss();
            }
        });
        // TOUCH hides the guide_one view and uses the sw_56dp top padding, while MOUSE and
        // ORIGIN_TOUCH keep it and use sw_46dp; a type not listed here keeps the layout's own
        // title and padding.
        switch (type){
            case TOUCH:
                tv.setText("屏幕触控模式的操作方式");
                container.setPadding((int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_56dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),0);
                iv.setVisibility(View.GONE);
                break;
            case MOUSE:
                container.setPadding((int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp), (int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_46dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),0);
                tv.setText("鼠标指针模式的操作方式");
                break;
            case ORIGIN_TOUCH:
                container.setPadding((int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp), (int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_46dp),(int)RsUtil.getDimen(com.renrivia.wheel.R.dimen.sw_24dp),0);
                tv.setText("原生触控模式的操作方式");
                break;
        }
    }
}
