/*
 * A FrameLayout that presents one feedback form field: an EditText and an icon, found by id after
 * inflation and filled by initData from an InnerEditBean. Editable fields report each change to a
 * FeedBackItemClickListener, keyed by the bean's hint. Read-only fields instead pass taps on the
 * field to the listener together with the bean. The hint also picks the keyboard type and the
 * length cap. initData needs onFinishInflate to have found the views first, and getFeedText
 * exposes the current text through IFeedbackEditTextCallback.
 */
package com.renrivia.game.ui.view.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.bean.FeedbackItemBean;
import com.renrivia.game.ui.me.feedback.adapter.FeedBackItemClickListener;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FeedbackEditComponent extends FrameLayout implements IFeedbackEditTextCallback {
    private EditText mEdit;
    private ImageView mIcon;
    //自定义回调实现父类与子控件交互
    private FeedBackItemClickListener mClickListener;
    private FeedbackItemBean.InnerEditBean mEditBean;

    public FeedbackEditComponent(Context context) {
        super(context);
    }

    public FeedbackEditComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackEditComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0);

        mEdit = (EditText) findViewById(R.id.feed_edit);
        mIcon = (ImageView) findViewById(R.id.feed_edit_logo);
    }

    /**
     * 初始化输入框
     *
     * @param bean
     */
    public void initData(FeedbackItemBean.InnerEditBean bean, FeedBackItemClickListener clickListener) {
        // Before inflation the field is absent, so the call is ignored and neither the bean nor
        // the listener is stored.
        if (mEdit == null) {
            return;
        }
        mEditBean = bean;
        mClickListener = clickListener;
        // An empty bean text clears the field so that the bean's hint shows instead.
        if (TextUtils.isEmpty(bean.getText())) {
            mEdit.setText("");
            mEdit.setHint(bean.getHint());
        } else {
            mEdit.setText(bean.getText());
        }
        // A resource id of 0 or less leaves the icon from the layout in place.
        if (bean.getResId() > 0) {
            mIcon.setImageResource(bean.getResId());
        }
        setEnableInput(bean.isCanInput());
        // Read-only fields cannot take focus, so a tap becomes a clickEditItem call carrying the
        // bean.
        if (!bean.isCanInput()) {
            mEdit.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.clickEditItem(mEditBean);
                    }
                }
            });
        }
        //输入框根据提示信息设置输入类型
        String hint = mEditBean.getHint();
        // A switch on a String throws NullPointerException for a null hint, so every bean needs
        // one. Only an exact match gets the phone keyboard with an 11- or 20-character cap; any
        // other hint gets plain text capped at 50.
        switch (hint) {
            case "请填写手机号":
                mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "请填写QQ号":
                mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            default:
                mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        // Each initData call adds another watcher, so a field initialised twice reports every
        // change twice.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeString = s.toString();
                if (mClickListener != null) {
                    mClickListener.onEditTextChange(mEditBean.getHint(), changeString);
                }
            }
        });
    }

    public void setEnableInput(boolean enable) {
        // The cursor and both focus flags change together; without focus the field takes no typing
        // but still receives clicks.
        mEdit.setCursorVisible(enable);
        mEdit.setFocusable(enable);
        mEdit.setFocusableInTouchMode(enable);
    }

    @Override
    public String getFeedText() {
        // Returns an empty string until the field has been found.
        if (mEdit == null) {
            return "";
        }
        return mEdit.getText().toString();
    }
}
