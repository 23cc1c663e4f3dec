/*
 * Queues log records for the file writer: log wraps time, pid, thread id, priority, tag and
 * message in a z9 and sends it as what 1 to a lazily built background handler.
 */
package com.umeng.message.proguard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.umeng.message.common.UPLog;

public final class af {

	public Handler handler;
	public boolean initialized;

	public final void log(int priority, String tag, String msg) {
		if (priority >= 4 && msg != null) {
			Handler h = getHandler();
			if (h != null) {
				int pid = android.os.Process.myPid();
				long tid = Thread.currentThread().getId();

				Message m = h.obtainMessage(1, new z9(System.currentTimeMillis(), pid, tid, priority, tag, msg));
				m.sendToTarget();
			}
		}
	}

	public final Handler getHandler() {
		Handler h = handler;
		if (h != null) {
			return h;
		}

		synchronized (this) {
			if (handler == null) {
				// If the thread cannot be built the handler stays null, log drops the record and
				// the next call retries.
				try {
					HandlerThread thread = new HandlerThread("upush_log", android.os.Process.THREAD_PRIORITY_BACKGROUND);
					thread.start();
					handler = new Handler(thread.getLooper(), new ae(this));
				} catch (Throwable t) {
					UPLog.e("Log", t);
				}
			}

			return handler;
		}
	}
}
