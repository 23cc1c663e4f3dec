package com.renrivia.game.ui.home.cloudpc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.databinding.IncludeCloudpcOnhookBinding;
import com.renrivia.game.ui.home.cloudpc.presenter.CloudPcPresenterTest;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.util.SPUtil;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** The on-hook watch: a hung-up cloud PC shows on the native home's cloud PC tab and can be stopped there. */
@RunWith(RobolectricTestRunner.class)
public class OnhookHelperTest {
    private static final String PHONE = "13800006001";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void hungUpCloudPcShowsOnHomeAndIsStopped() throws Exception {
        HomePresenterTest.login(PHONE);
        String token = backend.tokenOf(PHONE);
        // a cloud PC of region 102 was dispatched and then left running (hung up) by the stream page
        backend.setQueueAhead(102, 0);
        String order = StreamActivityTest.post("/api/dispatch/start", "{\"computingRegionConfigId\":102,\"type\":2}", token)
                .getAsJsonObject("data").get("dispatchOrderNo").getAsString();
        StreamActivityTest.post("/api/dispatch/startHangUp", "{\"dispatchOrderNo\":\"" + order + "\"}", token);

        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        AppRun.startNext();
        CloudPcView view = CloudPcPresenterTest.cloudPc().getView();
        IncludeCloudpcOnhookBinding hook = view.pcBinding.hookContainer;
        // the watch asks dispatch/getOrder every 5 s; the node's name comes once region/list has answered
        AppRun.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "高配型".contentEquals(hook.onhookNodename.getText());
        }, 20000);
        assertEquals(View.VISIBLE, hook.getRoot().getVisibility());
        assertEquals(View.GONE, view.pcBinding.runContainer.getRoot().getVisibility());
        assertEquals("正在挂机", hook.hookTabTitle.getText().toString());
        assertEquals("挂机中", hook.onhookLeft.getText().toString());

        hook.onhookStopBtn.performClick();
        HomePresenterTest.awaitRequests(backend, "userStorage/getOnDispatch");
        AppRun.idleUntil(() -> exitDialog() != null, 5000);
        exitDialog().findViewById(R.id.dialog_confirm).performClick();
        HomePresenterTest.awaitRequests(backend, "dispatch/stop");
        assertTrue(backend.requests("dispatch/stop").get(0).bodyText().contains(order));
        JsonObject ended = StreamActivityTest.post("/api/dispatch/getOrder", "{\"dispatchOrderNo\":\"" + order + "\"}", token);
        assertEquals(2, ended.getAsJsonObject("data").get("state").getAsInt());   // the stand-in's order has ended
        assertEquals(View.VISIBLE, view.pcBinding.runContainer.getRoot().getVisibility());
        assertEquals(View.GONE, hook.getRoot().getVisibility());
    }

    /** The showing dialog that asks to end the cloud PC, or null. */
    private static Dialog exitDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.dialog_title);
            if (d.isShowing() && title != null && "确定退出云电脑?".contentEquals(title.getText())) return d;
        }
        return null;
    }
}
