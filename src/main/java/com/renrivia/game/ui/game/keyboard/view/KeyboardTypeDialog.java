/*
 * Shows a dialog of radio buttons for choosing a keyboard's category. On confirm, it uploads the
 * given keyboard's id, name and config together with the chosen category number through
 * UploadUserKeyboardApi, which reports to the supplied listener. The category number is the
 * 1-based position of the checked button's id in ids, while titles and getTitle name categories by
 * 0-based index.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseBindingFragmentDialog;
import com.renrivia.game.databinding.DialogKeyboardTypeBinding;
import com.renrivia.game.net.keyboard.UploadUserKeyboardApi;

import java.util.Arrays;
import java.util.List;

import org.zalrilor.lib.util.ToastUtil;
import org.net.listener.HttpOnNextListener;

public class KeyboardTypeDialog extends BaseBindingFragmentDialog<DialogKeyboardTypeBinding> {
    HttpOnNextListener listener;
    UserKeyboardBean bean;
    boolean isWhite;
    /**
     * Entry i names the category of ids entry i; both lists must keep the same order for the
     * uploaded number and the shown title to agree.
     */
    static String[] titles = {"日常操作类", "MOBA类", "射击类", "角色扮演类", "动作类", "冒险类", "格斗类", "竞速类", "策略类", "体育类", "模拟类"};

    List<Integer> ids = Arrays.asList(R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4,
            R.id.radio5, R.id.radio6, R.id.radio7, R.id.radio8, R.id.radio9, R.id.radio10, R.id.radio11);

    /**
     * Holds the most recently checked button and stays null until the user checks one.
     */
    CompoundButton selectedButton;

    public KeyboardTypeDialog() {
        mLayoutId = R.layout.dialog_keyboard_type;
    }

    public abstract static class OnSelectedListener extends BaseBindingFragmentDialog.OnCallback {
        public abstract void onSelect(int position);
    }

    /**
     * Leaves isWhite false; showWhite is identical except that it sets isWhite.
     */
    public static void showBlack(Activity activity, UserKeyboardBean bean, HttpOnNextListener listener) {
        KeyboardTypeDialog typeDialog = new KeyboardTypeDialog();
        typeDialog.listener = listener;
        typeDialog.bean = bean;
        typeDialog.show(activity);
    }

    public static void showWhite(Activity activity, UserKeyboardBean bean, HttpOnNextListener listener) {
        KeyboardTypeDialog typeDialog = new KeyboardTypeDialog();
        typeDialog.listener = listener;
        typeDialog.bean = bean;
        typeDialog.isWhite = true;
        typeDialog.show(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hands the listener to the data-bound layout so that its radio buttons report check
        // changes here.
        binding.setCheck(onCheckedChangeListener);
    }

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck callbacks are ignored, so a button being unchecked never clears the current
            // choice.
            if (isChecked) {
                selectedButton = buttonView;
            }
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.dialog_confirm) {
            if (selectedButton != null) {
                // Example: a checked radio3 is at index 2, so category 3 is uploaded. An id
                // missing from the list gives indexOf -1, which turns into 0.
                int id = ids.indexOf(selectedButton.getId()) + 1;
                new UploadUserKeyboardApi(listener, bean.getUserKeyboardId(), bean.getKeyboardName(), bean.getKeyboardConfig(), id).doAction();
            } else {
                ToastUtil.show("请选择按键类型");
            }
        }
    }

    /**
     * Returns an empty string for any index outside 0 to 10.
     */
    public static String getTitle(int index) {
        if (index >= 0 && index < titles.length)
            return titles[index];
        return "";
    }
}
