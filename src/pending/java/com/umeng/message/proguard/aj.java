/*
 * Holds a process-wide FIFO queue of v8 items, created lazily with double-checked locking; every
 * access locks the list itself.
 */
package com.umeng.message.proguard;

import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Iterator;
import java.util.LinkedList;

public final class aj {

	public static volatile aj INSTANCE;
	public final LinkedList pending = new LinkedList();

	public static aj getInstance() {
		if (INSTANCE == null) {
			synchronized (aj.class) {
				if (INSTANCE == null) {
					INSTANCE = new aj();
				}
			}
		}
		return INSTANCE;
	}

	public final v8 takeFirst() {
		synchronized (pending) {
			// Returns null when the queue is empty.
			return (v8) pending.pollFirst();
		}
	}

	public final void removePending(v8 item) {
		synchronized (pending) {
			pending.remove(item);
		}
	}

	public final void addPending(v8 item) {
		synchronized (pending) {
			pending.addLast(item);
		}
	}

	public final v8 findByMsgId(String msgId) {
		synchronized (pending) {
			Iterator it = pending.iterator();
			while (it.hasNext()) {
				v8 item = (v8) it.next();
				UMessage msg = item.a;
				// Items with no UMessage are skipped; the first match wins, and a null id matches
				// a message whose id is null.
				if (msg != null && TextUtils.equals(msgId, msg.getMsgId())) {
					return item;
				}
			}
			return null;
		}
	}
}
