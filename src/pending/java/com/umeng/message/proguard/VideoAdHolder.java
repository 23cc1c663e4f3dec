/*
 * Hosts a video ad inside a FrameLayout. load resolves the ad's video URL and hands it to the
 * VideoPlayer. show builds and sizes the surface view, adds a sound toggle for interstitials, then
 * starts a second load whose callback posts a ready task to that view. onPause and onStop each
 * read the play position, pause a running MediaPlayer under the player lock, copy the position
 * into the ad info and post a playback analytics event. The player is made once, and the surface
 * view and sound button are created on first use and reused after that.
 */
package com.umeng.message.proguard;

import android.app.Application;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.umeng.message.push.R;

import org.json.JSONObject;

public final class VideoAdHolder extends AdHolder {

    /**
     * Root view returned by getView; show adds the surface view and sound button to it and, for
     * interstitials, replaces its layout params.
     */
    public final FrameLayout container;

    /**
     * Created with the holder and never replaced, so the surface view, listener and callbacks all
     * act on the same instance; its monitor guards the pause step.
     */
    public final VideoPlayer player = new VideoPlayer();

    /**
     * Created on the first show and reused; null until then, which makes VideoLoadCallback skip
     * its work.
     */
    public VideoSurfaceView videoView;

    /**
     * Created only by show for interstitial ads and null otherwise, in which case
     * updateSoundButton does nothing.
     */
    public ImageView soundButton;

    /**
     * Created by the first load and kept for later calls.
     */
    public VideoRuntime runtime;

    public VideoAdHolder(Application context, AdConfig config) {
        super(context, config);
        this.container = new FrameLayout(context);
    }

    /**
     * Marks the player ready, has it save its progress and sets the button image for ready being
     * true.
     */
    @Override
    public final void onResume() {
        player.ready = true;
        player.saveProgress();
        updateSoundButton(true);
    }

    @Override
    public final View getView() {
        return container;
    }

    /**
     * Sets a fresh PlayerListener on every call, then has VideoLoader fetch the v_url value with
     * the flag true; VideoUrlCallback passes the result to the player as its source.
     */
    @Override
    public final void load() {
        VideoRuntime r = runtime;
        if (null == r) {
            AdTypes.typeOf(config.info);
            runtime = new VideoRuntime();
        }
        player.listener = new PlayerListener(this);

        VideoLoader.load(true, config.info.json.optString("v_url"), new VideoUrlCallback(this));
    }

    /**
     * Reports a pause with event code 6001; unlike onStop, the position is written into the ad
     * info after the pause step.
     */
    @Override
    public final void onPause() {
        AdInfo info = config.info;

        // refresh the current play position
        MediaPlayer mp = player.mediaPlayer;
        if (null != mp) {
            // If reading the position throws, the currentPosition stored earlier is kept and used
            // below.
            try {
                player.currentPosition = mp.getCurrentPosition();
            } catch (Throwable e) {
                PushLogger.instance.e(LogUtil.tag("VideoPlayer"), LogUtil.join(new Object[]{"getCurrentPosition error:", e.getMessage()}));
            }
        }
        int position = player.currentPosition;

        // pause the playback if it is running
        synchronized (player) {
            // Read again inside the lock so the running check and the pause act on the same
            // MediaPlayer instance.
            MediaPlayer current = player.mediaPlayer;
            if (null != current) {
                boolean running;
                try {
                    running = current.isPlaying();
                } catch (Throwable e) {
                    PushLogger.instance.e(LogUtil.tag("VideoPlayer"), LogUtil.join(new Object[]{"isPlaying error:", e.getMessage()}));
                    // A failing isPlaying counts as not playing, so no pause is issued.
                    running = false;
                }
                if (running) {
                    player.pause(position);
                    player.notifyPaused(position);
                }
            }
        }

        // Read after the pause step, so these reflect whatever pause and notifyPaused left on the
        // player.
        boolean playing = player.playing;
        int duration = player.duration;
        long duration2 = player.viewTime;

        info.position = position;

        JSONObject o = new JSONObject();
        // Any exception while filling the object is swallowed and the event is still posted with
        // the keys already added.
        try {
            o.put("v_play", playing ? 1 : 0);
            o.put("v_play_t", position);
            o.put("v_duration", duration);
            o.put("v_view_t", duration2);

        } catch (Exception e) {
            // ignored
        }
        Analytics.getInstance();
        AnalyticsQueue.post(new AdEvent(info, 6001, o));
    }

