/*
 * Drop-down menu for the top-up screen with three entries: renewal, code redemption and records.
 * show inflates a new layout and anchors the popup below the given view. One shared click listener
 * dispatches by view id, optionally logs the click, and then always dismisses the popup. The
 * renewal entry is delegated to the listener passed in by the caller; the other two entries open
 * presenters directly from the stored context.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.renrivia.game.R;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.me.record.RecordPresenter;
import com.renrivia.game.ui.me.topup.presenter.GivingRecordsPresenter;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class RightActionPopupWindow extends PopupWindow {
    private LayoutInflater inflater;
    private View.OnClickListener mOnClickListener;

    Context mContext;

    public RightActionPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mOnClickListener = listener;
    }

    /**
     * Inflates on every call, so each show replaces the previous content view and rewires its
     * three entries.
     */
    public void show(View view) {
        View convertView = inflater.inflate(R.layout.dialog_popup_goods, null);
        setContentView(convertView);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        View actionView = convertView.findViewById(R.id.popup_renew);
        actionView.setOnClickListener(clickListener);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // The negative offsets shift the popup 16dp to the left and 20dp up from the anchor's
        // bottom-left corner.
        showAsDropDown(view,
                -DensityUtil.dp2px(16),
                -DensityUtil.dp2px(20));
        View viewCode = convertView.findViewById(R.id.popup_change_code);
        viewCode.setOnClickListener(clickListener);
        View viewRecord = convertView.findViewById(R.id.popup_record);
        viewRecord.setOnClickListener(clickListener);
    }

    /**
     * Any click ends with dismiss, including ids that match none of the branches. A null context
     * makes the click a no-op that leaves the popup open.
     */
    private OnFilterClickListener clickListener = new OnFilterClickListener() {

        @Override
        protected void mFilterClick(View v) {
            if (mContext == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.popup_change_code) {//兑换码充值

                new GivingRecordsPresenter().start(mContext);
            } else if (id == R.id.popup_renew) {
                // The caller handles renewal itself. The click is logged even when no listener was
                // given.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                SwLog.push(SwLog.Site.Topup.clickAutoPay);


            } else if (id == R.id.popup_record) {//充值记录
                new RecordPresenter().start(mContext);
                SwLog.push(SwLog.Site.Topup.clickTopupHistory);
            }
            dismiss();

        }
    };
}
