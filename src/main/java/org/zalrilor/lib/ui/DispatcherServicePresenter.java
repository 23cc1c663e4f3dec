/*
 * Keeps one process-wide list of presenters sharing DispatcherService: startForegroundService adds
 * a presenter and starts the service, stopService removes it and stops the service once the list
 * is empty. onCreate and setService store the running service for subclasses.
 */
package org.zalrilor.lib.ui;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter run inside DispatcherService: registered by startForegroundService, then called by the
 * service on each start command and on its destruction.
 */
public abstract class DispatcherServicePresenter {

    private static final List<DispatcherServicePresenter> presenters = new ArrayList<>();

    protected DispatcherService service;
    private Context context;

    /**
     * The registered presenters themselves (not a copy): DispatcherService clears it when it is
     * destroyed.
     */
    public static List<DispatcherServicePresenter> getPresenters() {
        return presenters;
    }

    void setService(DispatcherService service) {
        this.service = service;
    }

    /**
     * Registers this presenter and starts the service in the foreground.
     */
    public void startForegroundService(Context context) {
        this.context = context.getApplicationContext();
        // A second start does not register the same presenter twice, so one stopService removes
        // it.
        if (!presenters.contains(this)) presenters.add(this);
        ContextCompat.startForegroundService(this.context, new Intent(this.context, DispatcherService.class));
    }

    /**
     * Unregisters this presenter (running its onDestroy) and stops the service once no presenter is
     * left.
     */
    public void stopService() {
        // onDestroy runs only while the presenter was still registered, so a repeated stopService
        // does not call it again.
        if (presenters.remove(this)) {
            onDestroy();
        }
        // context is set only by startForegroundService, so a presenter never started cannot stop
        // the service.
        if (presenters.isEmpty() && context != null) {
            context.stopService(new Intent(context, DispatcherService.class));
        }
    }

    public void onCreate(DispatcherService service) {
        this.service = service;
    }

    public void onStartCommand(Intent intent, int flags, int startId) {
    }

    public void onDestroy() {
    }
}
