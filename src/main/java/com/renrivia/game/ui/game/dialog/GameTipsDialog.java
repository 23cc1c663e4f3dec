/*
 * Shows a low-balance warning built from a remaining time in minutes and a coin-only flag. The
 * charge button opens the goods list through GoodsPresenter, and a cancel button closes the
 * dialog. Both values travel in the fragment arguments and are read back when the view is built,
 * so a recreated fragment shows the same text. The empty constructor lets the system recreate it.
 */
package com.renrivia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renrivia.game.R;
import com.renrivia.game.comm.NoWeakDialog;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;

import java.lang.ref.WeakReference;

import org.zalrilor.lib.util.TextViewUtil;

public class GameTipsDialog extends DialogFragment {

    protected WeakReference<Activity> weakReference;
    protected Context mContext;

    private boolean isCoinOnly; //是否仅限云币
    private int remainTime;

    public GameTipsDialog() {
    }

    public GameTipsDialog(int remainTime, boolean isCoinOnly) {
        // Kept in the arguments, which a fragment recreated by the system (rotation, process restore) gets back.
        Bundle arguments = new Bundle();
        arguments.putInt("remainTime", remainTime);
        arguments.putBoolean("isCoinOnly", isCoinOnly);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the empty constructor was used
        // directly, since no arguments are set then.
        remainTime = requireArguments().getInt("remainTime");
        isCoinOnly = requireArguments().getBoolean("isCoinOnly");
        View mView = inflater.inflate(R.layout.dialog_stream_dialog, null);
        mView.setOnClickListener(v -> {
            dismiss();
        });

        mView.findViewById(R.id.root_dialog).setOnClickListener(v -> {

        });

        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        // Example: remainTime 30 and isCoinOnly false give the keyword 不足30分钟, highlighted inside
        // the available-time sentence; true switches to the coin-balance wording with 不足使用30分钟.
        String leftString = isCoinOnly ? "不足使用" : "不足";
        String keywords = leftString + remainTime + "分钟";
        String subTitle = (isCoinOnly ? "云币余额" : "您的可用时长") + keywords + "，服务结束数据将会丢失，请及时充值";
        tv_title.setText(TextViewUtil.setForegroundAndBold(subTitle, ContextCompat.getColor(getContext(), R.color.color_FF2020), keywords));

        // The charge button leaves the dialog open; cancel and the backdrop dismiss it.
        mView.findViewById(R.id.btn_charge).setOnClickListener(v -> {
            //跳转到商品列表
            GoodsPresenter presenter = new GoodsPresenter();
            presenter.start(getContext());
        });

        mView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException for a non-Activity host; the context is used by
        // onCreateDialog.
        mContext = (Activity) context;
        weakReference = new WeakReference<>((Activity) context);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoWeakDialog dialog = new NoWeakDialog(mContext, org.zalrilor.lib.R.style.base_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
