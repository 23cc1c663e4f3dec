/*
 * Shows the screen after feedback is submitted, with two actions. Tapping the container starts a
 * new FeedbackPresenter from the same activity and then finishes this screen's presenter. Tapping
 * close only finishes it.
 */
package com.renrivia.game.ui.me.feedback.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityFeedbackSuccessBinding;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackSuccessPresenter;

public class FeedbackSuccessView extends BaseView<FeedbackSuccessPresenter> {
    @Override
    protected void onCreateView(FragmentActivity activity) {
        // setContentView inflates the layout and installs it as the activity's content in one
        // step, returning the binding used for both listeners.
        ActivityFeedbackSuccessBinding seccessBind = DataBindingUtil.setContentView(activity, R.layout.activity_feedback_success);

        seccessBind.feedSuccessContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new presenter is given the current activity before this presenter finishes.
                FeedbackPresenter feedbackPresenter = new FeedbackPresenter();
                feedbackPresenter.start(activity);
                presenter.finish();
            }
        });

        seccessBind.feedSuccessClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finish();
            }
        });
    }
}
