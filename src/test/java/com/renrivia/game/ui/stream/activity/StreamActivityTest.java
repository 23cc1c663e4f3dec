package com.renrivia.game.ui.stream.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaravia.game.ui.stream.fragment.StreamFragment;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.stream.fragment.KeyboardFragment;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.dorvavik.sdk.SdkService;

import app.input2.CloudService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPixelCopy;
import org.robolectric.shadows.ShadowSurfaceView;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stub.backend.BackendServer;

/** The stream screen, reached from the web home's startStream with a machine the stand-in dispatched. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class StreamActivityTest {

    /**
     * Robolectric's SurfaceView holder has no Surface and never reports one; a device's does once
     * the view is in a window. This one does the same, with a Surface over a SurfaceTexture.
     */
    @Implements(SurfaceView.class)
    public static class ShadowLiveSurfaceView extends ShadowSurfaceView {
        private final Surface surface = new Surface(new SurfaceTexture(0));
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 1920, 1080);
            }
        }
    }

    /**
     * A device copies the pixels of a SurfaceView's surface (the float-ball menu copies the stream behind it for its
     * background); Robolectric's PixelCopy finds only windows' surfaces and throws for any other. No video is ever
     * drawn on the stream here (the native stand-in sends none), and for a surface that never got a frame a device
     * answers ERROR_SOURCE_NO_DATA: this does the same. Set for every test in robolectric.properties.
     */
    @Implements(PixelCopy.class)
    public static class ShadowSurfacePixelCopy extends ShadowPixelCopy {
        @Implementation
        protected static void request(Surface source, Rect srcRect, Bitmap dest,
                PixelCopy.OnPixelCopyFinishedListener listener, Handler handler) {
            handler.post(() -> listener.onPixelCopyFinished(PixelCopy.ERROR_SOURCE_NO_DATA));
        }
    }

    private static BackendServer backend;
    private static File events;
    private static long eventsStart;

    @Before
    public void setUp() throws IOException {
        prepare();
    }

    /** Points the native stand-in's events at a file and marks where this test's lines begin. */
    public static void prepare() throws IOException {
        backend = AppRun.backend();
        String path = System.getProperty("stream.stub.events");
        if (path == null) {
            path = File.createTempFile("stream-events", ".txt").getPath();
            System.setProperty("stream.stub.events", path);
        }
        events = new File(path);
        eventsStart = events.length();
    }

    @Test
    public void startStreamBindsServiceStartsControlAndShowsStreamScreen() throws Exception {
        StreamActivity activity = openStream("13800000001");

        StreamFragment stream = activity.getStreamFragment();
        KeyboardFragment overlay = activity.getKeyboardFragment();
        assertTrue(stream != null && stream.isVisible());
        assertTrue(overlay != null && overlay.isVisible());
        assertEquals(View.GONE, stream.requireView().findViewById(R.id.loading).getVisibility());
    }

    /** A device whose only hardware decoder is AVC: the stream asks for AVC (codec option 18, 1), not HEVC (2). */
    @Test
    public void deviceWithoutHevcDecoderAsksForAvc() throws Exception {
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.vendor.avc.decoder")
                .setIsHardwareAccelerated(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                        .newBuilder().setMediaFormat(avc).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        openStream("13800000019");

        assertEquals(List.of("option 18 1"), lines("option 18 "));
    }

    /**
     * The SDK reports the stream's surface invalid (as on a return from background): the app attaches the surfaces
     * again, and the dialog asking to reconnect, meant for a decoder failure, does not show.
     */
    @Test
    public void invalidSurfaceShowsNoReconnectDialog() throws Exception {
        StreamActivity activity = openStream("13800000003");

        CloudService.getInstance().infoListener.onVideoState(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof BaseFragmentDialog));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, gets a machine dispatched, and starts the stream from the web home as its page does. */
    public static StreamActivity openStream(String phone) throws Exception {
        return openStream(phone, 0);
    }

    /** As openStream(phone), for a game (its pkgID; 0 for none): with a game it is the stream's game mode. */
    public static StreamActivity openStream(String phone, int pkgID) throws Exception {
        String token = login(phone);
        backend.setQueueAhead(101, 0);
        JsonObject machine = post("/api/dispatch/start", "{\"computingRegionConfigId\":101,\"type\":2}", token)
                .getAsJsonObject("data");

        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("shunwang.intent.action.SERVICE_ACTION")
                .addCategory("shunwang.intent.category.SERVICE_CATEGORY").setPackage(app.getPackageName());
        SdkService service = Robolectric.buildService(SdkService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SdkService.class),
                service.onBind(bind));

        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(home, WebView.class))
                .getJavascriptInterface("jsInterface");
        JsonObject params = new JsonObject();
        params.addProperty("identityCode", machine.get("identityCode").getAsString());
        params.addProperty("verifyCode", machine.get("verifyCode").getAsString());
        params.addProperty("dispatchOrderNo", machine.get("dispatchOrderNo").getAsString());
        params.addProperty("computingConfigId", machine.get("computingConfigId").getAsString());
        params.addProperty("computingRegionConfigId", 101);
        params.addProperty("orderType", 2);
        params.addProperty("pkgID", pkgID);
        bridge.startStream("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":" + params + "}}", "onStartStream");
        StreamActivity activity = (StreamActivity) AppRun.startNext();
        // The stand-in calls back on SwManager's own thread after writing start_control; the first
        // frame's start-up work (the loading view goes) runs 88 ms (Robolectric's clock) after that.
        View loading = activity.getStreamFragment().requireView().findViewById(R.id.loading);
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loading.getVisibility() == View.GONE;
        }, 5000);
        return activity;
    }

    /** Logs in by phone and SMS code at the backend stand-in and keeps the user as the app does; the session token. */
    public static String login(String phone) throws Exception {
        post("/api/login/loginMobileSendActiveNo", "{\"mobile\":\"" + phone + "\"}", null);
        JsonObject user = post("/api/login/loginByMobilePhoneNum",
                "{\"mobile\":\"" + phone + "\",\"checkCode\":\"" + backend.issuedCode(phone) + "\"}", null)
                .getAsJsonObject("data");
        LoginManager.saveUser(new Gson().fromJson(user, UserBean.class));
        return user.get("token").getAsString();
    }

    public static JsonObject post(String path, String json, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.url() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            request.header("x-sessionid", token);
        }
        String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Lines the native stand-in wrote since this test began. */
    public static List<String> events() {
        try {
            byte[] all = Files.readAllBytes(events.toPath());
            String text = new String(all, (int) Math.min(eventsStart, all.length),
                    (int) Math.max(0, all.length - eventsStart), StandardCharsets.UTF_8);
            return new ArrayList<>(List.of(text.split("\n")));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The native stand-in's lines of one kind ("key ", "start_control "...) since this test began. */
    public static List<String> lines(String prefix) {
        return events().stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }
}
