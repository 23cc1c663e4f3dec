/*
 * Queue dialog whose message is built by buildContent from the position, the VIP flag and the line
 * hint. The setters must run before setBuilder, which freezes the first text into the Builder.
 * After onCreate finds the content TextView, updateNumber and updateRecommandLines rebuild the
 * whole message and recolour the position. Button taps first show the float window or return the
 * dialog to WaitingDialogManager, and only then reach clickCallback.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.ListRankBean;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.WaitingDialogManager;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;

/**
 * Shows the current queue position while waiting for a cloud PC. The position and the hint about
 * lines with a shorter queue are updated in place while the dialog is showing.
 */
public class WaittingDialog extends CusViewDialog {
    private DialogConfirmCallback clickCallback;
    private int number;
    private boolean isPacked;
    /**
     * Starts empty, so the message has no hint until updateRecommandLines finds a shorter line.
     */
    private String recommendText = "";
    private TextView mContentTextView;

    public WaittingDialog(Context context) {
        super(context);
    }

    public WaittingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must be set before setBuilder, since the message text is built there from number.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * A null value counts as a user without a VIP pack.
     */
    public void setPacked(Boolean packed) {
        isPacked = packed != null && packed;
    }

    public void setClickCallback(DialogConfirmCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void setBuilder(Builder builder) {
        // As in the other dialogs, the layout applies only if setClickCallback ran first.
        if (null != clickCallback) {
            // "取消" asks once more before leaving the queue; "后台排队" waits on in the float ball.
            DialogConfirmCallback callback = (isConfirm, type) -> {
                if (isConfirm) {
                    // The current position is passed to the float window as text, for example
                    // "12".
                    StreamRequestHelper.getInstance().showFloatWindow(String.valueOf(number), false);
                } else {
                    WaitingDialogManager.getInstance().returnWaitingDialog();
                }
                clickCallback.confirmCallback(isConfirm, type);
            };
            // The content is computed now, so later changes reach the view only through
            // refreshContent.
            builder = DialogFactory.createBuilder(builder, WaitingDialogManager.WAITING, "排队中",
                    buildContent(), "取消", "后台排队", callback);
            builder.autoCancel(true);
        }
        super.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentTextView = findViewById(R.id.dialog_content);
        // Replaces the Builder's text with the coloured version as soon as the view exists.
        refreshContent();
    }

    /**
     * Updates the queue position shown; ignored until the dialog has been created.
     */
    public void updateNumber(int number) {
        this.number = number;
        refreshContent();
    }

    /**
     * Looks for open lines whose queue is shorter than the current position and shows a hint
     * naming how many there are.
     *
     * @return true when the hint was shown, false when no list was given or no line is shorter
     */
    public boolean updateRecommandLines(List<ListRankBean> data) {
        // An empty or null list leaves any earlier hint in place.
        if (data == null || data.isEmpty()) {
            return false;
        }
        int shorter = 0;
        for (ListRankBean bean : data) {
            // A line counts when it still has quota and fewer people queued. For example, at
            // position 5, lines with rank 3 and quota 2 or rank 4 and quota 1 count, while a line
            // with rank 5 or with quota 0 does not.
            if (bean != null && bean.getQuota() > 0 && bean.getRankNum() < number) {
                shorter++;
            }
        }
        if (shorter == 0) {
            // Clears an earlier hint so it does not linger once no line is shorter.
            recommendText = "";
            refreshContent();
            return false;
        }
        recommendText = "\n当前有" + shorter + "条线路排队人数更少，可切换线路";
        refreshContent();
        return true;
    }

    private String buildContent() {
        String content = "您当前排在第" + number + "位，请耐心等待";
        if (isPacked) {
            content = content + "\n会员优先排队中";
        }
        return content + recommendText;
    }

    private void refreshContent() {
        if (null == mContentTextView) {
            return;
        }
        String content = buildContent();
        String numberText = String.valueOf(number);
        if (TextUtils.isEmpty(numberText)) {
            mContentTextView.setText(content);
        } else {
            // Highlights the position's text within the message in the cFCA71C colour.
            mContentTextView.setText(TextViewUtil.setForeground(content, RsUtil.getColor(R.color.cFCA71C), numberText));
        }
    }
}
