package com.renrivia.game.ui.me.setting.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.ui.me.material.helper.wheel.SingleStringWheelAdapter;
import com.renrivia.wheel.view.WheelView;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Bottom wheel picker for one setting (e.g. 清晰度); confirm reports the title and the chosen
 * text through the DialogSelectedCallback.
 */
public class SingleStringSelectedDialog extends CusViewDialog {
    private String mTitle;
    private String[] mContents;
    private String mSelectedText;
    private DialogSelectedCallback<String> mCallback;
    private WheelView mWheelView;

    public SingleStringSelectedDialog(Context context) {
        super(context, org.zalrilor.lib.R.style.base_dialog);
    }

    public SingleStringSelectedDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setSelectedText(String selectedText) {
        mSelectedText = selectedText;
    }

    @SuppressWarnings("unchecked")
    public void init(String title, String[] contents, DialogSelectedCallback callback) {
        mTitle = title;
        mContents = contents;
        mCallback = callback;
    }

    public void setBuilder() {
        setBuilder(true);
    }

    /**
     * @param cancelOnTouchOutside whether a tap outside the sheet closes it
     */
    public void setBuilder(boolean cancelOnTouchOutside) {
        Builder builder = new Builder();
        builder.setLayoutId(R.layout.dialog_single_selected);
        builder.setGravity(Gravity.BOTTOM);
        builder.setListener(R.id.dst_cancel, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                dismiss();
            }
        });
        builder.setListener(R.id.dst_confirm, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                selected();
            }
        });
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.dst_title);
        if (title != null && !TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        mWheelView = findViewById(R.id.wheelView);
        mWheelView.setCyclic(false);
        mWheelView.setGravity(Gravity.CENTER);
        mWheelView.setLineSpacingMultiplier(2.5f);
        mWheelView.setItemsVisibleCount(5);
        mWheelView.setTextSize(16f);
        mWheelView.setAdapter(new SingleStringWheelAdapter(mContents));
        int index = 0;
        if (mContents != null && mSelectedText != null) {
            for (int i = 0; i < mContents.length; i++) {
                if (mSelectedText.equals(mContents[i])) {
                    index = i;
                    break;
                }
            }
        }
        mWheelView.setCurrentItem(index);
    }

    private void selected() {
        if (mWheelView != null && mContents != null && mContents.length > 0 && mCallback != null) {
            mCallback.selectedItem(mTitle, mContents[mWheelView.getCurrentItem()]);
        }
        dismiss();
    }
}
