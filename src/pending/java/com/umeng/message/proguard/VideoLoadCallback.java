/*
 * Handles the video load started by show: success posts a VideoReadyTask to the surface view's
 * queue unless that view is null; failure does nothing.
 */
package com.umeng.message.proguard;

import android.view.View;

public final class VideoLoadCallback implements StringCallback {

    public final VideoAdHolder holder;

    public VideoLoadCallback(VideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(String file) {
        View v = holder.videoView;
        if (null == v) {
            return;
        }
        v.post(new VideoReadyTask(this));
    }

    @Override
    public final void onFailure() {

    }

}
