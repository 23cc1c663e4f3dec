/*
 * Share dialog variant for app links. It reuses ShareDialog's layout but hides the qq_zone entry,
 * shows the copy entry, and dismisses on the cancel button or a tap on shareRoot. Its onClick
 * replaces the parent's without calling super. It logs an event for each target and copies the
 * bean's URL to the clipboard for the copy entry.
 */
package com.renrivia.game.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.ShareBean;
import com.renrivia.game.manager.ShareManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.util.ClipboardUtils;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class AppShareDialog extends ShareDialog {

    /**
     * The bean is assigned before show so onClick can read it; with a null bean every click does
     * nothing.
     */
    public static void show(Activity activity, ShareBean bean) {
        AppShareDialog dialog = new AppShareDialog();
        dialog.bean = bean;
        dialog.show(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.qqZone.setVisibility(View.GONE);
        binding.appCopy.setVisibility(View.VISIBLE);
        binding.dialogCancel.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                AppShareDialog.this.dismiss();
            }
        });

        // A tap on the shareRoot area dismisses the dialog, just like cancel.
        binding.shareRoot.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                AppShareDialog.this.dismiss();
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        if(bean!=null) {
            switch (v.getId()) {
                case R.id.wx:
                    bean.setType(1);
                    ShareManager.share(bean);
                    SwLog.push(SwLog.Site.appUrlShare.weixinShare);
                    dismiss();
                    break;
                case R.id.wx_friends:
                    bean.setType(2);
                    ShareManager.share(bean);
                    SwLog.push(SwLog.Site.appUrlShare.wechatCircleShare);
                    dismiss();
                    break;
                case R.id.qq:
                    bean.setType(3);
                    // Unlike in the parent, the qq path sets textOnly to false before sharing.
                    bean.setTextOnly(false);
                    ShareManager.share(bean);
                    SwLog.push(SwLog.Site.appUrlShare.qqShare);
                    dismiss();
                    break;
                // Copying doesn't dismiss, so the dialog stays open after the URL is placed on the
                // clipboard.
                case R.id.app_copy:
                    ClipboardUtils.copy(getContext(), bean.getUrl());
                    SwLog.push(SwLog.Site.appUrlShare.urlCopy);
                    break;
            }
        }
    }
}
