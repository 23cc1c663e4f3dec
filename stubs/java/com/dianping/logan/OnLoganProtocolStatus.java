// Stand-in for the Logan log SDK (not served): only the members this app calls.
package com.dianping.logan;

/**
 * Status reports of the log writer: the command and a status code.
 */
public interface OnLoganProtocolStatus {

    void loganProtocolStatus(String cmd, int code);
}
