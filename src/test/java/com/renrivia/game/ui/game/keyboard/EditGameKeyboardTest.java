package com.renrivia.game.ui.game.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.bean.KeyboardBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.manager.MatchGameManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.game.keyboard.view.AddKeyboardDialog;
import com.renrivia.game.ui.game.keyboard.view.EditKeyboardDialog;
import com.renrivia.game.ui.game.keyboard.view.KeyboardTypeDialog;
import com.renrivia.game.ui.game.keyboard.view.SaveKeyboardDialog;
import com.renrivia.game.ui.gamekey.KeyboardPlanFragment;
import com.renrivia.game.ui.me.setting.presenter.SettingVirtualKeyPresenter;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;
import com.renrivia.game.util.DisplayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.input2.CloudService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** Key layouts: edited or added, saved to the backend, listed again; on a landscape screen, as the stream runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamActivityTest.ShadowLiveSurfaceView.class, qualifiers = "land")
public class EditGameKeyboardTest {

    @Before
    public void setUp() throws IOException {
        StreamActivityTest.prepare();
    }

    @Test
    public void layoutEditedFromPlanListIsSavedAndListedAgain() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000081");
        BackendServer backend = AppRun.backend();
        saveLayout("跑图", backend.tokenOf("13800000081"));

        // float-ball menu -> 操作 -> switch key layout -> 我的方案
        KeyboardPlanFragment plans = openPlans(stream);
        AppRun.tap(AppRun.textView(plans.requireView(), "我的方案"));
        AppRun.idleUntil(() -> AppRun.textView(plans.requireView(), "跑图") != null, 5000);

        // edit it: drag W down and right, tap it and add a word to its title in its dialog, add a WASD joystick from the joystick panel and a Q key
        // from the on-screen keyboard, save under a longer name
        AppRun.tap(row(plans.requireView(), "跑图").findViewById(R.id.btn_right));
        FragmentActivity editor = (FragmentActivity) AppRun.startNext();
        // a first edit opens the editor's guide over it: tapped through its steps, 知道了 closes it
        FragmentActivity guide = (FragmentActivity) AppRun.startNext();
        for (int i = 0; i < 5; i++) AppRun.tap(guide.findViewById(R.id.root));
        AppRun.tap(AppRun.textView(guide.getWindow().getDecorView(), "知道了"));
        assertTrue(guide.isFinishing());
        ViewGroup root = editor.findViewById(R.id.root);
        View w = root.getChildAt(0);
        float wx = w.getTranslationX();
        float x = centre(w)[0], y = centre(w)[1];
        View window = w.getRootView();
        AppRun.touch(window, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 6; i++) AppRun.touch(window, MotionEvent.ACTION_MOVE, x + 20 * i, y + 10 * i);
        AppRun.touch(window, MotionEvent.ACTION_UP, x + 120, y + 60);
        AppRun.tap(w);
        Dialog key = dialog(editor, EditKeyboardDialog.class).requireDialog();
        AppRun.type(key.findViewById(R.id.title), " 前进");
        AppRun.tap(AppRun.textView(key.getWindow().getDecorView(), "保存"));
        AppRun.tap(AppRun.textView(key.getWindow().getDecorView(), "关闭"));
        AppRun.tap(editor.findViewById(R.id.addRocker));
        AppRun.tap(AppRun.textView(editor.getWindow().getDecorView(), "WASD摇杆"));
        addQKeyAndSave(editor, " Q");

        List<BackendRequest> saves = backend.requests("keyboard/saveOrUpdate");
        BackendRequest sent = saves.get(saves.size() - 1);
        assertTrue(sent.json().get("userKeyboardId").getAsInt() > 0);
        assertEquals("跑图 Q", sent.json().get("keyboardName").getAsString());
        KeyboardBean config = new Gson().fromJson(sent.json().get("keyboardConfig").getAsString(), KeyboardBean.class);
        assertEquals(3, config.getKeys().size());
        KeyBean movedW = config.getKeys().get(0);
        assertEquals(KeyEvent.KEYCODE_W, movedW.getId());
        assertEquals("W 前进", movedW.getTitle());
        assertEquals(wx + 120, movedW.getX() * DisplayUtil.getStreamWidth(editor), 1f);
        assertEquals(13, config.getKeys().get(1).getType());   // WASD joystick
        assertEquals(KeyEvent.KEYCODE_Q, config.getKeys().get(2).getId());

