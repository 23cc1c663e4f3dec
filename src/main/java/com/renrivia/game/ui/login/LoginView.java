/*
 * Builds the login screen through data binding. It inflates the layout and routes clicks and
 * phone-number text changes to the presenter. It shows the title bar with a left action on a
 * transparent background and makes two phrases of the agreement sentence into links that open
 * agreement web pages. A tap on the check area toggles the agreement checkbox's selected state.
 */
package com.renrivia.game.ui.login;

import android.graphics.Color;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityLogin1Binding;
import com.renrivia.game.ui.login.persenter.LoginPresenter;
import com.renrivia.game.ui.main.WebPresenter;

import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class LoginView extends BaseView<LoginPresenter> {
    public static final int USER_AGREEMENT = 1;

    /**
     * Assigned in onCreateView and null before it runs; public so other code can reach the bound
     * views.
     */
    public ActivityLogin1Binding d;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        d = DataBindingUtil.setContentView(activity, R.layout.activity_login1);
        d.setClick(presenter.onClickListener);
        d.phone.addTextChangedListener(presenter.phoneTextWatcher);

        showLeft(d.titleBar);
        d.titleBar.titleLayout.setBackgroundColor(activity.getColor(R.color.transparent));

        // Each LoginClick names the exact substring to make clickable. The first carries
        // USER_AGREEMENT and opens the user agreement; the second leaves the flag at 0 and opens
        // the privacy agreement.
        TextViewUtil.setClick(d.loginAgreement, "我已阅读并同意《用户协议》和 《隐私协议》\n且承诺不使用云电脑进行开挂/挖矿等违规行为", new LoginClick("《用户协议》", Color.parseColor("#5191F1"), USER_AGREEMENT), new LoginClick("《隐私协议》", Color.parseColor("#5191F1")));

        d.loginCheck.setOnClickListener(new OnFilterClickListener(200) {
            @Override
            protected void mFilterClick(android.view.View v) {
                // The selected state, not a checked state, holds the agreement choice; each tap
                // that passes the click filter flips it.
                boolean selected = d.agreementCheck.isSelected();
                d.agreementCheck.setSelected(!selected);
            }
        });
    }

    /**
     * Clickable span that opens one agreement page. The flag stays 0 when the two-argument
     * constructor is used.
     */
    private static class LoginClick extends TextViewUtil.ClickableText {
        private int flag;

        public LoginClick(String text, int color) {
            super(text, color);
        }

        public LoginClick(String text, int color, int flag) {
            super(text, color);
            this.flag = flag;
        }

        @Override
        public void onClick(android.view.View textView) {
            // Only USER_AGREEMENT picks the user agreement; any other flag, including the default
            // 0, opens the privacy page.
            if (flag == USER_AGREEMENT) {
                WebPresenter.start(textView.getContext(), "https://service.example/desktop/api/agreement/getAgreement?code=appregister", "用户协议");
            } else {
                WebPresenter.start(textView.getContext(), "https://service.example/desktop/api/agreement/getAgreement?code=appsecret", "隐私协议");
            }
        }
    }
}
