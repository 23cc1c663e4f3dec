/*
 * Shows the save-success screen, where the close control and the main button both just call
 * presenter.finish. It keeps no state, so the binding lives only in a local variable.
 */
package com.renrivia.game.ui.me.material.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivitySaveSuccessBinding;
import com.renrivia.game.ui.me.material.presenter.SaveSuccessPresenter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class SaveSuccessView extends BaseView<SaveSuccessPresenter> {

    @Override
    protected void onCreateView(FragmentActivity activity) {
        ActivitySaveSuccessBinding binding = DataBindingUtil.setContentView(activity,
                R.layout.activity_save_success);
        binding.saveClose.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
        // This button has the same effect as the close control.
        binding.saveBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }
}
