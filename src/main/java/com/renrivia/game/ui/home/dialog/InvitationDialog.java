/*
 * Shows a result dialog after an invitation is bound or a code is redeemed, and chooses the title
 * and message by type. Both kinds get a "查看订单"/"确定" button pair, and clicks go to the caller's
 * DialogConfirmCallback. setBuilder reads type, content and clickCallback when it runs, so setType
 * and setClickCallback have to be called before it.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.DateUtil;

public class InvitationDialog extends CusViewDialog {

    public static final int INVITATION_TYPE = 1;
    public static final int INVITATION_CODE_TYPE = 2;

    private String content;
    private int type;
    private DialogConfirmCallback clickCallback;

    public void setType(int type) {
        this.type = type;
        // content is built only here, using today's date from DateUtil. For INVITATION_TYPE it is
        // not needed, because setBuilder then uses a fixed message instead.
        if (type == INVITATION_CODE_TYPE) {
            content = TextUtils.concat("已于", DateUtil.formatYearAndDay(System.currentTimeMillis()), "兑换邀请口令").toString();
        }
    }

    public InvitationDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public InvitationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setClickCallback(DialogConfirmCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void setBuilder(Builder builder) {
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_invitation);
        // Any type other than INVITATION_TYPE takes the redemption title and the dated content.
        // This includes the default 0 when setType was never called.
        boolean isInvitation = type == INVITATION_TYPE;
        builder.autoCancel(true);
        builder.interceptOnKeydown(false);
        builder = DialogFactory.createBuilder(builder, -1, isInvitation ? "绑定成功" : "兑换奖励已发放", isInvitation ? "兑换奖励已发放" : content, "查看订单", "确定", clickCallback);
        super.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
