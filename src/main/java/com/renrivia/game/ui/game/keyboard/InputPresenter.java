/*
 * Runs a full-screen text-input overlay over the stream that forwards typed text and key presses
 * to the remote side, either through the system IME or through one of three built-in virtual
 * keyboards. onCreate registers a global-layout listener that infers IME visibility from the
 * shrinking visible frame. That listener, the mode switches and the close buttons share the
 * isVirtualMode, finishedBySwitchToVirtual, isKeyboardVisible and hasFinished flags to decide when
 * to publish open/close events through KbdToggleEventCenter and when to finish. Typed text is
 * debounced and sent via SendText2CloudInterceptor; special keys go through the shared
 * KeyboardAdapter as a down/up pair. The chosen mode is persisted under KEY_LAST_KEYBOARD_TYPE and
 * restored on the next start.
 */
package com.renrivia.game.ui.game.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ItemInputBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.keyboard.view.SendText2CloudInterceptor;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.view.TEditText;
import com.renrivia.game.ui.view.keyboard.adapter.ActionKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.adapter.AllKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.adapter.SymbolKeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.core.NewKeyboardDataProvider;
import com.renrivia.game.util.KeyboardUtil;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

public class InputPresenter extends BasePresenter<InputPresenter.InputView> {

    public static final String TAG = "InputPresenter";
    private static final String TIPS_TAG = "TIPS_TAG";

    @Override
    protected InputView initView() {
        return new InputView();
    }

    SendText2CloudInterceptor interceptor = new SendText2CloudInterceptor();
    /**
     * The adapter comes from the StreamManager singleton and is shared with the three virtual
     * keyboard adapters built in InputView, so all key input leaves through one channel.
     */
    private KeyboardAdapter mkeyboardAdpter = StreamManager.getInstance().getKeyboardAdpter();
    private boolean isVirtualMode = false;
    /**
     * Index of the virtual layout, 0 all, 1 symbol, 2 action; kept across mode switches so
     * returning to virtual mode restores the last layout.
     */
    private int virtualType = 0;

    private boolean hasFinished = false;
    /**
     * Set just before the IME is hidden for a switch to virtual mode so the layout listener treats
     * that hide as a switch rather than a close; reset by that listener or by switchToSystemMode.
     */
    private boolean finishedBySwitchToVirtual = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last IME state reported by the layout listener, so open/close events fire only on a change
     * of state, not on every layout pass.
     */
    private boolean isKeyboardVisible = false;
    private Bitmap bgBitmap;


    /**
     * Guards against stacking a second overlay: when DispatcherPresenter already has an
     * InputPresenter started, the call is only logged.
     */
    public static void startIfNotExist(Context context) {
        if (DispatcherPresenter.isStartedPresenter(InputPresenter.class)) {
            Log.d(TAG, "already started: ");
            return;
        }
        InputPresenter presenter = new InputPresenter();
        presenter.start(context);
    }

    @Override
    public void start(Context context) {
        // The screenshot is captured before the overlay starts so onViewCreated can show it behind
        // the keyboard; other contexts get no backdrop.
        if (context instanceof StreamActivity) {
            bgBitmap = ((StreamActivity) context).getCurrentScreenBitmap();
        }
        startHorizontalTran(context);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        hideSystemNavigationBar();
        // A recycled bitmap cannot be drawn, so the backdrop stays hidden in that case as well as
        // when nothing was captured.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            view.itemInputBinding.menuBackgroundImage.setVisibility(View.VISIBLE);
            view.itemInputBinding.menuBackgroundImage.setImageBitmap(bgBitmap);
        }


        // Defaults to VIRTUAL when nothing is stored; any stored value other than VIRTUAL, such as
        // the LOCAL written by switchToSystemMode, opens the system IME.
        String type = (String) SPUtil.get("KEY_LAST_KEYBOARD_TYPE", "VIRTUAL");
        if (type.equals("VIRTUAL")) {
            switchToVirtualMode();
        } else {
            switchToSystemMode();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity.overridePendingTransition(0, 0);
        DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
        // ADJUST_RESIZE makes the window shrink when the IME appears, which is the height change
        // the layout listener measures; STATE_VISIBLE asks for the IME on entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addKbdListener();
    }

