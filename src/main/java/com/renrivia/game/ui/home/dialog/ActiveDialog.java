/*
 * A fragment dialog that shows one image from the bean's picture address and closes on the bound
 * click. It opens a web page first when the open type is 2. It takes part in prioritised display
 * through IDialogPriority with priority 9. isShow limits it to once per calendar day, using a
 * timestamp stored in SPUtil under the class's simple name. Build it with create(), which stores
 * the bean both in a field and as JSON in the fragment arguments; initView restores it from the
 * arguments when the field is empty.
 */
package com.renrivia.game.ui.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.ActiveDialogBean;
import com.renrivia.game.comm.BaseBindingFragmentDialog;
import com.renrivia.game.databinding.DialogActiveBinding;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.util.dialogmanager.IDialogPriority;
import com.renrivia.game.util.imageload.AppImageLoad;

import java.util.Calendar;

import org.zalrilor.lib.util.SPUtil;

public class ActiveDialog extends BaseBindingFragmentDialog<DialogActiveBinding> implements IDialogPriority {
    private static final String TAG = ActiveDialog.class.getSimpleName();

    /**
     * Only create() sets these. A dialog built by the no-arg constructor has both set to null, so
     * show() does nothing.
     */
    ActiveDialogBean bean;
    Activity activity;

    public ActiveDialog() {
        mLayoutId = R.layout.dialog_active;
    }

    public static ActiveDialog create(Activity act, ActiveDialogBean b) {
        ActiveDialog d = new ActiveDialog();
        d.bean = b;
        d.activity = act;
        // Also kept in the arguments, which a dialog recreated by the system (rotation, process
        // restore) gets back.
        d.putArg(TAG, new Gson().toJson(b));
        return d;
    }

    @Override
    public void showMe() {
        show();
    }

    public void show() {
        // Returns without showing if either the bean or the activity is missing.
        if (null != bean && null != activity) this.show(activity);
    }

    @Override
    public int priority() {
        return 9;
    }

    @Override
    public boolean meIsShowing() {
        Dialog dialog = this.getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Calling this counts as a display: whenever it returns true, it also stores the current time.
     * Example in the same year: stored day-of-year 100, today 101, so it returns true and saves
     * now. If it is called again on day 101, it returns false.
     */
    public static boolean isShow() {
        String active = TAG;
        long last = SPUtil.get(active, 0L);
        if (last > 0) {
            // Calendar starts at the current time. Today's year and day are read before
            // setTimeInMillis replaces that time with the stored one.
            Calendar lastCal = Calendar.getInstance();
            int nowYear = lastCal.get(Calendar.YEAR);
            int lastDay = lastCal.get(Calendar.DAY_OF_YEAR);
            lastCal.setTimeInMillis(last);
            int lastCalDay = lastCal.get(Calendar.DAY_OF_YEAR);
            int lastCalYear = lastCal.get(Calendar.YEAR);
            // A stored time later than now, for example after the clock is set back, also
            // suppresses the dialog.
            if (lastCalYear > nowYear || (lastCalYear == nowYear && lastCalDay >= lastDay)) {
                return false;
            } else {
                SPUtil.put(active, System.currentTimeMillis());
                return true;
            }
        } else {
            SPUtil.put(active, System.currentTimeMillis());
            return true;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For any other open type, the click only closes the dialog.
            if (bean.getOpenType() == 2) {
                WebPresenter.start(v.getContext(), bean.getUrlAddress(), bean.getTitle());
            }
            dismiss();
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // The field is empty when the fragment was rebuilt without create(), so the bean is parsed
        // back from the JSON argument.
        if (bean == null) bean = new Gson().fromJson(getArg(TAG), ActiveDialogBean.class);
        binding.setClick(onClickListener);

        AppImageLoad.loadWebImgForRes(binding.dialogContentImg, bean.getPicAddress());
    }
}
