/*
 * Implements the ALog logger: info, warn and error go to logcat only when the debug.umeng.push
 * value read through y3.a is 1 or forceLog is set, and always go to the file dispatcher with
 * priorities 4, 5 and 6. Debug goes only to logcat, and only under forceLog.
 */
package com.umeng.message.proguard;

import android.util.Log;

import com.taobao.accs.utl.ALog;

public final class ag implements ALog.ILog {

	public static final ag INSTANCE = new ag();
	public boolean forceLog = false;
	/**
	 * Read once when the singleton is built, so later changes have no effect.
	 */
	public final boolean debugEnabled = "1".equals(y3.a("debug.umeng.push"));
	public final af dispatcher = new af();

	@Override
	public final boolean isValid() {
		return true;
	}

	@Override
	public final boolean isPrintLog(int level) {
		// Filtering is done per method by the flags, so every level reports printable.
		return true;
	}

	// Writes the message to logcat in chunks of at most 3072 characters
	public static void printChunked(int level, String tag, String msg) {
		if (msg == null) {
			return;
		}

		int chunkSize = 3072;

		// E.g. a 7,000-character message prints 3,072, 3,072, then 856 characters; an unknown
		// level still consumes the chunks but prints none.
		while (msg.length() > chunkSize) {
			String part = msg.substring(0, chunkSize);
			switch (level) {
				case Log.VERBOSE:
				case Log.DEBUG:
				case Log.INFO:
				case Log.WARN:
				case Log.ERROR:
				case Log.ASSERT:
					Log.println(level, tag, part);
					break;
				default:
					break;
			}
			msg = msg.substring(chunkSize);
		}

		if (!msg.isEmpty()) {
			switch (level) {
				case Log.VERBOSE:
				case Log.DEBUG:
				case Log.INFO:
				case Log.WARN:
				case Log.ERROR:
				case Log.ASSERT:
					Log.println(level, tag, msg);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void d(String tag, String msg) {
		if (!forceLog) {
			return;
		}
		printChunked(Log.DEBUG, tag, msg);
	}

	@Override
	public final void i(String tag, String msg) {
		if (debugEnabled || forceLog) {
			printChunked(Log.INFO, tag, msg);
		}
		dispatcher.log(4, tag, msg);
	}

	@Override
	public final void w(String tag, String msg) {
		if (debugEnabled || forceLog) {
			printChunked(Log.WARN, tag, msg);
		}
		dispatcher.log(5, tag, msg);
	}

	@Override
	public final void e(String tag, String msg) {
		if (debugEnabled || forceLog) {
			printChunked(Log.ERROR, tag, msg);
		}
		dispatcher.log(6, tag, msg);
	}

	@Override
	public final void e(String tag, String msg, Throwable throwable) {
		if (debugEnabled || forceLog) {
			String full = msg + '\n' + Log.getStackTraceString(throwable);
			printChunked(Log.ERROR, tag, full);
		}
		// The file copy always carries the stack trace, whatever the logcat gate decides.
		String full = msg + '\n' + Log.getStackTraceString(throwable);
		dispatcher.log(6, tag, full);
	}

	@Override
	public final void w(String tag, String msg, Throwable throwable) {
		if (debugEnabled || forceLog) {
			String full = msg + '\n' + Log.getStackTraceString(throwable);
			printChunked(Log.WARN, tag, full);
		}
		String full = msg + '\n' + Log.getStackTraceString(throwable);
		dispatcher.log(5, tag, full);
	}

	@Override
	public final void setLogLevel(int level) {

	}
}
