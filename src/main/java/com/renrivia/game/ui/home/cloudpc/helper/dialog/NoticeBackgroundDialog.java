/*
 * Dialog with a checkbox whose state is saved through SPUtil when confirm is clicked. setBuilder
 * forces the checkbox layout, auto-cancel and the confirm listener onto the builder it receives.
 * onCreate looks up the checkbox once the base class has inflated that layout.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeBackgroundDialog extends CusViewDialog {
    private CheckBox checkBox;

    public NoticeBackgroundDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
    }

    public NoticeBackgroundDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoticeBackgroundDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setBuilder(Builder builder) {
        // Changes the caller's builder and replaces any listener it already had on dialog_confirm.
        // With autoCancel, a confirm click dismisses the dialog before saving.
        builder.autoCancel(true)
                .setLayoutId(com.renrivia.game.R.layout.dialog_checkbox)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        if (null != checkBox) {
                            // Stores the string notice when checked and an empty string otherwise.
                            SPUtil.put("notice", checkBox.isChecked() ? "notice" : "");
                        }
                    }
                });
        super.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBox = findViewById(com.renrivia.game.R.id.dialog_checkbox);
    }
}
