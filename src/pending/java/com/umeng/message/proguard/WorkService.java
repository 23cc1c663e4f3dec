/*
 * Base service that queues each started intent as a WorkItem and processes the queue on a
 * WorkerTask submitted to TaskExecutor. A new WorkerTask is submitted only while mProcessor is
 * null. dequeueWork and onProcessorFinished let the processor take items and hand over when it
 * ends, all under the list's lock. Subclasses supply onHandleWork and getTag.
 */
package com.umeng.message.proguard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.umeng.message.common.UPLog;

import java.util.ArrayList;

public abstract class WorkService extends Service {

    /**
     * The list's own monitor also serialises every change to mProcessor.
     */
    private final ArrayList<WorkItem> mWorkList = new ArrayList<>();

    /**
     * Bound clients get this messenger, and its IncomingHandler runs on the main looper.
     */
    private final Messenger mMessenger = new Messenger(new IncomingHandler(this, Looper.getMainLooper()));
    private WorkerTask mProcessor;
    /**
     * Package-private so that BindConnection can reset it on disconnect.
     */
    boolean hasBind = false;

    // Takes the next queued work item, or null when the queue is empty.
    public static WorkItem dequeueWork(WorkService service) {
        synchronized (service.mWorkList) {
            return !service.mWorkList.isEmpty() ? service.mWorkList.remove(0) : null;
        }
    }

    // Clears the current processor and starts a new one if work is still queued.
    public static void onProcessorFinished(WorkService service) {
        try {
            synchronized (service.mWorkList) {
                service.mProcessor = null;
                if (!service.mWorkList.isEmpty()) {
                    try {
                        if (service.mProcessor == null) {
                            TaskExecutor.submit(service.mProcessor = new WorkerTask(service));
                        }
                    } catch (Throwable e) {
                        UPLog.e(service.getTag(), e);
                    }
                }
            }
        } catch (Throwable e) {
            UPLog.e(service.getTag(), e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            // From API 26 the service binds to its own class once, guarded by hasBind. Errors are
            // only logged, and the messenger binder is returned either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasBind) {
                UPLog.i(getTag(),"onBind");
                hasBind = true;
                Intent it = new Intent(this, getClass());
                bindService(it, new BindConnection(this), Context.BIND_AUTO_CREATE);
            }
        } catch (Throwable e) {
            UPLog.e(getTag(),e);
        }
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UPLog.i(getTag(),"onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UPLog.i(getTag(),"onDestroy");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            UPLog.i(getTag(), "onStartCommand action:",intent.getAction());
            try {
                synchronized(mWorkList) {
                    mWorkList.add(new WorkItem(this,intent,startId));
                    try {
                        if (mProcessor == null) {
                            TaskExecutor.submit(mProcessor = new WorkerTask(this));
                        }
                    } catch (Throwable e) {
                        UPLog.e(getTag(),e);
                    }
                    // START_REDELIVER_INTENT asks the system to restart the service and deliver
                    // this intent again if the process is killed before this start is stopped.
                    return START_REDELIVER_INTENT;
                }
            } catch (Throwable e) {
                UPLog.e(getTag(),e);
            }
        }
        // A null intent, or a failure while queuing, leaves nothing queued and asks not to be
        // restarted.
        return START_NOT_STICKY;
    }

    public abstract void onHandleWork(Intent intent);
    public abstract String getTag();


}