        // the plan list, fetched again from the stand-in, shows the saved layout under its new name; used, its Q key
        // on the stream sends Q
        AppRun.idleUntil(() -> backend.requests("keyboard/userKeyboard").stream().anyMatch(r -> r.timeMillis() > sent.timeMillis())
                && AppRun.textView(plans.requireView(), "跑图 Q") != null, 5000);
        AppRun.tap(row(plans.requireView(), "跑图 Q").findViewById(R.id.btn_left));
        AppRun.tap(stream.getKeyboardFragment().requireView().findViewById(KeyEvent.KEYCODE_Q));
        assertEquals(List.of("key 45 1", "key 45 0"), StreamActivityTest.lines("key "));
    }

    /**
     * With a game running on the cloud PC, the plan list opens on 平台推荐 with the stand-in's recommendation for it,
     * which the user favourites from its preview; 我的方案 -> 管理 pins one layout and deletes another at the stand-in,
     * and pins and removes the favourite (by the favourite's keep id).
     */
    @Test
    public void manageListPinsAndDeletesLayouts() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000082");
        BackendServer backend = AppRun.backend();
        String token = backend.tokenOf("13800000082");
        saveLayout("跑图", token);
        saveLayout("打团", token);
        // the cloud PC reports the running game (Sky Arena) over the stream's data channel
        byte[] games = "{\"type\":\"running_games\",\"data\":[{\"gameId\":200006,\"picUrl\":\"\"}]}".getBytes("GBK");
        CloudService.getInstance().infoListener.onHostDataReceived(0, games, games.length);
        AppRun.idleUntil(() -> MatchGameManager.getGameIdList().contains(200006), 5000);

        KeyboardPlanFragment plans = openPlans(stream);
        View page = plans.requireView();
        AppRun.idleUntil(() -> shows(page, "Sky Arena") && shows(page, "射击键盘"), 5000);
        AppRun.tap(AppRun.textView(page, "射击键盘"));
        FragmentActivity preview = (FragmentActivity) AppRun.startNext();
        AppRun.tap(preview.findViewById(R.id.collect));
        AppRun.idleUntil(() -> !backend.requests("keyboard/addFavorite").isEmpty(), 5000);
        AppRun.tap(preview.findViewById(R.id.close));
        AppRun.tap(AppRun.textView(page, "我的方案"));
        AppRun.tap(page.findViewById(R.id.btn_manager));
        AppRun.idleUntil(() -> shows(page, "跑图") && shows(page, "打团") && shows(page, "射击键盘"), 5000);

        // pin 跑图 (saved first, so listed under 打团): the list, fetched again, leads with it, pinned
        AppRun.tap(row(page, "跑图").findViewById(R.id.btn_left));
        AppRun.idleUntil(() -> shows(page, "跑图") && row(page, "跑图").findViewById(R.id.iv_pin).isShown(), 5000);
        assertEquals(List.of("跑图", "打团"), names(StreamActivityTest.post("/api/keyboard/list", "{}", token)));

        // pin the favourite: it leads 我的方案 at the stand-in
        AppRun.tap(row(page, "射击键盘").findViewById(R.id.btn_left));
        AppRun.idleUntil(() -> shows(page, "射击键盘") && row(page, "射击键盘").findViewById(R.id.iv_pin).isShown(), 5000);
        assertEquals(List.of("射击键盘", "跑图", "打团"), names(StreamActivityTest.post("/api/keyboard/userKeyboard", "{}", token)));

        // delete 打团 and remove the favourite, each confirmed: gone at the stand-in and from the list
        deleteInManage(plans, page, "打团");
        deleteInManage(plans, page, "射击键盘");
        assertEquals(List.of("跑图"), names(StreamActivityTest.post("/api/keyboard/userKeyboard", "{}", token)));
        assertEquals(0, StreamActivityTest.post("/api/keyboard/favorite", "{}", token)
                .getAsJsonObject("data").getAsJsonArray("records").size());
    }

    /** 管理: a row's delete, confirmed; waits until the row is gone. */
    private static void deleteInManage(KeyboardPlanFragment plans, View page, String name) {
        AppRun.tap(row(page, name).findViewById(R.id.btn_right));
        Fragment manage = plans.getChildFragmentManager().findFragmentByTag("manager");
        BaseFragmentDialog confirm = dialog(manage.getChildFragmentManager().getFragments(), BaseFragmentDialog.class);
        AppRun.tap(confirm.requireDialog().findViewById(R.id.dialog_confirm));
        AppRun.idleUntil(() -> !shows(page, name), 5000);
    }

    /** Plan list -> a layout's preview -> 上传 with a type chosen: the stand-in shares it under that type. */
    @Test
    public void layoutUploadedFromPreviewWithTheChosenType() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000083");
        BackendServer backend = AppRun.backend();
        saveLayout("跑图", backend.tokenOf("13800000083"));
        FragmentActivity preview = preview(openPlans(stream), "跑图");
        AppRun.tap(AppRun.textView(preview.getWindow().getDecorView(), "上传"));
        Dialog types = dialog(preview, KeyboardTypeDialog.class).requireDialog();
        AppRun.tap(AppRun.textView(types.getWindow().getDecorView(), "射击类"));
        AppRun.tap(AppRun.textView(types.getWindow().getDecorView(), "上传"));

        AppRun.idleUntil(() -> !backend.requests("keyboard/upload").isEmpty(), 5000);
        assertEquals(3, backend.requests("keyboard/upload").get(0).json().get("classify").getAsInt());
    }

    /** Plan list -> a layout's 预览 -> 编辑 -> 取消 (退出 asked), then again with 保存: each time the float ball is back and opens the menu. */
    @Test
    public void floatBallBackAfterEditingFromPreview() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000084");
        saveLayout("跑图", AppRun.backend().tokenOf("13800000084"));

        FragmentActivity editor = editFromPreview(openPlans(stream), "跑图");
        // a first edit opens the editor's guide over it: tapped through its steps, 知道了 closes it
        FragmentActivity guide = (FragmentActivity) AppRun.startNext();
        for (int i = 0; i < 5; i++) AppRun.tap(guide.findViewById(R.id.root));
        AppRun.tap(AppRun.textView(guide.getWindow().getDecorView(), "知道了"));
        AppRun.tap(editor.findViewById(R.id.cancel));
        AppRun.tap(AppRun.textView(dialog(editor, BaseFragmentDialog.class).requireDialog().getWindow().getDecorView(), "退出"));

        // the ball is back: its tap opens the menu, and on to the plan list
        editor = editFromPreview(openPlans(stream), "跑图");
        AppRun.tap(editor.findViewById(R.id.save));
        AppRun.tap(dialog(editor, SaveKeyboardDialog.class).requireDialog().findViewById(R.id.dialog_confirm));
        AppRun.idleUntil(editor::isFinishing, 5000);
        ballMenu(stream);
    }

    /** Plan list -> a layout's 编辑 -> 取消 (退出) while the stream is stopped under the editor: back, it shows the plan list again. */
    @Test
    public void planListBackAfterEditorClosesOverStoppedStream() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000085");
        saveLayout("跑图", AppRun.backend().tokenOf("13800000085"));
        KeyboardPlanFragment plans = openPlans(stream);
        AppRun.tap(AppRun.textView(plans.requireView(), "我的方案"));
        AppRun.idleUntil(() -> shows(plans.requireView(), "跑图"), 5000);
        AppRun.tap(row(plans.requireView(), "跑图").findViewById(R.id.btn_right));
        FragmentActivity editor = (FragmentActivity) AppRun.startNext();
        FragmentActivity guide = (FragmentActivity) AppRun.startNext();
        for (int i = 0; i < 5; i++) AppRun.tap(guide.findViewById(R.id.root));
        AppRun.tap(AppRun.textView(guide.getWindow().getDecorView(), "知道了"));
        // the editor covers the stream, which a device stops
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(stream);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(stream);

        AppRun.tap(editor.findViewById(R.id.cancel));
        AppRun.tap(AppRun.textView(dialog(editor, BaseFragmentDialog.class).requireDialog().getWindow().getDecorView(), "退出"));
        ShadowLooper.idleMainLooper();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(stream);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(stream);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(stream);
        ShadowLooper.idleMainLooper();

        assertTrue(stream.getKeyboardStorageFragment().isVisible());
    }

    /**
     * Me -> settings' "my virtual keys" (SettingVirtualKeyPresenter): the settings list has no row that opens it
     * (SettingView handles the title, SettingPresenter.items lacks it), so it is started directly.
     */
    @Test
    public void myVirtualKeysListsSavedLayoutsAndAddsANewOne() throws Exception {
        BackendServer backend = AppRun.backend();
        saveLayout("我的WASD", StreamActivityTest.login("13800000072"));
        new SettingVirtualKeyPresenter().start(RuntimeEnvironment.getApplication());
        FragmentActivity list = (FragmentActivity) AppRun.startNext();
        View page = list.getWindow().getDecorView();
        AppRun.idleUntil(() -> shows(page, "我的WASD"), 5000);

        // "add" -> an empty keyboard on a white background -> one Q key -> saved as a new layout
        AppRun.tap(AppRun.textView(page, "添加"));
        AppRun.tap(dialog(list, AddKeyboardDialog.class).requireDialog().findViewById(R.id.keyboard));
        FragmentActivity editor = (FragmentActivity) AppRun.startNext();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);   // under the editor
        addQKeyAndSave(editor, "新键盘");
        List<BackendRequest> saves = backend.requests("keyboard/saveOrUpdate");
        BackendRequest sent = saves.get(saves.size() - 1);
        assertTrue(!sent.json().has("userKeyboardId") && sent.json().get("keyboardConfig").getAsString().contains("\"id\":45"));

        // back on the list (resumed when the editor is done, a while later), it is fetched again and shows the new layout beside the old one
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppRun.idleUntil(() -> backend.requests("keyboard/page").stream().anyMatch(r -> r.timeMillis() > sent.timeMillis())
                && shows(page, "新键盘") && shows(page, "我的WASD"), 5000);
    }

    /**
     * Two games running, 平台推荐 has a plan for each: one opened, the other's, then the first again: the plan lists'
     * shared selection, which marks a row whenever it is drawn, is the first again.
     */
    @Test
    public void platformPlanChosenAgainIsSelected() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000087");
        byte[] games = "{\"type\":\"running_games\",\"data\":[{\"gameId\":200006,\"picUrl\":\"\"},{\"gameId\":200002,\"picUrl\":\"\"}]}".getBytes("GBK");
        CloudService.getInstance().infoListener.onHostDataReceived(0, games, games.length);
        AppRun.idleUntil(() -> MatchGameManager.getGameIdList().contains(200002), 5000);
        View page = openPlans(stream).requireView();
        AppRun.idleUntil(() -> shows(page, "射击键盘") && shows(page, "MOBA 键盘"), 5000);
        for (String name : List.of("射击键盘", "MOBA 键盘", "射击键盘")) {
            AppRun.tap(AppRun.textView(page, name));
            AppRun.tap(AppRun.startNext().findViewById(R.id.close));
        }

        assertEquals("射击键盘", StreamManager.getInstance().currentSelectKeyboard.getKeyboardName());
        assertTrue(((View) AppRun.textView(page, "射击键盘").getParent()).isActivated());
    }

    /**
     * A game's stream (game mode): float ball -> 操作 -> switch key layout opens the game's key list. 我的按键 -> 管理: a
     * tap on a saved layout's row leaves the layout in use as it was, another's delete removes it from the list and the
     * stand-in; 完成, then the first tap again: it is the layout in use, and the list closes.
     */
    @Test
    public void gameKeyListRowTapUsesTheLayoutExceptWhileManaging() throws Exception {
        StreamActivity stream = StreamActivityTest.openStream("13800000088", 200006);
        String token = AppRun.backend().tokenOf("13800000088");
        for (String name : List.of("跑图", "打团")) {
            StreamActivityTest.post("/api/greenGameVirtualButton/createUserButton", "{\"greenGameId\":200006,\"buttonType\":2,"
                    + "\"buttonName\":\"" + name + "\",\"buttonConfig\":" + new Gson().toJson("{\"title\":\"" + name + "\",\"keys\":[{\"id\":51,"
                    + "\"name\":\"W\",\"title\":\"W\",\"type\":131,\"x\":0.3,\"y\":0.5,\"w\":0.0628,\"h\":0.0628}]}") + "}", token);
        }
        Dialog menu = ballMenu(stream);
        AppRun.tap(AppRun.textView(menu.getWindow().getDecorView(), "操作"));
        AppRun.tap(menu.findViewById(R.id.ll_switch_keyboard));
        View page = stream.getKeyboardStorageFragment().requireView();
        AppRun.tap(AppRun.textView(page, "我的按键"));
        AppRun.idleUntil(() -> shows(page, "跑图") && shows(page, "打团"), 5000);

        UserKeyboardBean inUse = VirtualKeyboardManager.getUsingKeyboard();   // the game's own, chosen at the start
        AppRun.tap(page.findViewById(R.id.btn_manager));
        AppRun.tap(gameRow(page, "跑图"));
        assertTrue(VirtualKeyboardManager.getUsingKeyboard() == inUse && stream.getKeyboardStorageFragment().isVisible());
        AppRun.tap(((View) gameRow(page, "打团").getParent()).findViewById(R.id.iv_delete));
        AppRun.idleUntil(() -> !shows(page, "打团"), 5000);
        assertEquals(List.of("跑图"), buttonNames(StreamActivityTest.post("/api/greenGameVirtualButton/pageUserButton", "{}", token)));

        AppRun.tap(page.findViewById(R.id.btn_complete));
        AppRun.tap(gameRow(page, "跑图"));
        ShadowLooper.idleMainLooper();
        assertEquals("跑图", VirtualKeyboardManager.getUsingKeyboard().getKeyboardName());
        assertNull(stream.getKeyboardStorageFragment());
    }

    // ------------------------------------------------------------------ helpers

    /** A layout with one W key, saved by the user before (as another device of theirs would). */
    private static void saveLayout(String name, String token) throws Exception {
        StreamActivityTest.post("/api/keyboard/saveOrUpdate", "{\"keyboardName\":\"" + name + "\",\"keyboardConfig\":"
                + new Gson().toJson("{\"title\":\"" + name + "\",\"keys\":[{\"id\":51,\"name\":\"W\",\"title\":\"W\","
                + "\"type\":131,\"x\":0.3,\"y\":0.5,\"w\":0.0628,\"h\":0.0628}]}") + "}", token);
    }

    /** Float-ball menu -> 操作 -> switch key layout: the plan list. */
    private static KeyboardPlanFragment openPlans(StreamActivity stream) {
        Dialog menu = ballMenu(stream);
        AppRun.tap(AppRun.textView(menu.getWindow().getDecorView(), "操作"));
        AppRun.tap(menu.findViewById(R.id.ll_switch_keyboard));
        return (KeyboardPlanFragment) stream.getKeyboardStorageFragment();
    }

    /** 我的方案 -> the layout's row: its preview. */
    private static FragmentActivity preview(KeyboardPlanFragment plans, String name) {
        AppRun.tap(AppRun.textView(plans.requireView(), "我的方案"));
        AppRun.idleUntil(() -> shows(plans.requireView(), name), 5000);
        AppRun.tap(AppRun.textView(plans.requireView(), name));
        return (FragmentActivity) AppRun.startNext();
    }

    /** 我的方案 -> the layout's 预览 -> 编辑: the editor. */
    private static FragmentActivity editFromPreview(KeyboardPlanFragment plans, String name) {
        FragmentActivity preview = preview(plans, name);
        AppRun.tap(AppRun.textView(preview.getWindow().getDecorView(), "编辑"));
        return (FragmentActivity) AppRun.startNext();
    }

    /** The float ball, shown on the stream, tapped: its menu. */
    private static Dialog ballMenu(StreamActivity stream) {
        AppRun.tap(stream.findViewById(R.id.float_ball));
        return ((DialogFragment) stream.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog")).requireDialog();
    }

    /** The plan list's row (name and buttons) that shows the name. */
    private static View row(View page, String name) {
        View row = AppRun.textView(page, name);
        while (row.findViewById(R.id.btn_right) == null) row = (View) row.getParent();
        return row;
    }

    /** The game key list's row (ll_item) that shows the name. */
    private static View gameRow(View page, String name) {
        View row = AppRun.textView(page, name);
        while (row.findViewById(R.id.ll_item) == null) row = (View) row.getParent();
        return row.findViewById(R.id.ll_item);
    }

    /** The keyboard names of a list answer (a list, or a page of records). */
    private static List<String> names(JsonObject answer) {
        List<String> out = new ArrayList<>();
        JsonObject page = answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
        (page != null ? page.getAsJsonArray("records") : answer.getAsJsonArray("data")).forEach(k -> out.add(k.getAsJsonObject().get("keyboardName").getAsString()));
        return out;
    }

    /** The button names of a page of the user's game layouts. */
    private static List<String> buttonNames(JsonObject answer) {
        List<String> out = new ArrayList<>();
        answer.getAsJsonObject("data").getAsJsonArray("records").forEach(b -> out.add(b.getAsJsonObject().get("buttonName").getAsString()));
        return out;
    }

    /** Whether the text is on screen once the next frame is drawn (a list lays out its new rows then). */
    private static boolean shows(View root, String text) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        return AppRun.textView(root, text) != null;
    }

    /** Adds a Q key from the editor's on-screen keyboard and saves the layout, typing the text after the name the save dialog proposes. */
    private static void addQKeyAndSave(FragmentActivity editor, String name) {
        AppRun.tap(editor.findViewById(R.id.addKey));
        AppRun.tap(editor.findViewById(R.id.keyboard).findViewById(KeyEvent.KEYCODE_Q));
        AppRun.tap(editor.findViewById(R.id.save));
        Dialog save = dialog(editor, SaveKeyboardDialog.class).requireDialog();
        AppRun.type(save.findViewById(R.id.dialog_content), name);
        AppRun.tap(save.findViewById(R.id.dialog_confirm));
        AppRun.idleUntil(editor::isFinishing, 5000);
    }

    /** The view's centre in its window. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        return dialog(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T dialog(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
