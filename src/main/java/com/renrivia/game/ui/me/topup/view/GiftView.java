/*
 * Host for the redeem screen. It inflates activity_change_code, places a GiftFragment into the
 * code_root container, and sets the title bar's text and back button.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityChangeCodeBinding;
import com.renrivia.game.ui.me.topup.presenter.GiftPresenter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GiftView extends BaseView<GiftPresenter> {

    @Override
    protected void onCreateView(FragmentActivity activity) {
        ActivityChangeCodeBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_change_code);
        // A new GiftFragment is added on each onCreateView call.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.code_root, new GiftFragment()).commit();

        showLeft(binding.codeTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // Back finishes the activity directly rather than going through the presenter.
                activity.finish();
            }
        });

        showTitle(binding.codeTitle, "兑换");

    }
}
