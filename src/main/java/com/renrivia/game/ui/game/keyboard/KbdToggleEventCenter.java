/*
 * Publishes keyboard open and close notifications as KbdToggleEvent posts on the default EventBus
 * through one lazily created shared instance.
 */
package com.renrivia.game.ui.game.keyboard;

import org.greenrobot.eventbus.EventBus;

public class KbdToggleEventCenter {


    public KbdToggleEventCenter() {

    }

    /**
     * Parameters arrive as (type, topBarHeight, kbdHeight) but the event constructor takes (type,
     * kbdHeight, topBarHeight), so they are swapped here on purpose.
     */
    public void notifyKbdOpen(int type, int topBarHeight, int kbdHeight) {
        EventBus.getDefault().post(new KbdToggleEvent(type, kbdHeight, topBarHeight, true));
    }

    public void notifyKbdClose(int type, int topBarHeight, int kbdHeight) {
        EventBus.getDefault().post(new KbdToggleEvent(type, kbdHeight, topBarHeight, false));
    }

    public static KbdToggleEventCenter getInstance() {
        return KbdToggleEventCenter.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final KbdToggleEventCenter INSTANCE = new KbdToggleEventCenter();
    }
}
