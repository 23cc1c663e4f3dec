/*
 * Parses a JSON string into a TestInfo when run, then hands the result to an optional listener and
 * to the SettingControl singleton.
 */
package com.renrivia.game.ui.game.comm;

import com.google.gson.Gson;
import com.renrivia.game.bean.TestInfo;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

public class OnStateInfoRunnable implements Runnable {

    static Gson gson = new Gson();
    String json;
    OnStateInfoListener onStateInfoListener;

    public OnStateInfoRunnable(String json, OnStateInfoListener onStateInfoListener) {
        this.json = json;
        this.onStateInfoListener = onStateInfoListener;
    }

    @Override
    public void run() {
        TestInfo testInfo = null;
        // A parse failure is only printed; testInfo stays null and nothing after this runs.
        try {
            testInfo = gson.fromJson(json, TestInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (testInfo != null) {

            if (onStateInfoListener != null) {
                onStateInfoListener.onStateInfo(testInfo);
            }

            // Runs after the listener, and whether or not a listener was given.
            SettingControl.getInstance().updateNetInfo(testInfo);
        }
    }

    public interface OnStateInfoListener {
        void onStateInfo(TestInfo testInfo);
    }
}
