/*
 * Shows a preview of a saved keyboard layout. onCreateView inflates the layout, hands the
 * presenter's click listener to the binding, loads the layout's keys into root and puts each key
 * into edit mode with a listener that consumes nothing. It then sets the use and collect buttons
 * from the presenter's state. setData fills in the title, author, upload, delete and collect
 * controls from a UserKeyboardBean. showTitle shows the title bar and hides it again after four
 * seconds. onCreateView reads presenter fields, so the presenter must already hold bean, isUsed
 * and gamePresenter.
 */
package com.renrivia.game.ui.game.keyboard;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityPreviewKeyboardBinding;
import com.renrivia.game.ui.game.keyboard.view.IKeyView;
import com.renrivia.game.ui.game.keyboard.view.OnMoveTouchListener;

public class PreviewKeyboardView extends BaseView<PreviewKeyboardPresenter> {

    ActivityPreviewKeyboardBinding binding;
    /**
     * Never calls the base handling and returns false for every event, so key views in the preview
     * do not consume touches.
     */
    OnMoveTouchListener onMoveTouchListener = new OnMoveTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    @Override
    protected void onCreateView(FragmentActivity activity) {
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_preview_keyboard);
        binding.setClick(presenter.onClickListener);
        KeyboardManager.loadConfig(binding.root, presenter.bean.getKeyboardBean());
        // Every child of root is cast to IKeyView, so loadConfig must add only key views to it.
        for (int i = 0; i < binding.root.getChildCount(); i++) {
            ((IKeyView) binding.root.getChildAt(i)).edit(onMoveTouchListener);
        }
        // A layout that is already in use gets a checked, disabled use button, so it cannot be
        // applied a second time.
        if (presenter.isUsed) {
            binding.use.setChecked(true);
            binding.use.setText("使用中");
            binding.use.setEnabled(false);
        }
        // With no game presenter, both the use and collect buttons are removed from the layout.
        if (presenter.gamePresenter == null) {
            binding.use.setVisibility(View.GONE);
            binding.collect.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据
     *
     * @param bean          方案
     * @param isOtherPrefer 是否刷新收藏按钮
     */
    public void setData(UserKeyboardBean bean, boolean isOtherPrefer) {
        binding.title.setText(bean.getKeyboardName());
        boolean isCollect = bean.isCollectItem();
        // A positive public id marks a published layout. Zero or a negative id means a private
        // one.
        boolean isPublic = bean.getPublicKeyboardId() > 0;
        // The collect button is only touched when the caller asks for it. Otherwise it keeps
        // whatever state it had before.
        if (isOtherPrefer) {
            binding.collect.setVisibility(isPublic ? View.VISIBLE : View.GONE);
            if (isPublic) {
                binding.collect.setChecked(bean.isCollected());
            }
        }
        // Upload is shown only for a private layout that is not a collected copy. Nothing here
        // hides it again, so an earlier VISIBLE stays.
        if (!isPublic && !isCollect) {
            binding.tvUpload.setVisibility(View.VISIBLE);
        }

        binding.delete.setVisibility(isPublic ? View.GONE : View.VISIBLE);

        // Official layouts, and layouts with no positive show id, fall back to the platform label.
        // Otherwise the numeric user id is shown.
        String showId = bean.isOfficial() ? "星河平台" : bean.getShowUserId() > 0 ? String.valueOf(bean.getShowUserId()) : "星河平台";
        if (isPublic || isCollect)
            binding.author.setText((isCollect ? "收藏自作者：" : "作者：") + showId);
        else
            binding.author.setText("我编辑的方案");
    }

    public void showTitle() {
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.titleLayout.removeCallbacks(runnable);
        // Removing the pending runnable first restarts the 4000 ms timer. Repeated calls therefore
        // keep the title visible until four seconds after the last call.
        binding.titleLayout.postDelayed(runnable, 4000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.titleLayout.setVisibility(View.GONE);
        }
    };
}
