/*
 * Shows the account-binding screen. It fills in the logged-in user's decoded mobile number and a
 * WeChat row whose button, label and listener are switched by wxAccountHaveBinding. The screen
 * always opens in the unbound state, and leaving the screen or starting a WeChat binding is passed
 * to the presenter.
 */
package com.renrivia.game.ui.me.material.view;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityAccountBindingBinding;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.material.presenter.AccountBindingPresenter;

import java.text.MessageFormat;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class AccountBindingView extends BaseView<AccountBindingPresenter> {
    private ActivityAccountBindingBinding accountBinding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        accountBinding = DataBindingUtil.setContentView(activity, R.layout.activity_account_binding);
        initTitle();
        UserBean user = LoginManager.getUser();
        // With no logged-in user the phone field is left untouched.
        if (user != null) {
            accountBinding.bindingPhoneNumber.setText(user.getMobileDecode());
        }
        // Starting as unbound gives the bind button its click listener; a later call can switch
        // the row to the bound state.
        wxAccountHaveBinding(false, null);
    }

    private void initTitle() {
        accountBinding.mTitle.titleContent.getPaint().setFakeBoldText(true);
        showTitle(accountBinding.mTitle, "账号绑定");
        showLeft(accountBinding.mTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }

    /**
     * When true, the account line shows the name and the button is disabled, so a listener set by
     * an earlier unbound call can no longer fire. When false, the line is hidden and a new
     * listener calling presenter.bindWeChat is set.
     */
    public void wxAccountHaveBinding(boolean haveBinding, String wxName) {
        String bindingText;

        if (haveBinding) {
            bindingText = "已绑定";
            // MessageFormat prints a null argument as the word null, so a null or empty name
            // becomes an empty string and the line shows only the bound prefix.
            if (TextUtils.isEmpty(wxName)) {
                wxName = "";
            }

            accountBinding.accountText.setVisibility(View.VISIBLE);
            accountBinding.accountText.setText(MessageFormat.format("已绑定：{0}", wxName));
        } else {
            bindingText = "绑定";
            accountBinding.accountText.setVisibility(View.GONE);
            accountBinding.accountWxBinding.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    presenter.bindWeChat();
                }
            });
        }

        accountBinding.accountWxBinding.setEnabled(!haveBinding);
        accountBinding.accountWxBinding.setText(bindingText);
    }
}
