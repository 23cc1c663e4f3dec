/*
 * Writes queued log records to files under the app's .upush_log directory on the log thread. A
 * what-1 message formats a z9 record and appends it to a per-process file, rotating the file past
 * 5 MB and keeping the PrintWriter open. Each record also re-arms a what-2 message five seconds
 * out, which closes the writer and prunes old files.
 */
package com.umeng.message.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.umeng.message.common.UPLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class ae implements Handler.Callback {

	public final af dispatcher;
	public final File logDir;
	/**
	 * Stays open across records; it is set to null after a close so the next record reopens the
	 * file in append mode.
	 */
	public PrintWriter writer;
	/**
	 * UTC day start of the last cleanup; starting at 0 makes the first cleanup always run.
	 */
	public long lastCleanupTime;
	public final SimpleDateFormat dateFormat;
	public final SimpleDateFormat timeFormat;
	public String processSuffix;

	public ae(af dispatcher) {
		this.dispatcher = dispatcher;
		this.lastCleanupTime = 0;

		timeFormat = new SimpleDateFormat("", Locale.getDefault());
		timeFormat.setTimeZone(TimeZone.getDefault());

		dateFormat = new SimpleDateFormat("", Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getDefault());

		Context appCtx = aw.a();
		logDir = new File(appCtx.getFilesDir(), ".upush_log");

		// Log files of a sub-process are prefixed with the part of the process name after the colon
		processSuffix = y8.b(appCtx);
		int colon = processSuffix.lastIndexOf(":");
		if (colon > -1) {
			// E.g. process com.app:push gives the prefix push_, and a name with no colon gives
			// none.
			processSuffix = processSuffix.substring(colon + 1) + "_";
		} else {
			processSuffix = "";
		}
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg == null) {
			return true;
		}

		try {
			if (msg.what == 1) {
				try {
					if (!logDir.exists()) {
						logDir.mkdirs();
					}

					z9 record = (z9) msg.obj;
					String time = timeFormat.format(record.c);
					String prefix = processSuffix + time;

					int priority = record.d;
					String levelTag = "";
					switch (priority) {
						case 3:
							levelTag = "";
							break;
						case 4:
							levelTag = "";
							break;
						case 5:
							levelTag = "";
							break;
						case 6:
							levelTag = "";
							break;
						default:
							break;
					}

					String line = dateFormat.format(record.c) + " " + record.e + "-" + record.f + " " + levelTag + " " + record.a + " " + record.b;

					File main = new File(logDir, prefix + ".log");

					// Rotate the log file once it would grow beyond 5 MB
					if (main.exists() && main.length() + line.length() > 5 * 1024 * 1024) {
						File backup = new File(logDir, prefix + "");
						if (backup.exists()) {
							backup.delete();
						}
						main.renameTo(backup);
						main.delete();
					}

					// After rotation the open writer still targets the old file, so it is closed
					// and reopened on the current name.
					if (!main.exists() && writer != null) {
						try {
							writer.close();
						} catch (Throwable t) {
							UPLog.e("Log", t);
						}
						writer = null;
					}

					if (writer == null) {
						writer = new PrintWriter(new FileWriter(main, true));
					}

					writer.println(line);
					writer.flush();

					// Close the writer after 5 seconds without new records
					dispatcher.getHandler().removeMessages(2);
					dispatcher.getHandler().sendEmptyMessageDelayed(2, 5000);
				} catch (Throwable t) {
					UPLog.e("Log", t);
					if (writer != null) {
						try {
							writer.close();
						} catch (Throwable ct) {
							UPLog.e("Log", ct);
						}
					}
					writer = null;
				}
				return true;
			} else if (msg.what == 2) {
				if (writer != null) {
					try {
						writer.close();
					} catch (Throwable t) {
						UPLog.e("Log", t);
					}
				}
				writer = null;


				// At most once a day, delete log files older than one day
				long now = System.currentTimeMillis();
				// Floors to UTC midnight, e.g. 172,800,500 becomes 172,800,000.
				long today = (now / 86400000) * 86400000;
				// Both sides are whole-day floors, so cleanup runs only when two or more days
				// separate today and the last cleanup.
				if (Math.abs(today - lastCleanupTime) > 86400000) {
					lastCleanupTime = today;
					File[] files = logDir.listFiles();
					if (files != null) {
						for (File f : files) {
							// Deletes any file whose modification day is two or more days from
							// today, in either direction.
							if (Math.abs(today - (f.lastModified() / 86400000) * 86400000) > 86400000) {
								f.delete();
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			UPLog.e("Log", t);
		}

		return true;
	}
}
