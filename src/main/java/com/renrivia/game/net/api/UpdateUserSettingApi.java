/*
 * Saves the user's popup and voice reminder durations. Both are stored at construction and copied
 * into the shared request only when the updateUserSetting call is built, and hideProgress is
 * called up front.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UpdateUserSettingApi extends BaseRequestApi {

    private int durationPopupReminder;
    private int durationVoiceReminder;
    /**
     * The third argument is named voiceReminderDuration but is stored in durationVoiceReminder.
     * Callers must therefore follow the order popup then voice, since both are plain ints and a
     * swap would not fail to compile.
     */
    public UpdateUserSettingApi(HttpOnNextListener onNextListener, int durationPopupReminder,int voiceReminderDuration) {
        super(onNextListener);
        this.durationPopupReminder=durationPopupReminder;
        this.durationVoiceReminder=voiceReminderDuration;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setDurationPopupReminder(durationPopupReminder);
        request.setDurationVoiceReminder(durationVoiceReminder);
        return getService(retrofit).updateUserSetting(request);
    }
}
