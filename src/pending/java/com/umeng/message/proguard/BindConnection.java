/*
 * Connection the work service uses to bind to itself. Only the disconnect callback does anything:
 * it clears the service's bind flag, so a later onBind can bind again.
 */
package com.umeng.message.proguard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BindConnection implements ServiceConnection {

    public final WorkService service;

    public BindConnection(WorkService workService) {
        this.service = workService;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service.hasBind = false;
    }
}
