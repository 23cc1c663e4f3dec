package org.zalrilor.lib.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * service switch presenter
 *
 */
public class DispatcherService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default return value from the base service is kept.
        int result = super.onStartCommand(intent, flags, startId);
        List<DispatcherServicePresenter> presenters = DispatcherServicePresenter.getPresenters();
        // Every registered presenter is re-created on each start command, not only on the first.
        for (DispatcherServicePresenter presenter : presenters) {
            presenter.setService(this);
            presenter.onCreate(this);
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
            // Clears the list returned by getPresenters; whether that empties the registry depends
            // on what getPresenters returns.
            presenters.clear();
        }
        super.onDestroy();
    }
}
