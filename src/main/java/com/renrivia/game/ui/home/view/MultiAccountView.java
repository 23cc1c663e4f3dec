/*
 * Builds the account-merge screen from the presenter's account list, and only when that list is
 * non-empty; otherwise no layout is set and the binding, adapter and masked phone all stay null.
 * The first account is preselected, and the list is handed to the adapter for a vertical
 * RecyclerView. The bound phone of the logged-in user is shown masked. Row taps come back through
 * onItemClick, which moves the selection inside the adapter. The confirm button sends whatever the
 * adapter currently reports as selected to presenter.uploadAccount.
 */
package com.renrivia.game.ui.home.view;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.R;
import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityAccountBinding;
import com.renrivia.game.ui.home.presenter.accounts.MultiAccountAdapter;
import com.renrivia.game.ui.home.presenter.accounts.MultiAccountPresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.phonenumber.AppPhoneNumberUtils;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class MultiAccountView extends BaseView<MultiAccountPresenter> implements ItemClickListener<AccountBean> {
  private MultiAccountAdapter mAccountAdapter;
  public ActivityAccountBinding mAccountBinding;
  private String mobileDecode;

  @Override
  protected void onCreateView(FragmentActivity activity) {
    List<AccountBean> allData = presenter.getAllData();
    if (allData != null && allData.size() > 0){
      // Preselecting the first row means the confirm button has a target even if the user never
      // taps a row.
      allData.get(0).setSelected(true);
      mAccountBinding = DataBindingUtil.setContentView(activity, R.layout.activity_account);
      mAccountAdapter = new MultiAccountAdapter(activity, this);
      mAccountAdapter.refreshData(allData);
      mAccountBinding.accountRec.setLayoutManager(new LinearLayoutManager(activity));
      mAccountBinding.accountRec.setAdapter(mAccountAdapter);
      UserBean user = LoginManager.getUser();
      if (user != null){
        // Kept in a field so getMobileDecode can return it later; it stays null when there is no
        // logged-in user.
        mobileDecode = AppPhoneNumberUtils.getPhoneMask(user.getMobileDecode());
        mAccountBinding.accountPhone.setText(MessageFormat.format("绑定手机：{0}", mobileDecode));
      }
      // Takes the layout's existing text, the resource color and the merge phrase, and passes them
      // to TextViewUtil.setForeground; the styled result replaces the original text.
      SpannableStringBuilder cc = TextViewUtil.setForeground(mAccountBinding.accountContent.getText().toString(), RsUtil.getColor(R.color.cFFA232), "将所有账户余额合并至您选择的账号！");
      mAccountBinding.accountContent.setText(cc);
      mAccountBinding.accountBtn.setOnClickListener(new OnFilterClickListener() {
        @Override
        protected void mFilterClick(View v) {
           // Reads the selection at click time, so it reflects any row taps made after the screen
           // was built.
           presenter.uploadAccount(mAccountAdapter.getCurrentSelectedItem());
        }
      });
    }


  }

  /**
   * Returns the masked number; it is null if the account list was empty or no user was logged in.
   */
  public String getMobileDecode() {
    return mobileDecode;
  }

  @Override
  public void onItemClick(AccountBean data, int position) {
    mAccountAdapter.selected(data, position);
  }
}
