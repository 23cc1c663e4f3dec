/*
 * When run, hides the stream loading view and tells the GuidePageController singleton that a frame
 * has arrived.
 */
package com.renrivia.game.ui.game.comm;

import android.view.View;

import com.renrivia.game.databinding.FragmentStreamBinding;
import com.renrivia.game.util.guidepage.GuidePageController;

public class OnVideoStateRunnable implements Runnable {
    FragmentStreamBinding streamBinding;

    public OnVideoStateRunnable(FragmentStreamBinding dataBinding) {
        this.streamBinding = dataBinding;
    }

    @Override
    public void run() {
        // Touches a view, so this must run on the UI thread.
        streamBinding.loading.setVisibility(View.GONE);
        GuidePageController.getInstance().setHaveFrame(true);
    }
}
