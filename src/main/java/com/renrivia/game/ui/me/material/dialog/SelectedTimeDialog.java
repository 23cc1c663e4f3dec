/*
 * Sets up a bottom CusViewDialog that picks either a date or a province and city, and passes the
 * result to a DialogSelectedCallback. init and the value setters must run before the dialog is
 * first shown, because onCreate reads flag, mAllCity, mSelectedTime and the city codes once to
 * choose the mode and fill the wheels. The date mode uses WheelTimeHelper, with today as the end
 * date; the location mode uses WheelCityHelper. Confirm reads the text from whichever helper
 * onCreate created.
 */
package com.renrivia.game.ui.me.material.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.material.helper.wheel.WheelCityHelper;
import com.renrivia.game.ui.me.material.helper.wheel.WheelTimeHelper;
import com.renrivia.wheel.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Bottom picker for the profile: the birthday (year/month/day wheels) or, for flag 5, the
 * province and city. Confirm reports the text through the DialogSelectedCallback with the flag.
 */
public class SelectedTimeDialog extends CusViewDialog {
    /**
     * The only flag value that selects the location mode; any other flag gives the date mode.
     */
    public static final int LOCATION_FLAG = 5;

    private DialogSelectedCallback<Integer> callback;
    private int flag;
    /**
     * Parsed only once, in onCreate; changing it after the dialog is created has no effect.
     */
    private String mSelectedTime;
    /**
     * Province-keyed map of city maps passed to WheelCityHelper; null forces the date mode even
     * with LOCATION_FLAG.
     */
    private HashMap<String, HashMap<String, String>> mAllCity;
    private String mProvince, mCity;
    /**
     * onCreate creates only one of these; selected uses whichever is non-null to know the mode.
     */
    private WheelTimeHelper wheelTimeHelper;
    private WheelCityHelper wheelCityHelper;

    public SelectedTimeDialog(Context context) {
        super(context, org.zalrilor.lib.R.style.base_dialog);
    }

    public SelectedTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    public void init(DialogSelectedCallback<Integer> callback, int flag) {
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * "yyyy-MM-dd"; empty starts on today.
     */
    public void setSelectedTime(String selectedTime) {
        mSelectedTime = selectedTime;
    }

    public void setAllCity(HashMap<String, HashMap<String, String>> allCity) {
        mAllCity = allCity;
    }

    /**
     * Province and city codes of the current choice.
     */
    public void setSelectedCity(String province, String city) {
        mProvince = province;
        mCity = city;
    }

    public void setBuilder() {
        Builder builder = new Builder();
        builder.setLayoutId(R.layout.dialog_selected_time);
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
        // Tapping outside closes the dialog like the cancel button, with no callback.
        setCanceledOnTouchOutside(true);
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelView wvYear = findViewById(R.id.dst_wheel_year);
        WheelView wvMonth = findViewById(R.id.dst_wheel_month);
        WheelView wvDay = findViewById(R.id.dst_wheel_day);
        WheelView wvProvince = findViewById(R.id.dst_wheel_province);
        WheelView wvCity = findViewById(R.id.dst_wheel_city);
        TextView title = findViewById(R.id.dst_title);
        // Needs both the flag and the city data; LOCATION_FLAG without setAllCity falls back to
        // the birthday picker.
        boolean location = flag == LOCATION_FLAG && mAllCity != null;
        // All five wheels live in one layout, so the wheels of the other mode are hidden.
        int dateVisibility = location ? View.GONE : View.VISIBLE;
        int cityVisibility = location ? View.VISIBLE : View.GONE;
        wvYear.setVisibility(dateVisibility);
        wvMonth.setVisibility(dateVisibility);
        wvDay.setVisibility(dateVisibility);
        wvProvince.setVisibility(cityVisibility);
        wvCity.setVisibility(cityVisibility);
        if (title != null) {
            // The title reads "choose region" or "choose birthday".
            title.setText(location ? "选择地区" : "选择生日");
        }
        if (location) {
            setConfig(wvProvince);
            setConfig(wvCity);
            wheelCityHelper = new WheelCityHelper();
            wheelCityHelper.setWheels(wvProvince, wvCity);
            wheelCityHelper.setAllCity(mAllCity);
            wheelCityHelper.show(mProvince, mCity);
        } else {
            setConfig(wvYear);
            setConfig(wvMonth);
            setConfig(wvDay);
            wheelTimeHelper = new WheelTimeHelper();
            wheelTimeHelper.setWheels(wvYear, wvMonth, wvDay);
            // The end date is today, so no birthday in the future can be chosen; Calendar.MONTH is
            // 0-based, which matches setEndMonth.
            Calendar end = Calendar.getInstance();
            wheelTimeHelper.setEndYear(end.get(Calendar.YEAR));
            wheelTimeHelper.setEndMonth(end.get(Calendar.MONTH));
            wheelTimeHelper.setEndDay(end.get(Calendar.DAY_OF_MONTH));
            // Starts on today unless mSelectedTime parses; for example, "1995-03-08" gives year
            // 1995, month index 2 and day 8.
            Calendar current = Calendar.getInstance();
            if (!TextUtils.isEmpty(mSelectedTime)) {
                try {
                    // SimpleDateFormat is lenient by default, so text such as "1995-13-01" parses
                    // as January 1996 instead of failing.
                    current.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(mSelectedTime));
                } catch (Exception ignore) {
                    // An unreadable birthday starts the picker on today.
                }
            }
            wheelTimeHelper.setPicker(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Gives the wheels the same look as SingleSelectedDialog: centred, spaced, non-cyclic, five
     * rows visible.
     */
    private void setConfig(WheelView wheelView) {
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setTextSize(16f);
    }

    private void selected() {
        // Without a callback, confirm only closes the dialog.
        if (callback == null) {
            dismiss();
            return;
        }
        String text;
        if (wheelCityHelper != null) {
            text = wheelCityHelper.getCity();
        } else if (wheelTimeHelper != null) {
            // Example: wheels on 1995, March, 8 give "1995-03-08".
            text = wheelTimeHelper.getSbTime().toString();
        } else {
            return;
        }
        // The flag goes back unchanged, so one callback can serve several rows.
        callback.selectedItem(flag, text);
        dismiss();
    }
}
