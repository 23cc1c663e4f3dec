/*
 * Shows a bottom-anchored picker for a date and an hour, with the date wheels capped at today, and
 * hands the chosen text back through a callback. Callers set it up with init and, if they want,
 * setSelectedTime, then call setBuilder before showing it. setBuilder creates the WheelTimeHelper
 * that onCreate then fills from the current or preset time. Confirm reads the date text from the
 * helper, appends the hour and passes it to the callback with the stored type.
 */
package com.renrivia.game.ui.me.feedback.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.ui.me.material.helper.wheel.WheelTimeHelper;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.wheel.adapter.NumericWheelAdapter;
import com.renrivia.wheel.view.WheelView;

import java.text.MessageFormat;
import java.util.Calendar;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * 选择时间
 */
public class FeedSelectedTimeDialog extends CusViewDialog {

    /**
     * Created in setBuilder and first used in onCreate, so setBuilder must run before the dialog
     * is shown.
     */
    private WheelTimeHelper wheelTimeHelper;


    private DialogSelectedCallback<String> callback;

    /**
     * Returned unchanged to the callback, so one callback can serve several pickers.
     */
    private String type;

    /**
     * Kept from onCreate so that selected() can read the hour wheel's position on confirm.
     */
    private WheelView mHour;
    /**
     * Starting index of the hour wheel; selected() reads the wheel into a local of the same name
     * and does not update this field.
     */
    private int currentHour = 0;

    public FeedSelectedTimeDialog(Context context) {
        super(context, com.renrivia.game.R.style.umeng_socialize_popup_dialog);
    }


    public FeedSelectedTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected FeedSelectedTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Read only in initTime, so it must be set before the dialog is created; null or empty opens
     * the picker on today.
     */
    private String mSelectedTime;
    public void setSelectedTime(String sellectedTime) {
        mSelectedTime = sellectedTime;
    }

    public void init(String type, DialogSelectedCallback<String> callback) {
        this.callback = callback;
        this.type = type;
    }

    /**
     * Besides the layout and button listeners, this creates wheelTimeHelper, so it must be called
     * before show().
     */
    public void setBuilder() {
        Builder builder = new Builder();
        builder.setLayoutId(R.layout.dialog_feed_selected_time);
        builder.setGravity(Gravity.BOTTOM);
        builder.setListener(R.id.dst_cancel, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                FeedSelectedTimeDialog.this.dismiss();
            }
        });
        builder.setListener(R.id.dst_confirm, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                selected();
            }
        });
        setCanceledOnTouchOutside(true);
        wheelTimeHelper = new WheelTimeHelper();
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnimShort);
        }
        WheelView wvYear = findViewById(R.id.dst_wheel_year);
        WheelView wvMonth = findViewById(R.id.dst_wheel_month);
        WheelView wvDay = findViewById(R.id.dst_wheel_day);
        WheelView wvHour = findViewById(R.id.dst_wheel_hour);
        mHour = wvHour;
        setTimeData(wvYear, wvMonth, wvDay, wvHour);
    }

    private void setTimeData(WheelView wvYear, WheelView wvMonth, WheelView wvDay, WheelView wvHour) {
        // The wheels are handed to the helper before initTime, which ends by calling setPicker on
        // it.
        wheelTimeHelper.setWheels(wvYear, wvMonth, wvDay);
        initTime();
        initHour(wvHour);
        setConfig(wvYear);
        setConfig(wvMonth);
        setConfig(wvDay);
        setConfig(wvHour);
    }

    private void initHour(WheelView mHour) {
        // The adapter starts at 0, so selected() uses the item index directly as the hour.
        mHour.setAdapter(new NumericWheelAdapter(0, 24));
        mHour.setCurrentItem(currentHour);
    }

    private void setConfig(WheelView mWheelView) {
        mWheelView.setGravity(Gravity.CENTER);
        mWheelView.setLineSpacingMultiplier(2.5f);
        mWheelView.setCyclic(false);
        mWheelView.setItemsVisibleCount(5);
        mWheelView.setDividerColor(RsUtil.getColor(R.color.color_353848));
        mWheelView.setTextColorCenter(RsUtil.getColor(R.color.white));
        mWheelView.setTextColorOut(RsUtil.getColor(R.color.color_828594));
        mWheelView.setTextSize(16f);
        mWheelView.setAlphaGradient(false);
    }

    /**
     * The end limit is always today. The starting position is the parsed preset time, or today
     * when there is none, so an empty preset makes both the same date.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        
        int currentYear;
        int currentMonth;
        int currentDay;

        if(TextUtils.isEmpty(mSelectedTime)) {
            currentYear = endYear;
            currentMonth = endMonth;
            currentDay = endDay;
        } else {
            // The calendar is reused here only after the end values have been read from it, so
            // those limits still hold today's date.
            calendar.setTimeInMillis(TimeUtil.getMilliFormStr(mSelectedTime));
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        //月份以0开始
        wheelTimeHelper.setEndYear(endYear);
        wheelTimeHelper.setEndMonth(endMonth);
        wheelTimeHelper.setEndDay(endDay);

        wheelTimeHelper.setPicker(currentYear, currentMonth, currentDay);

    }

    private void selected() {
        // If any of these is missing, confirm does nothing and the dialog stays open.
        if (wheelTimeHelper == null || callback == null || mHour == null) {
            return;
        }
        int currentHour = mHour.getCurrentItem();
        // The hour is not zero-padded, so item 9 appends "  9:00" and item 14 appends "  14:00",
        // each after two spaces.
        callback.selectedItem(type, wheelTimeHelper.getSbTime().append(MessageFormat.format("  {0}:00", currentHour)).toString());
        dismiss();
    }


}
