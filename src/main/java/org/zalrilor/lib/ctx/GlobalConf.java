/*
 * Holds the shared log tag that LogHelper uses whenever a callback is installed.
 */
package org.zalrilor.lib.ctx;

public class GlobalConf {
    public static String GlobalTag = "***GameCloud_Log_Tag***";
}
