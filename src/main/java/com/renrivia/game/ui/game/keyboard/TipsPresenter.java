/*
 * Runs a five-tap walkthrough on a transparent full-screen activity shown over the keyboard
 * editor. start opens it and keeps the editor's binding. onCreate stores a flag under TIPS_KEY
 * with SPUtil, and isTips reads that flag. Each tap on the root advances index: it swaps one tip
 * for the next and hides or restores the editor's option layout, until the sixth tip shows a
 * button that finishes the activity. onDestroy restores the option layout in every case.
 */
package com.renrivia.game.ui.game.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityEditKeyboardBinding;
import com.renrivia.game.databinding.ActivityTipsKeyBinding;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

public class TipsPresenter extends BasePresenter<TipsPresenter.TipsView> {
    public static final String TIPS_KEY = "TipsPresenter_TIPS";

    /**
     * The editor binding whose option layout the tips hide and restore. It is set by start or
     * setD, and it must be non-null before the second tap and before onDestroy.
     */
    ActivityEditKeyboardBinding editBinding;
    /**
     * Number of taps on the root so far. Values 0 to 4 select which tip comes next.
     */
    int index;

    @Override
    protected TipsView initView() {
        return new TipsView();
    }

    public void start(Context context, ActivityEditKeyboardBinding binding) {
        super.startTransparent(context);
        editBinding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
        // Storing 1 makes isTips return false from now on. The walkthrough is therefore shown only
        // once, even if the user leaves it before the end.
        SPUtil.put(TIPS_KEY, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because leaving between the second and fourth taps would otherwise leave the
        // editor options hidden.
        editBinding.optionLayout.setVisibility(View.VISIBLE);
    }

    public static boolean isTips() {
        // True only while nothing other than the default 0 is stored under TIPS_KEY.
        return SPUtil.get(TIPS_KEY, 0) == 0;
    }

    public void setD(ActivityEditKeyboardBinding editBinding) {
        this.editBinding = editBinding;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.root) {
                // Taps one to five run cases 0 to 4. For example, index 1 shows the shadow and
                // hides the editor options along with tip 3, and index 3 brings the options back.
                // Taps after the fifth match no case and only increase index.
                switch (index) {
                    case 0:
                        TipsPresenter.this.view.tipsBinding.tips1.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        TipsPresenter.this.view.tipsBinding.shadow.setVisibility(View.VISIBLE);
                        editBinding.optionLayout.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips2.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips3.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        TipsPresenter.this.view.tipsBinding.tips3.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        editBinding.optionLayout.setVisibility(View.VISIBLE);
                        TipsPresenter.this.view.tipsBinding.tips4.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips5.setVisibility(View.VISIBLE);
                        TipsPresenter.this.view.tipsBinding.shadow.setVisibility(View.GONE);
                        break;
                    case 4:
                        TipsPresenter.this.view.tipsBinding.tips5.setVisibility(View.GONE);
                        TipsPresenter.this.view.tipsBinding.tips6.setVisibility(View.VISIBLE);
                        TipsPresenter.this.view.tipsBinding.button.setVisibility(View.VISIBLE);
                        break;
                }
                index++;
            } else if (id == R.id.button) {
                // The button becomes visible only in case 4, so finishing takes all five taps on
                // the root first.
                finish();
            }
        }
    };

    class TipsView extends BaseView<TipsPresenter> {

        /**
         * Created in onCreateView and read by the presenter's click listener, so taps can only be
         * handled after the view exists.
         */
        ActivityTipsKeyBinding tipsBinding;

        @Override
        protected void onCreateView(FragmentActivity activity) {
            tipsBinding = DataBindingUtil.setContentView(activity, R.layout.activity_tips_key);
            // Starts on tip 1, which matches index 0 in the click handler.
            tipsBinding.tips1.setVisibility(View.VISIBLE);
            tipsBinding.setClick(presenter.onClickListener);
        }
    }
}
