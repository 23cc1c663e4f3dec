/*
 * Compares popup messages by the message time of each.
 */
package com.umeng.message.proguard;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator<PopupMessage> {

    // newest message first
    @Override
    public final int compare(PopupMessage o1, PopupMessage o2) {
        // Negating the signum reverses the order, so times 5 and 9 give 1.
        return Long.signum(o1.message.getMsgTime() - o2.message.getMsgTime()) * -1;
    }

}
