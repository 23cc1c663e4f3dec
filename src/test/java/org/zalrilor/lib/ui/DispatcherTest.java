/*
 * Tests that GuidePresenter.start(app) launches DispatcherActivity from the application context
 * with FLAG_ACTIVITY_NEW_TASK, which Android requires when the starter is not an activity. The
 * activity built from that intent must attach to this presenter: its activity field, a view and
 * DispatcherPresenter.currentPresenter(). After a full pause, stop and destroy, the presenter must
 * be gone from DispatcherPresenter.getPresenters(). getNextStartedActivity takes the intent out of
 * the queue, so it is used exactly once.
 */
package org.zalrilor.lib.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.renrivia.game.ui.home.presenter.GuidePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The dispatcher activity hosts the presenter started last and lets it go when it closes. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    @Test
    public void hostsThePresenterStartedAndDropsItWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        GuidePresenter presenter = new GuidePresenter();
        presenter.start(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<DispatcherActivity> controller = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        assertSame(controller.get(), presenter.activity);
        assertNotNull(presenter.getView());
        assertSame(presenter, DispatcherPresenter.currentPresenter());

        // The whole lifecycle is run down in order; the list is checked only after destroy.
        controller.pause().stop().destroy();
        assertFalse(DispatcherPresenter.getPresenters().contains(presenter));
    }
}
