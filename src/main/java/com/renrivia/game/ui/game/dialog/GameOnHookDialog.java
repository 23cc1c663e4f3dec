/*
 * Shows an in-game idle prompt built from a remaining time in minutes. The charge and confirm
 * buttons each call the caller's OnCallback and then dismiss. While the view is built, it requests
 * a link from GetWechatOfficialBindQrcodeApi and, on success, draws it as a QR code. onAttach
 * stores the context that onCreateDialog later uses to make a NoWeakDialog.
 */
package com.renrivia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.BarUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.renrivia.game.R;
import com.renrivia.game.comm.NoWeakDialog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetWechatOfficialBindQrcodeApi;
import com.renrivia.game.util.BarcodeEncoder;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

import org.zalrilor.lib.util.TextViewUtil;

/**
 * @description: 游戏内挂机提示
 */
public class GameOnHookDialog extends DialogFragment {

    protected WeakReference<Activity> weakReference;
    protected Context mContext;
    protected View mView;
    protected int mLayoutId = R.layout.dialog_game_on_hook;
    public OnCallback mOnCallback;
    protected int mStyleId = org.zalrilor.lib.R.style.base_dialog;
    /**
     * Minutes left; below 60 it selects the short warning with "60" highlighted, otherwise the
     * longer text plus a subtitle showing this number.
     */
    private int remainTime;

    /**
     * onCallback is used without a null check by both buttons, so it must not be null.
     */
    public GameOnHookDialog(int remainTime, OnCallback onCallback) {
        this.remainTime = remainTime;
        mOnCallback = onCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            BarUtils.setNavBarVisibility(getDialog().getWindow(), false);
            BarUtils.setStatusBarVisibility(getDialog().getWindow(), false);
        }

        // Inflated without a parent, so the root's layout params from the XML are not applied.
        mView = inflater.inflate(mLayoutId, null);
        // Tapping the outer view dismisses; the empty listener on root_dialog below consumes taps
        // inside the content so they do not dismiss.
        mView.setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.root_dialog).setOnClickListener(v -> {

        });

        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) mView.findViewById(R.id.tv_subtitle);

        // Example: remainTime 45 shows the short warning and hides the subtitle; 90 shows the
        // longer text and a subtitle stating 90 minutes, with 90 highlighted.
        if (remainTime < 60) {
            String remain60 = "您的可用时长小于60分钟，是否挂机？";
            tv_title.setText(TextViewUtil.setForegroundAndBold(remain60, ContextCompat.getColor(getContext(), R.color.color_FF2020), "60"));
            tv_subtitle.setVisibility(View.GONE);
        } else {
            String remain60 = "挂机后会持续消耗您的可用时长，是否挂机？";
            tv_title.setText(remain60);
            tv_subtitle.setVisibility(View.VISIBLE);
            String remaint_subtitle = "（您的可用预计还有" + remainTime + "分钟）";
            String remaint_subtitle_keywords = remainTime + "";
            tv_subtitle.setText(TextViewUtil.setForegroundAndBold(remaint_subtitle, ContextCompat.getColor(getContext(), R.color.color_FF2020), remaint_subtitle_keywords));
        }

        //获取公众号链接并生成二维码显示
        getWechatUrl();

        mView.findViewById(R.id.btn_charge).setOnClickListener(v -> {
            mOnCallback.onChargeClick();
            dismiss();
        });
        mView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            mOnCallback.onConfirm();
            dismiss();
        });
        return mView;
    }

    private void getWechatUrl() {
        // onSuccess draws the returned string as a square QR code whose side is the sw_108dp
        // dimension in pixels; null or empty data leaves the image unchanged.
        new GetWechatOfficialBindQrcodeApi(new BaseHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (data == null || data.isEmpty()) return;
                // Any failure while encoding or finding the view is swallowed, leaving the image
                // as it was.
                try {
                    final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                    // Margin 0 drops the quiet zone so the code fills the whole size.
                    hints.put(EncodeHintType.MARGIN, 0);
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    int size = GameOnHookDialog.this.getResources().getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_108dp);
                    Bitmap bitmap = barcodeEncoder.encodeBitmap(data, BarcodeFormat.QR_CODE, size, size, hints);
                    ((ImageView) GameOnHookDialog.this.findViewById(R.id.iv_qrcode)).setImageBitmap(bitmap);
                } catch (Exception e) {

                }
            }
        }).doAction();
    }

    @Override
    public void onAttach(Context context) {
        // Kept for onCreateDialog; the cast throws ClassCastException when the host context is not
        // an Activity.
        mContext = context;
        weakReference = new WeakReference<>((Activity) context);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NoWeakDialog dialog = new NoWeakDialog(mContext, mStyleId);
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().setWindowAnimations(org.zalrilor.lib.R.style.dialogAnimShort); //设置dialog的动画效果
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Looks up views in the inflated content, so it only works after onCreateView has set mView.
     */
    protected <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    public interface OnCallback {

        void onChargeClick();

        void onConfirm();
    }
}
