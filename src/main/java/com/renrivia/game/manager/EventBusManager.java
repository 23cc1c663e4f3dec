/*
 * Wraps the default greenrobot EventBus in static calls, with no state of its own. Subscribers are
 * added and removed through guarded calls, and each post method hands one object to every
 * subscriber registered for its type. Most posts forward the caller's object as it is, while
 * postShowFeedback, postMatchGame, postMatchGameChanged and postShowPushDialog build the event
 * object themselves from their arguments.
 */
package com.renrivia.game.manager;

import com.renrivia.game.bean.MatchGameBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.bean.event.CpcInputPositionEvent;
import com.renrivia.game.bean.event.MachineNameEvent;
import com.renrivia.game.bean.event.ShowFeedbackEvent;
import com.renrivia.game.bean.event.ShowPushEvent;
import com.renrivia.game.event.ChargeRuleChangeEvent;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.event.MatchGameChangedEvent;
import com.renrivia.game.event.StreamSettingsEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber is registered twice, so the check turns a
        // repeated call into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Checking first keeps a second unregister, or one for an object never registered, from
        // reaching EventBus.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postStreamInfo(StreamTimeBean streamTimeBean) {
        EventBus.getDefault().post(streamTimeBean);
    }

    public static void postNetInfo(TestInfo testInfo) {
        EventBus.getDefault().post(testInfo);
    }

    public static void postStreamBackground(StreamBean streamBean) {
        EventBus.getDefault().post(streamBean);
    }

    public static void postShowFeedback(boolean isShow) {
        // A new event is built on every call and carries only the flag.
        EventBus.getDefault().post(new ShowFeedbackEvent(isShow));
    }

    public static void postKeyboard(KeyboardEvent keyboardEvent) {
        EventBus.getDefault().post(keyboardEvent);
    }

    public static void postCpcPosition(CpcInputPositionEvent cpcInputPositionEvent) {
        EventBus.getDefault().post(cpcInputPositionEvent);
    }

    public static void postMachineName(MachineNameEvent machineNameEvent) {
        EventBus.getDefault().post(machineNameEvent);
    }

    public static void postMatchGame(int gameId, String iconUrl, boolean isAdd) {
        // The isAdd flag travels with the bean; MatchGameManager.setGame reads it to decide
        // between adding the game to the front of its list and removing it.
        MatchGameBean matchGameBean = new MatchGameBean(gameId, iconUrl, isAdd);
        EventBus.getDefault().post(matchGameBean);
    }

    public static void postMatchGameChanged() {
        // The event carries no data, so subscribers learn only that the match game list changed.
        EventBus.getDefault().post(new MatchGameChangedEvent());
    }

    public static void postStreamSettingsEvent(StreamSettingsEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postChargeRuleChangeEvent(ChargeRuleChangeEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postShowPushDialog(boolean isShow) {
        EventBus.getDefault().post(new ShowPushEvent(isShow));
    }
}
