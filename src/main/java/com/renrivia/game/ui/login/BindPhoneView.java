/*
 * Sets up the bind-phone screen. It sets the content view, makes the status bar and title bar
 * transparent, and wires the presenter's click listener and text watchers to the phone and code
 * fields. Each field's focus is mirrored into the selected state of its surrounding container, and
 * gaining focus also pushes a log event.
 */
package com.renrivia.game.ui.login;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityBindPhone1Binding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.login.persenter.BindPhonePresenter;

public class BindPhoneView extends BaseView<BindPhonePresenter> {
    public ActivityBindPhone1Binding bindPhoneBinding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        bindPhoneBinding = DataBindingUtil.setContentView(activity, R.layout.activity_bind_phone1);

        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
        // The layout reads this binding variable for its click handling, so the presenter handles
        // all bound clicks.
        bindPhoneBinding.setClick(presenter.onClickListener);
        bindPhoneBinding.phone.addTextChangedListener(presenter.phoneTextWatcher);
        bindPhoneBinding.code.addTextChangedListener(presenter.verifyCodeTextWatcher);
        bindPhoneBinding.titleBar.titleLayout.setBackgroundColor(Color.TRANSPARENT);
        showLeft(bindPhoneBinding.titleBar);
        bindPhoneBinding.phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                SwLog.push(SwLog.Site.Login.bindPhoneFocusPhone);
            }
            // This runs on both focus gain and loss, so the container is deselected when focus
            // leaves; the log is only pushed on gain.
            bindPhoneBinding.llPhone.setSelected(hasFocus);
        });

        bindPhoneBinding.code.setOnFocusChangeListener((v, hasFocus) -> {
           if (hasFocus) {
                SwLog.push(SwLog.Site.Login.bindPhoneVerificationCodeFocus);
            }
            bindPhoneBinding.llCode.setSelected(hasFocus);
        });
    }
}
