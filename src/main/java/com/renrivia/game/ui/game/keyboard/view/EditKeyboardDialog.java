/*
 * Edits one KeyBean in a full-screen dialog that shows its title, key name and size. For most key
 * types it also lets the user pick among three press behaviours. The minus and plus buttons move
 * the size between 1 and 10, and restore resets the display to defaults. Save writes the size and
 * title back into the bean and passes them, with the chosen inner type, to the OnEditCallback
 * given to show. The radio choice is written to the bean as soon as it changes, not at save.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.comm.BaseFragmentDialog;

import java.text.MessageFormat;

public class EditKeyboardDialog extends BaseFragmentDialog {
    TextView editTitle;
    TextView editName;
    TextView editSize;
    KeyBean bean;
    int scale = 5;
    RadioGroup mRadioGroup;

    public EditKeyboardDialog() {
        super();
        this.mLayoutId = R.layout.dialog_edit_keyboard;
        this.mStyleId = org.zalrilor.lib.R.style.dialog_fullscreen;
    }

    /**
     * Bean and callback are set before show because initView reads the bean.
     */
    public static void show(Activity activity, KeyBean bean, OnEditCallback mOnCallback) {
        EditKeyboardDialog editKeyboardDialog = new EditKeyboardDialog();
        editKeyboardDialog.bean = bean;
        editKeyboardDialog.mOnCallback = mOnCallback;
        editKeyboardDialog.show(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        mRadioGroup = findViewById(R.id.type_container);
        View typeDesc = findViewById(R.id.type_desc);
        setClick(R.id.dialog_close);
        setClick(R.id.minus);
        setClick(R.id.plus);
        setClick(R.id.restore);
        setClick(R.id.save);
        editTitle = findViewById(R.id.title);
        editName = findViewById(R.id.name);
        editSize = findViewById(R.id.size);
        // scale starts from the bean's stored size, not the default 5.
        editSize.setText(String.valueOf(scale = bean.getSize()));
        editName.setText(MessageFormat.format("按键输入：{0}", bean.getName()));
        editTitle.setText(bean.getTitle());
        if (TextUtils.isEmpty(bean.getTitle())) {
            findViewById(R.id.title_layout).setVisibility(View.GONE);
        }
        // Types 4 to 130 hide the press-behaviour choice; the rest, including 1 to 3 and 131
        // upward, show it.
        if (bean.getType() > 3 && bean.getType() < 131) {
            mRadioGroup.setVisibility(View.GONE);
            typeDesc.setVisibility(View.GONE);
        } else {
            // A type of 0 or below is stored as 131 before the choice is shown.
            if (bean.getType() <= 0) {
                bean.setType(131);
            }
            // Inner type 2 selects persistent click, 3 press-and-move, and any other value plain
            // click.
            switch (bean.getInnerKeyType()) {
                case 2:
                    mRadioGroup.check(R.id.type_click_persistent);
                    break;
                case 3:
                    mRadioGroup.check(R.id.type_press_move);
                    break;
                default:
                    mRadioGroup.check(R.id.type_click);
                    break;
            }

            // The listener is attached after the initial check, so selecting the current value
            // does not write back to the bean.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.type_press_move) {
                        bean.setInnerKeyType(3);
                    } else if (checkedId == R.id.type_click_persistent) {
                        bean.setInnerKeyType(2);
                    } else {
                        bean.setInnerKeyType(1);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.minus) {
            // Keeps scale at least 1; at 1 the button does nothing.
            if (scale > 1) {
                editSize.setText(String.valueOf(--scale));
            }

        } else if (id == R.id.plus) {
            // Keeps scale at most 10.
            if (scale < 10) {
                editSize.setText(String.valueOf(++scale));
            }
        } else if (id == R.id.restore) {
            // Restore changes only what is shown; the bean's size and title stay until save. When
            // the choice is shown, checking plain click does set inner type 1 on the bean through
            // the listener.
            if (bean != null) {
                editTitle.setText(bean.getTitle());
                editName.setText(MessageFormat.format("按键输入：{0}", bean.getName()));
            }
            TextView sizeView = findViewById(R.id.size);
            sizeView.setText(String.valueOf(scale = 5));
            mRadioGroup.check(R.id.type_click);
        } else if (id == R.id.save) {
            if (mOnCallback != null && mOnCallback instanceof OnEditCallback) {
                String title = editTitle.getText().toString();
                // Size is read back from the shown text, which holds the current scale.
                int scale = Integer.parseInt(editSize.getText().toString());
                bean.setSize(scale);
                bean.setTitle(title);
                ((OnEditCallback) mOnCallback).onEdit(scale, title, bean.getInnerKeyType());
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Callback for save, receiving the size, the title and the bean's inner type.
     */
    public static abstract class OnEditCallback extends OnCallback {
        public abstract void onEdit(int scale, String title, int type);
    }
}
