/*
 * Shows a notice with content text and confirm, cancel and exit buttons, and turns each button tap
 * into a numeric code for a HookOnClickListener. setBuilder fills the texts and attaches one
 * shared click handler to all three buttons. That handler reports the code and then dismisses. The
 * listener is stored separately by setOnClickListener and is read only when a tap happens, so it
 * can be set before or after setBuilder.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeOnHookDialog extends CusViewDialog {
    private HookOnClickListener mOnClickListener;
    public NoticeOnHookDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public NoticeOnHookDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnClickListener(HookOnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setBuilder(String content, String confirm, String cancel) {
        // Passes an empty remain time, so the remaining-time view keeps its layout text.
        setBuilder(content,confirm,cancel,"");
    }

    public void setBuilder(String content, String confirm, String cancel,String remainTime) {
        // one shared listener for all three buttons: 1 = confirm, 2 = cancel, 3 = exit
        OnFilterClickListener clickListener = new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // Without a listener the handler returns before dismiss, so a tap does not close
                // the dialog.
                if (mOnClickListener == null) {
                    return;
                }
                if (v.getId() == com.renrivia.game.R.id.dialog_confirm) {
                    mOnClickListener.onClick(1);
                }else if(v.getId()==com.renrivia.game.R.id.dialog_cancel){
                    mOnClickListener.onClick(2);
                }else if(v.getId()==com.renrivia.game.R.id.dialog_exit){
                    mOnClickListener.onClick(3);
                }
                // This runs after any tap that reaches it, even one whose view id matches none of
                // the three buttons.
                NoticeOnHookDialog.this.dismiss();
            }
        };
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_onhook_notice)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, clickListener)
                .setListener(com.renrivia.game.R.id.dialog_cancel, clickListener)
                .setListener(com.renrivia.game.R.id.dialog_exit, clickListener);
        builder.initTextView(com.renrivia.game.R.id.dialog_content, content);
        builder.initTextView(com.renrivia.game.R.id.dialog_confirm, confirm);
        builder.initTextView(com.renrivia.game.R.id.dialog_cancel, cancel);
        // A null or empty remain time skips this view, leaving its layout text in place.
        if(remainTime!=null && remainTime.isEmpty()==false){
            builder.initTextView(com.renrivia.game.R.id.dialog_text_remain_time,remainTime);
        }
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static abstract class HookOnClickListener {
        public int type;
        /**
         * The default onClick does nothing, so callers override it to act on the button code.
         */
        public void onClick(int type){

        }

    }
}
