/*
 * Service that passes its start and destroy callbacks to the presenters listed by
 * DispatcherServicePresenter.getPresenters. On every start command it gives each presenter a
 * reference to itself. It returns no binder, so it can only be started, not bound.
 */
package org.zalrilor.lib.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * service switch presenter
 *
 */
public class DispatcherService extends Service {
    /**
     * Identity-based, so onCreate fires once per presenter object even when distinct presenters
     * compare equal.
     */
    private final Set<DispatcherServicePresenter> createdPresenters =
            Collections.newSetFromMap(new IdentityHashMap<DispatcherServicePresenter, Boolean>());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start mode returned is the Service default.
        int result = super.onStartCommand(intent, flags, startId);
        List<DispatcherServicePresenter> presenters = DispatcherServicePresenter.getPresenters();
        // Every registered presenter is created once, on the first start command that sees it.
        for (DispatcherServicePresenter presenter : presenters) {
            presenter.setService(this);
            if (createdPresenters.add(presenter)) {
                presenter.onCreate(this);
            }
            presenter.onStartCommand(intent, flags, startId);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        List<DispatcherServicePresenter> presenters = DispatcherServicePresenter.getPresenters();
        if (presenters != null) {
            for (DispatcherServicePresenter presenter : DispatcherServicePresenter.getPresenters()) {
                presenter.onDestroy();
            }
            // Empties the list returned by getPresenters once each presenter's onDestroy has run.
            presenters.clear();
        }
        super.onDestroy();
    }
}
