/*
 * Drives the edit-profile screen. Taps on the avatar or its mask open the presenter's avatar
 * dialog, skip finishes the presenter, and save uploads the typed nickname. Every nickname edit
 * goes through a 12-char filter, then presenter.checkBtnState. updateUserInfo fills the form from
 * a UserBean and enables save only when both an http avatar URL and a nickname are present.
 * changeBtnState is the single place that enables or dims the button.
 */
package com.renrivia.game.ui.login;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityEditUserinfoBinding;
import com.renrivia.game.ui.login.persenter.EditUserInfoPresenter;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class EditUserInfoView extends BaseView<EditUserInfoPresenter> {
  public ActivityEditUserinfoBinding userInfoBinding;
  /**
   * The number of fields (avatar and nickname) that must both be present for hasData.
   */
  private static final int COUNT = 2;

  @Override
  protected void onCreateView(FragmentActivity activity) {
    userInfoBinding = DataBindingUtil.setContentView(activity, R.layout.activity_edit_userinfo);
    userInfoBinding.infoJump.setOnClickListener(new OnFilterClickListener() {
      @Override
      protected void mFilterClick(View v) {
        presenter.finish();
      }
    });
    userInfoBinding.infoIcon.setOnClickListener(new OnFilterClickListener() {
      @Override
      protected void mFilterClick(View v) {
        presenter.showSelectedAvatarDialog();
      }
    });

    userInfoBinding.infoIconMask.setOnClickListener(new OnFilterClickListener() {
      @Override
      protected void mFilterClick(View v) {
        presenter.showSelectedAvatarDialog();
      }
    });
    userInfoBinding.save.setOnClickListener(new OnFilterClickListener() {
      @Override
      protected void mFilterClick(View v) {
        presenter.uploadUserInfo(userInfoBinding.inputName.getText().toString());
      }
    });

    // The filter limit counts UTF-16 chars, so an emoji made of a surrogate pair uses two of the
    // 12.
    userInfoBinding.inputName.setFilters(new InputFilter[]{new CusInputFilter()});

    userInfoBinding.inputName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Button state is decided by the presenter from the full text after every change.
        presenter.checkBtnState(s.toString());
      }
    });
  }

  public void changeBtnState(boolean has) {
    userInfoBinding.save.setEnabled(has);
    // A disabled button is also dimmed to 40% opacity.
    userInfoBinding.save.setAlpha(has? 1f : 0.4f);
  }

  public void setImgUrl(String url) {
    AppImageLoad.loadImgCircle(userInfoBinding.infoIcon, url);
  }

  /**
   * @param bean 用户信息，头像和昵称都有时才启用save按钮
   */
  public void updateUserInfo(UserBean bean) {
    boolean hasData = false;
    if (bean != null) {
      int count = 0;
      String picAddress = bean.getPicAddress();
      // Only addresses starting with "http" count. Any other non-empty value is neither loaded nor
      // stored, and leaves count short.
      if (!TextUtils.isEmpty(picAddress) && picAddress.startsWith("http")) {
        AppImageLoad.loadImgCircle(userInfoBinding.infoIcon, picAddress);
        presenter.mUserIconUrl = picAddress;
        count += 1;
      }
      if (!TextUtils.isEmpty(bean.getNickName())) {
        count += 1;
        // setText also fires the TextWatcher, but the changeBtnState call below runs last, so
        // hasData decides the final state.
        userInfoBinding.inputName.setText(bean.getNickName());
      }
      if (count == COUNT) {

        hasData = true;
      }
    }
    changeBtnState(hasData);
  }

  private static class CusInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

      int mBaseNum = 12;
      // This is the room left after removing the replaced range. Example: text of length 10 with a
      // plain insert (dend equals dstart) gives keep 2. Replacing a 3-char selection in a 12-char
      // text gives keep 3.
      int keep = mBaseNum - (dest.length() - (dend - dstart));

      if (keep <= 0) {
        ToastUtil.showCenter("最多输入12个字符");
        return "";
      } else if (keep >= end - start) {

        // Null tells the framework to accept the incoming text unchanged.
        return null;
      } else {
        // Example: keep 2 and pasting "abcd" gives maxIndex start+2, so "ab" is inserted and the
        // toast is shown.
        int maxIndex = keep + start;
        //避免截断代理对
        if (Character.isHighSurrogate(source.charAt(maxIndex - 1))) {

          maxIndex -= 1;
          if (maxIndex == start) {
            return "";
          }
        }

        ToastUtil.showCenter("最多输入12个字符");
        return source.subSequence(start, maxIndex);
      }
    }
  }
}
