/*
 * Inflates the online game layout through data binding when onCreateView runs and keeps the
 * generated binding in a field that other code in the package can reach.
 */
package com.renrivia.game.ui.game.online;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGameOnlineBinding;

public class OnlineTestView extends BaseView<OnlineTestPresenter> {


    /**
     * Null until onCreateView has run.
     */
    ActivityGameOnlineBinding binding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_game_online);
    }

}