    /**
     * Same read, pause and report sequence as onPause, but the position goes into the ad info
     * before pausing and the event code is 6000.
     */
    @Override
    public final void onStop() {
        AdInfo info = config.info;

        // refresh the current play position
        MediaPlayer mp = player.mediaPlayer;
        if (null != mp) {
            try {
                player.currentPosition = mp.getCurrentPosition();
            } catch (Throwable e) {
                PushLogger.instance.e(LogUtil.tag("VideoPlayer"), LogUtil.join(new Object[]{"getCurrentPosition error:", e.getMessage()}));
            }
        }
        int position = player.currentPosition;

        info.position = position;

        // pause the playback if it is running
        synchronized (player) {
            MediaPlayer current = player.mediaPlayer;
            if (null != current) {
                boolean running;
                try {
                    running = current.isPlaying();
                } catch (Throwable e) {
                    PushLogger.instance.e(LogUtil.tag("VideoPlayer"), LogUtil.join(new Object[]{"isPlaying error:", e.getMessage()}));
                    running = false;
                }
                if (running) {
                    player.pause(position);
                    player.notifyPaused(position);
                }
            }
        }

        boolean playing = player.playing;
        int duration = player.duration;
        long duration2 = player.viewTime;

        JSONObject o = new JSONObject();
        try {
            o.put("v_play", playing ? 1 : 0);
            o.put("v_play_t", position);
            o.put("v_duration", duration);
            o.put("v_view_t", duration2);
        } catch (Exception e) {
            // ignored
        }
        Analytics.getInstance();
        AnalyticsQueue.post(new AdEvent(info, 6000, o));
    }

    /**
     * Builds the views on the first call and reattaches them to the container on each call.
     * Interstitials also get a sound button and an explicit size. Other types stop here when
     * auto_play is set to anything but 1. The final load's callback posts a ready task on the
     * surface view.
     */
    @Override
    public final void show() {
        AdType type = AdTypes.typeOf(config.info);
        boolean isBigVideo = null != type && type == AdType.INTERSTITIAL;

        if (null == videoView) {
            videoView = new VideoSurfaceView(context);
            videoView.setVideoPlayer(player);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-1, -1); // ViewGroup.LayoutParams.MATCH_PARENT
            p.gravity = Gravity.CENTER;
            videoView.setLayoutParams(p);
        }

        // A view may have only one parent and addView throws if it already has one, so any
        // previous parent is detached first.
        ViewParent p = videoView.getParent();
        if (null != p) {
            ((ViewGroup) p).removeView(videoView);
        }
        container.addView(videoView);

        if (isBigVideo) {
            if (null == soundButton) {
                soundButton = new ImageView(context);
                int dp4 = DisplayUtil.dp(4);
                int dp40 = dp4 * 10;
                soundButton.setPadding(dp4 * 3, dp4 * 3, dp4 * 2, dp4 * 2);
                FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(dp40, dp40);
                p2.gravity = Gravity.TOP | Gravity.START;
                soundButton.setLayoutParams(p2);
                soundButton.setOnClickListener(new SoundToggleListener(this));
            }
            // Refreshes the icon from the player's current ready flag for both a new and a reused
            // button.
            updateSoundButton(player.ready);

            ViewParent p2 = soundButton.getParent();
            if (null != p2) {
                ((ViewGroup) p2).removeView(soundButton);
            }
            container.addView(soundButton);
        }

        type = AdTypes.typeOf(config.info);
        if (type == AdType.INTERSTITIAL) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            boolean vertical = dm.widthPixels < dm.heightPixels; // PORTRAIT
            int width = player.videoWidth;
            int height = player.videoHeight;
            // Width over height; until the video size is known it falls back to 9:16, which is
            // 0.5625.
            float percent = width > 0 && height > 0 ? (width * 1f / height) : (9 * 1f / 16);

            int w;
            int h;
            int containerWidth;
            int dp72 = DisplayUtil.dp(72);
            int dp144 = DisplayUtil.dp(144);
            // Portrait fits the width first: screen width minus 72dp, with height from the ratio,
            // clamped to screen height minus 144dp. For example, on 1080x1920 with dp(72) 216,
            // dp(144) 432 and ratio 0.5625, w is 864 and h 1536, which exceeds 1488, so h becomes
            // 1488 and w 837.
            if (vertical) {
                w = dm.widthPixels - dp72;
                h = (int) (w / percent);
                int a = dm.heightPixels - dp144;
                if (h > a) {
                    h = a;
                    w = (int) (h * percent);
                }
                containerWidth = w;
            } else {
                h = dm.heightPixels - dp144;
                w = (int) (h * percent);
                int a = dm.widthPixels - dp72;
                if (w > a) {
                    w = a;
                    containerWidth = w;
                } else {
                    // Keeps the container at least as wide as it is tall; with h 648 and w 364 the
                    // container is 648 wide.
                    containerWidth = Math.max(w, h);
                }
            }

            // reset player layout params
            FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // The surface view was given FrameLayout.LayoutParams when created above, so the cast
            // holds; only its size changes.
            p2.width = w;
            p2.height = h;
            videoView.setLayoutParams(p2);

            // reset container layout params
            FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(containerWidth, h);
            container.setLayoutParams(p3);
        } else {
            // A missing auto_play counts as 1, so only an explicit other value skips loading.
            if (config.info.json.optInt("auto_play", 1) != 1) {
                return;
            }
        }

        VideoLoader.load(false, config.info.json.optString("v_url"), new VideoLoadCallback(this));
    }

    /**
     * ready true selects the sound-off image and false the sound-on image; does nothing until show
     * has created the button.
     */
    public final void updateSoundButton(boolean ready) {
        if (null == soundButton) {
            return;
        }
        soundButton.setImageResource(ready ? R.drawable.umeng_p_sound_off : R.drawable.umeng_p_sound_on);
    }

}
