/*
 * Provides the nickname edit screen. It prefills the input with the presenter's original name,
 * caps typing at 12 UTF-16 chars through CusInputFilter, and enables confirm only while the box
 * holds text. Close finishes the presenter, clear empties the box, and confirm sends the trimmed
 * text to presenter.onConfirm.
 */
package com.renrivia.game.ui.me.material.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityEditUserNameBinding;
import com.renrivia.game.ui.me.material.presenter.EditUserNamePresenter;

import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class EditUserNameView extends BaseView<EditUserNamePresenter> {
    private ActivityEditUserNameBinding binding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_edit_user_name);
        binding.editClose.setOnClickListener(filterClickListener);
        binding.editConfirm.setOnClickListener(filterClickListener);
        binding.editClear.setOnClickListener(filterClickListener);
        if (!TextUtils.isEmpty(presenter.mOriginName)) {
            binding.editInput.setText(presenter.mOriginName);
        }
        // The filter is installed after the prefill, so the original name set above is not cut by
        // it.
        binding.editInput.setFilters(new InputFilter[]{new CusInputFilter()});
        binding.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box through edit_clear also runs this, which disables confirm and
                // dims it to half opacity.
                binding.editConfirm.setEnabled(s.length() > 0);
                binding.editConfirm.setAlpha(s.length() > 0 ? 1f : 0.5f);
            }
        });

        binding.editInput.requestFocus();
    }

    private OnFilterClickListener filterClickListener = new OnFilterClickListener() {
        @Override
        protected void mFilterClick(View v) {
            int id = v.getId();
            if (id == R.id.edit_close) {
                presenter.finish();
            } else if (id == R.id.edit_confirm) {
                // Text of only spaces passes the non-empty check that enables this button, but
                // reaches onConfirm as an empty string.
                presenter.onConfirm(binding.editInput.getText().toString().trim());
            } else if (id == R.id.edit_clear) {
                binding.editInput.setText("");
            }
        }
    };

    private static class CusInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int srcStart;
            // Room left after this edit is 12 minus the chars of dest that stay, that is, its
            // length less the replaced range. For example, dest of 10 chars with nothing selected
            // and 5 chars pasted gives nextLen 2.
            int nextLen = 12 - (dest.length() - (dend - dstart));
            // With no room left, for example 12 chars with one more typed, which gives 0, the
            // whole insert is rejected with a warning.
            if (nextLen <= 0) {
                ToastUtil.showCenter("最多输入12个字符");
                return "";
            } else if (nextLen >= end - start) {
                return null;
            } else {
                srcStart = start + nextLen;
                // If the cut would fall right after a high surrogate, step back one so an emoji's
                // surrogate pair is not split; if that leaves nothing, insert nothing.
                if (Character.isHighSurrogate(source.charAt(srcStart - 1))) {
                    --srcStart;
                    if (srcStart == start) {
                        return "";
                    }
                }
                ToastUtil.showCenter("最多输入12个字符");
                return source.subSequence(start, srcStart);
            }
        }
    }
}
