/*
 * Bottom dialog with one wheel over a string array. init stores the flag, the strings and the
 * callback, setSelectedText chooses the starting row, and setBuilder wires the cancel and confirm
 * buttons. onCreate then fills the wheel and moves it to indexOfSelected. Confirm reports the
 * string at the wheel's current index together with the flag.
 */
package com.renrivia.game.ui.me.material.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.material.helper.wheel.SingleStringWheelAdapter;
import com.renrivia.wheel.view.WheelView;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Bottom wheel picker over a list of strings (e.g. sex); confirm reports the chosen text with
 * the caller's flag.
 */
public class SingleSelectedDialog extends CusViewDialog {
    private DialogSelectedCallback<Integer> callback;
    private int flag;
    /**
     * Used as given, not copied; onCreate and confirm both index into this same array.
     */
    private String[] mData;
    private String mSelectedText;
    private WheelView mWheelView;

    public SingleSelectedDialog(Context context) {
        super(context, org.zalrilor.lib.R.style.base_dialog);
    }

    public SingleSelectedDialog(Context context, int theme) {
        super(context, theme);
    }

    public void init(int flag, String[] data, DialogSelectedCallback<Integer> callback) {
        this.flag = flag;
        this.mData = data;
        this.callback = callback;
    }

    /**
     * The row shown first; text not in the list starts on the first row.
     */
    public void setSelectedText(String selectedText) {
        mSelectedText = selectedText;
    }

    public void setBuilder() {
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
        // A tap outside closes the dialog with no callback.
        setCanceledOnTouchOutside(true);
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWheelView = findViewById(R.id.wheelView);
        mWheelView.setCyclic(false);
        mWheelView.setGravity(Gravity.CENTER);
        mWheelView.setLineSpacingMultiplier(2.5f);
        mWheelView.setItemsVisibleCount(5);
        mWheelView.setTextSize(16f);
        mWheelView.setAdapter(new SingleStringWheelAdapter(mData));
        // Example: data {"Male","Female"} with selected "Female" starts on index 1; null or
        // unknown text starts on 0.
        mWheelView.setCurrentItem(indexOfSelected());
    }

    private int indexOfSelected() {
        // Matching is exact and case-sensitive; with duplicates, the first equal entry wins.
        if (mData != null && mSelectedText != null) {
            for (int i = 0; i < mData.length; i++) {
                if (mSelectedText.equals(mData[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void selected() {
        // With no data there is nothing to report, so confirm just closes.
        if (mWheelView == null || mData == null || mData.length == 0) {
            dismiss();
            return;
        }
        if (callback != null) {
            // The wheel adapter was built from this same array, so the current index falls within
            // mData.
            callback.selectedItem(flag, mData[mWheelView.getCurrentItem()]);
        }
        dismiss();
    }
}