    private void hideSystemNavigationBar() {

        Window window = activity.getWindow();
        // On API 30 and above the insets controller hides the navigation bar and lets a swipe
        // bring it back briefly; older versions use the legacy immersive-sticky flags for the same
        // result.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
             WindowCompat.setDecorFitsSystemWindows(window, true);
             WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
             controller.hide(WindowInsetsCompat.Type.navigationBars());
             controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bgBitmap = null;
        // Set before the listener is removed so that any layout pass still running treats the
        // overlay as closing.
        hasFinished = true;
        View decorView = activity.findViewById(android.R.id.content);
        if (keyboardLayoutListener != null) {
            // Removed from the same content view's observer it was added to in addKbdListener; it
            // is nulled so a repeat destroy does nothing.
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private void addKbdListener() {

        View decorView = activity.findViewById(android.R.id.content);
        View win_decorView = activity.getWindow().getDecorView();
        if (decorView != null && win_decorView != null) {

            // Runs on every layout pass of the content view, so it reports only transitions of
            // isKeyboardVisible.
            keyboardLayoutListener = () -> {

                int screenHeight = win_decorView.getRootView().getHeight();
                Rect rect = new Rect();
                win_decorView.getWindowVisibleDisplayFrame(rect);

                // The IME's footprint is the root height minus the visible frame; for example, a
                // 2400 px root with a 1400 px visible frame gives 1000, above the 360 px threshold
                // (15%), so the IME counts as shown.
                int heightDifference = screenHeight - rect.height();

                if (heightDifference > (int) (screenHeight * 0.15)) {
                    // An IME that appears after finish or destroy has begun is only logged, so no
                    // open event follows a close.
                    if (!hasFinished) {
                        if (!isKeyboardVisible) {
                            // 键盘显示出来了
                            isKeyboardVisible = true;
                            Log.d(TIPS_TAG, "键盘已显示。heightDifference: " + heightDifference);
                            // Height arguments are passed as (top bar, keyboard);
                            // KbdToggleEventCenter reorders them into the event's constructor.
                            KbdToggleEventCenter.getInstance().notifyKbdOpen(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), heightDifference);
                            Log.d(TAG, "run: " + view.itemInputBinding.systemKbdBar.getY() + ", " + view.itemInputBinding.systemKbdBar.getTranslationY());
                        }
                    } else {
                        Log.d(TIPS_TAG, "已经触发了销毁Activity操作,");
                    }
                } else {
                    if (isKeyboardVisible) {
                        isKeyboardVisible = false;
                        Log.d(TIPS_TAG, "键盘已隐藏。heightDifference = " + heightDifference);
                        KbdToggleEventCenter.getInstance().notifyKbdClose(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), heightDifference);

                        // A hide caused by switchToVirtualMode consumes the flag and keeps the
                        // overlay; any other hide, such as the user dismissing the IME, posts the
                        // settings event and closes the overlay.
                        if (finishedBySwitchToVirtual) {
                            Log.d(TIPS_TAG, "因为要切换到虚拟键盘隐藏的, 不清理菜单状态，也不结束Activity");
                            finishedBySwitchToVirtual = false;
                        } else {
                            EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(1, false));
                            finish();
                        }
                    }
                }
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }


    @Override
    public void finish() {
        // hasFinished is set so the layout listener stops reporting an IME that reappears during
        // the exit; the override swaps in a slide-down exit animation with no enter animation.
        super.finish();
        hasFinished = true;
        activity.overridePendingTransition(0, R.anim.translate_down);
    }

    /**
     * Shows the tips view while the TIPS_TAG preference is unset or true; this method only reads
     * the flag and never clears it.
     */
    public static void checkTips(View view) {
        boolean isFirst = (boolean) SPUtil.get(TIPS_TAG, true);
        if (isFirst) {
            view.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.content_layout) {
                // With no IME showing, the overlay closes at once and reports the keyboard height
                // as 0.
                if (isVirtualMode) {
                    // 虚拟模式发出 点击内容区域的事件，不需要弹出系统软键盘
                    EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(1, false));
                    KbdToggleEventCenter.getInstance().notifyKbdClose(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), 0);
                    finish();
                } else {

                    EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(1, false));
                    KeyboardUtil.hideKeyboard(v);
                    // In system mode the close event and finish wait 300 ms after the IME is asked
                    // to hide.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KbdToggleEventCenter.getInstance().notifyKbdClose(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), 0);
                            finish();
                        }
                    }, 300);
                }
            } else if (id == R.id.btn_virtual_keyboard) { // 切换到 虚拟键盘
                switchToVirtualMode();
            } else if (id == R.id.btn_system_keyboard) { // 切换到 系统输入法
                switchToSystemMode();
            } else if (id == R.id.btn_all) {
                switchToVirtualMode();
                setVirtualKeyboardType(0);
            } else if (id == R.id.btn_symbol) {
                switchToVirtualMode();
                setVirtualKeyboardType(1);
            } else if (id == R.id.btn_action) {
                switchToVirtualMode();
                setVirtualKeyboardType(2);
            } else if (id == R.id.hide) { // 关闭虚拟键盘和系统键盘
                EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(1, false));
                KbdToggleEventCenter.getInstance().notifyKbdClose(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), 0);
                finish();
            }
        }
    };

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                doSend();
                // Returning true consumes the Send action so the editor does not process it
                // further.
                return true;
            }
            return false;
        }
    };

    /**
     * Non-empty text is sent as a whole and the field cleared; the clear fires afterTextChanged
     * with length 0, which only cancels the pending send, so no loop occurs. Pressing Send on an
     * empty field sends an Enter key instead.
     */
    private void doSend() {
        String data = view.itemInputBinding.edit.getText().toString();
        if (!TextUtils.isEmpty(data)) {
            interceptor.copy2Cloud(data);
            view.itemInputBinding.edit.setText("");
        } else {
            sendClickEnter();
        }
    }

    private void sendClickTab() {
        sendClick(KeyEvent.KEYCODE_TAB);
    }

    private void sendClickDel() {
        sendClick(KeyEvent.KEYCODE_DEL);
    }

    TEditText.BackspaceListener backspaceListener = new TEditText.BackspaceListener() {

        @Override
        public boolean onBackspace() {
            // Only a backspace on an empty field is forwarded as DEL to the remote side; otherwise
            // it just edits the local text. Returning false leaves the field's own backspace
            // handling in place.
            if (view.itemInputBinding.edit.getText().length() == 0) {
                sendClickDel();
            }
            return false;
        }
    };

    private void sendClickEnter() {
        sendClick(KeyEvent.KEYCODE_ENTER);
    }

    // 1: 按下, 0: 抬起
    private void sendClick(final int keyCode) {
        // The key-down goes out immediately and the key-up is queued on the edit view's message
        // queue, so the remote side sees a press followed by a release.
        mkeyboardAdpter.sendKey(keyCode, 1);
        view.itemInputBinding.edit.post(new Runnable() {

            @Override
            public void run() {
                mkeyboardAdpter.sendKey(keyCode, 0);
            }
        });

    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Debounce: every change cancels the pending send and schedules a new one 100 ms
            // later, so typing "abc" quickly sends once, 100 ms after the "c"; an emptied field
            // only cancels.
            view.itemInputBinding.edit.removeCallbacks(runnable);
            if (s.length() > 0) {
                view.itemInputBinding.edit.postDelayed(runnable, 100);
            }

        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            doSend();
        }
    };

    /**
     * 切换到虚拟键盘
     */
    private void switchToVirtualMode() {
        // Re-entering virtual mode is a no-op, so the layout buttons can call this unconditionally
        // before choosing a type.
        if (isVirtualMode) {
            return;
        }
        view.itemInputBinding.llVirType.setVisibility(View.VISIBLE);
        isVirtualMode = true;
        // Must be set before hideKeyboard so the layout listener sees it when the IME-hide pass
        // arrives.
        finishedBySwitchToVirtual = true;

        KeyboardUtil.hideKeyboard(view.itemInputBinding.edit);
        view.itemInputBinding.virtualRoot.setVisibility(View.VISIBLE);
        // Restores the remembered layout and, through setVirtualKeyboardType, persists VIRTUAL as
        // the last mode.
        setVirtualKeyboardType(virtualType);
        updateMenuUi();

        view.itemInputBinding.mergedKeyboardPanel.setTranslationY(0);
        // The open event is sent 50 ms later and reports virtualRoot's height read at that point
        // as the keyboard height.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KbdToggleEventCenter.getInstance().notifyKbdOpen(KbdToggleEvent.System, view.itemInputBinding.systemKbdBar.getHeight(), view.itemInputBinding.virtualRoot.getHeight());
                Log.d(TAG, "run: " + view.itemInputBinding.systemKbdBar.getY() + ", " + view.itemInputBinding.systemKbdBar.getTranslationY());
            }
        }, 50);
    }

    /**
     * Not guarded like switchToVirtualMode, so it re-runs even in system mode. Clearing
     * finishedBySwitchToVirtual means the next IME hide closes the overlay.
     */
    private void switchToSystemMode() {

        SPUtil.applyPut("KEY_LAST_KEYBOARD_TYPE", "LOCAL");
        isVirtualMode = false;
        finishedBySwitchToVirtual = false;
        view.itemInputBinding.virtualRoot.setVisibility(View.GONE);
        view.itemInputBinding.llVirType.setVisibility(View.GONE);
        updateMenuUi();
        // 延迟一下再弹出系统输入法
        view.itemInputBinding.edit.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(view.itemInputBinding.edit);
            }
        });
    }

    /**
     * @param type 0: all, 1:符号, 2:动作
     */
    private void setVirtualKeyboardType(int type) {
        SPUtil.applyPut("KEY_LAST_KEYBOARD_TYPE", "VIRTUAL");
        virtualType = type;
        // Unselected layouts are INVISIBLE rather than GONE, so they keep their space in the
        // layout; a type outside 0..2 hides all three.
        view.itemInputBinding.virtualAll.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        view.itemInputBinding.virtualSymbol.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        view.itemInputBinding.virtualAction.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        updateMenuUi();
    }

    /**
     * Highlights the active mode button and, only in virtual mode, the active layout button; in
     * system mode all three layout buttons are white.
     */
    private void updateMenuUi() {
        int colorAeee3f= activity.getResources().getColor(R.color.color_AEEE3F);
        int colorWhite = activity.getResources().getColor(R.color.white);
        view.itemInputBinding.btnVirtualKeyboard.setTextColor(isVirtualMode ? colorAeee3f : colorWhite);
        view.itemInputBinding.btnSystemKeyboard.setTextColor(isVirtualMode ? colorWhite : colorAeee3f);

        view.itemInputBinding.btnAll.setTextColor((isVirtualMode && virtualType == 0) ? colorAeee3f : colorWhite);
        view.itemInputBinding.btnSymbol.setTextColor((isVirtualMode && virtualType == 1) ? colorAeee3f : colorWhite);
        view.itemInputBinding.btnAction.setTextColor((isVirtualMode && virtualType == 2) ? colorAeee3f : colorWhite);
    }

    class InputView extends BaseView<InputPresenter> {

        ItemInputBinding itemInputBinding;

        @Override
        protected void onCreateView(FragmentActivity activity) {
            itemInputBinding = DataBindingUtil.setContentView(activity, R.layout.item_input);
            itemInputBinding.setClick(presenter.onClickListener);
            itemInputBinding.edit.addTextChangedListener(presenter.textWatcher);
            itemInputBinding.edit.setOnEditorActionListener(presenter.onEditorActionListener);
            itemInputBinding.edit.setBackSpaceLisetener(presenter.backspaceListener);

            // The empty click listeners make these views clickable, so taps on them are consumed
            // here rather than passed to views beneath.
            itemInputBinding.virtualRoot.setOnClickListener(v -> {

            });

            itemInputBinding.systemKbdBar.setOnClickListener(v -> {

            });

            itemInputBinding.virtualAll.setAdapter(new AllKeyboardAdapter(activity, presenter.mkeyboardAdpter, NewKeyboardDataProvider.getInstance().getAllKeyboardData()));
            itemInputBinding.virtualSymbol.setAdapter(new SymbolKeyboardAdapter(activity, presenter.mkeyboardAdpter, NewKeyboardDataProvider.getInstance().getSymbolKeyboardData()));
            itemInputBinding.virtualAction.setAdapter(new ActionKeyboardAdapter(activity, presenter.mkeyboardAdpter, NewKeyboardDataProvider.getInstance().actions));

            // Runs before onViewCreated picks a mode, so the initial colours reflect isVirtualMode
            // still being false.
            presenter.updateMenuUi();
        }
    }
}
