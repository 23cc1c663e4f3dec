/*
 * Handles the URL load started by load: success parses the string as a Uri and sets it as the
 * player source.
 */
package com.umeng.message.proguard;

import android.net.Uri;

public final class VideoUrlCallback implements StringCallback {

    public final VideoAdHolder holder;

    public VideoUrlCallback(VideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(String url) {
        holder.player.setSource(Uri.parse(url));
    }

    @Override
    public final void onFailure() {

    }

}
