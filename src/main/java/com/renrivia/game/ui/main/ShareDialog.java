/*
 * Base share dialog built on dialog_share, with this dialog set as the layout's click handler.
 * Each share entry sets a numeric type on the ShareBean, passes it to ShareManager and dismisses.
 * With a null bean, clicks go only to the parent's handler.
 */
package com.renrivia.game.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.ShareBean;
import com.renrivia.game.comm.BaseBindingFragmentDialog;
import com.renrivia.game.databinding.DialogShareBinding;
import com.renrivia.game.manager.ShareManager;

public class ShareDialog extends BaseBindingFragmentDialog<DialogShareBinding> {
    ShareBean bean;

    public static void show(Activity activity, ShareBean bean) {
        ShareDialog dialog = new ShareDialog();
        dialog.bean = bean;
        dialog.show(activity);
    }

    public ShareDialog() {
        // Set in the constructor so the base class has the layout id before the view is built.
        mLayoutId = R.layout.dialog_share;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sends the layout's clicks to onClick below.
        binding.setClick(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        super.onClick(v);
        if(bean!=null) {
            switch (v.getId()) {
                case R.id.wx:
                    // Type codes are wx 1, wx_friends 2, qq 3 and qq_zone 4; AppShareDialog uses
                    // the same first three.
                    bean.setType(1);
                    ShareManager.share(bean);
                    dismiss();
                    break;
                case R.id.wx_friends:
                    bean.setType(2);
                    ShareManager.share(bean);
                    dismiss();
                    break;
                case R.id.qq:
                    bean.setType(3);
                    ShareManager.share(bean);
                    dismiss();
                    break;
                case R.id.qq_zone:
                    bean.setType(4);
                    ShareManager.share(bean);
                    dismiss();
                    break;
            }
        }
    }
}
