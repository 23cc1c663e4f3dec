// Stand-in for the Logan log SDK (not served): only the members this app calls.
package com.dianping.logan;

import java.io.File;

/**
 * Uploads one log file handed over by Logan.s; subclasses send it and then call finish().
 */
public abstract class SendLogRunnable implements Runnable {

    private File logFile;

    public abstract void sendLog(File logFile);

    void setLogFile(File file) {
        logFile = file;
    }

    @Override
    public void run() {
        File file = logFile;
        if (file != null) {
            sendLog(file);
        }
    }

    /**
     * Marks the hand-over as done.
     */
    public void finish() {
        logFile = null;
    }
}
