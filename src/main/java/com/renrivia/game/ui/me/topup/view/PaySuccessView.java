/*
 * Shows the payment confirmation screen with the goods name and price read from the presenter.
 * Both the return button and the save-image button finish the screen. As a SaveImgCallback, a
 * successful save dismisses the loading dialog, shows a toast, opens WeChat if it is installed,
 * then finishes; a failed save only dismisses the dialog and shows a toast. onDestroy is a plain
 * method the owner must call to dismiss the dialog and shut down the executor.
 */
package com.renrivia.game.ui.me.topup.view;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityPauSuccessBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.ui.me.topup.presenter.PaySuccessPresenter;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.pictures.SaveImgCallback;

import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class PaySuccessView extends BaseView<PaySuccessPresenter> implements SaveImgCallback {
    private ExecutorService mExecutorService;
    private LoadingDialog mLoading;

    public View mPoint;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        ActivityPauSuccessBinding mBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_pau_success);

        mBinding.psReturn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
        // Keeps a public reference to the return button for use outside this view.
        mPoint = mBinding.psReturn;
        // 显示商品名称跟价格
        mBinding.psGoodsName.setText(presenter.mGoodsName);
        // The pattern puts a yen sign in front of mGoodsMoney. If the value is a number,
        // MessageFormat applies locale grouping, e.g. 1234 becomes ¥1,234 in an English locale.
        mBinding.psGoodsMoney.setText(MessageFormat.format("\u00A5{0}",presenter.mGoodsMoney));
        // This button logs a click event and finishes; it does not start an image save itself.
        mBinding.psSaveImg.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                SwLog.push(SwLog.Site.Topup.clickOffcialAccount);
                presenter.finish();
            }
        });
    }

    /**
     * Both fields are checked for null, so this can be called even if no dialog or executor was
     * ever created. shutdown lets tasks already submitted finish but accepts no new ones.
     */
    public void onDestroy() {
        dismissLoading();
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdown();
        }
    }

    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void saveSuccess() {
        dismissLoading();
        ToastUtil.show("图片保存成功！");
        // WeChat is started before finish, so the activity is still valid when startActivity runs.
        openWechat();
        presenter.finish();
    }

    @Override
    public void saveFail(Exception e) {
        dismissLoading();
        ToastUtil.show("图片保存失败");
    }

    private void openWechat() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry; in that case nothing is opened.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            // A fresh MAIN/LAUNCHER intent aimed at the resolved component, with
            // FLAG_ACTIVITY_NEW_TASK, opens the app in its own task and not on top of this one.
            Intent openWechat = new Intent(Intent.ACTION_MAIN);
            openWechat.addCategory(Intent.CATEGORY_LAUNCHER);
            openWechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openWechat.setComponent(intent.getComponent());
            activity.startActivity(openWechat);
        }
    }

}
