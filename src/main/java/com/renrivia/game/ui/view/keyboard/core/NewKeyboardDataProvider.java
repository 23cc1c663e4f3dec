/*
 * Builds the key lists for the three on-screen keyboards once, in a lazily created singleton, and
 * hands the same objects to every caller. Small private factories make plain keys, big keys with a
 * fixed pixel width, letter keys that follow the case toggle, and F-keys. The create methods call
 * them strictly in row order, so list order is layout order, and any key moved between rows
 * changes the row counts the adapters expect.
 */
package com.renrivia.game.ui.view.keyboard.core;

import android.view.KeyEvent;

import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;

import org.zalrilor.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keys of the three virtual keyboards, in row order. Each row holds exactly as many keys as
 * its adapter's row widths (full keyboard 14/13/12/8, symbols 12/12/11/10, actions 8/8/5/7). Ids
 * are Android key codes, except the adapters' own codes: 1001-1003 ctrl+c/v/z, and from 1004 up
 * the shifted symbols of SymbolKeyboardAdapter (1004 is "@" on the full keyboard too).
 */
public class NewKeyboardDataProvider {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built provider to
     * other threads.
     */
    private static volatile NewKeyboardDataProvider instance;

    /**
     * Function and editing keys, rows of 8, 8, 5 and 7.
     */
    public final NewKeyboardBean[] actions;

    /**
     * Wrapped unmodifiable in the constructor, so callers sharing the singleton cannot add, remove
     * or reorder keys.
     */
    private final List<NewKeyboardBean> allKeyboardData;
    private final List<NewKeyboardBean> symbolKeyboardData;

    /**
     * The unlocked check skips synchronisation after the first build; the second check inside the
     * lock stops two racing threads from building two providers.
     */
    public static NewKeyboardDataProvider getInstance() {
        if (instance == null) {
            synchronized (NewKeyboardDataProvider.class) {
                if (instance == null) {
                    instance = new NewKeyboardDataProvider();
                }
            }
        }
        return instance;
    }

    /**
     * All three sets are built eagerly here, so big-key widths are converted from dp once, when
     * the singleton is first created.
     */
    private NewKeyboardDataProvider() {
        allKeyboardData = Collections.unmodifiableList(createAllKeyboardData());
        symbolKeyboardData = Collections.unmodifiableList(createSymbolKeyboardData());
        actions = createActions();
    }

    /**
     * Letters, digits and the editing keys, rows of 14, 13, 12 and 8.
     */
    public List<NewKeyboardBean> getAllKeyboardData() {
        return allKeyboardData;
    }

    /**
     * Digits and punctuation, rows of 12, 12, 11 and 10.
     */
    public List<NewKeyboardBean> getSymbolKeyboardData() {
        return symbolKeyboardData;
    }

    private static List<NewKeyboardBean> createAllKeyboardData() {
        List<NewKeyboardBean> keys = new ArrayList<>();
        // Row 1: 14
        keys.add(key(KeyEvent.KEYCODE_GRAVE, "`"));
        // Grave, ten digits, minus, equals and Delete make the 14 keys of the first row.
        addDigits(keys);
        keys.add(key(KeyEvent.KEYCODE_MINUS, "-"));
        keys.add(key(KeyEvent.KEYCODE_EQUALS, "="));
        keys.add(bigKey(KeyEvent.KEYCODE_DEL, "删除", 56));
        // Row 2: 13
        keys.add(bigKey(KeyEvent.KEYCODE_TAB, "Tab", 48));
        // Tab, ten letters, period and "@" make the 13 keys of the second row.
        addLetters(keys, "qwertyuiop");
        keys.add(key(KeyEvent.KEYCODE_PERIOD, "."));
        // 1004 is the same code "@" has on the symbol keyboard, so both keyboards send the same
        // key for it.
        keys.add(key(1004, "@"));
        // Row 3: 12. The case key toggles caps lock on the remote side and the case shown on the
        // letters; its label tells the case it switches to.
        keys.add(bigKey(KeyEvent.KEYCODE_CAPS_LOCK, "大写", 48).setNeedChangeFlag(1));
        // Case key, nine letters, comma and Enter make the 12 keys of the third row; seven letters
        // and Space make the last 8.
        addLetters(keys, "asdfghjkl");
        keys.add(key(KeyEvent.KEYCODE_COMMA, ","));
        keys.add(bigKey(KeyEvent.KEYCODE_ENTER, "回车", 56));
        // Row 4: 8
        addLetters(keys, "zxcvbnm");
        keys.add(bigKey(KeyEvent.KEYCODE_SPACE, "空格", 160));
        return keys;
    }

    private static List<NewKeyboardBean> createSymbolKeyboardData() {
        List<NewKeyboardBean> keys = new ArrayList<>();
        // Row 1: 12
        addDigits(keys);
        keys.add(key(KeyEvent.KEYCODE_MINUS, "-"));
        keys.add(key(KeyEvent.KEYCODE_EQUALS, "="));
        // Row 2: 12
        keys.add(key(1021, "!"));
        keys.add(key(1004, "@"));
        keys.add(key(1005, "#"));
        keys.add(key(1006, "$"));
        keys.add(key(1007, "%"));
        keys.add(key(1008, "^"));
        keys.add(key(1009, "&"));
        keys.add(key(1010, "*"));
        keys.add(key(1023, "()"));
        keys.add(key(1012, "_"));
        keys.add(key(1013, "+"));
        keys.add(bigKey(KeyEvent.KEYCODE_DEL, "删除", 56));
        // Row 3: 11
        keys.add(key(KeyEvent.KEYCODE_LEFT_BRACKET, "["));
        keys.add(key(KeyEvent.KEYCODE_RIGHT_BRACKET, "]"));
        keys.add(key(1014, "[]"));
        keys.add(key(1015, "{}"));
        keys.add(key(KeyEvent.KEYCODE_BACKSLASH, "\\"));
        keys.add(key(1019, "|"));
        keys.add(key(KeyEvent.KEYCODE_SEMICOLON, ";"));
        keys.add(key(1011, ":"));
        keys.add(key(KeyEvent.KEYCODE_APOSTROPHE, "'"));
        keys.add(key(1017, "''"));
        keys.add(key(1016, "\"\""));
        // Row 4: 10
        keys.add(bigKey(KeyEvent.KEYCODE_TAB, "Tab", 48));
        keys.add(key(KeyEvent.KEYCODE_COMMA, ","));
        keys.add(key(KeyEvent.KEYCODE_PERIOD, "."));
        keys.add(key(1018, "<>"));
        keys.add(key(KeyEvent.KEYCODE_SLASH, "/"));
        keys.add(key(1022, "?"));
        keys.add(key(KeyEvent.KEYCODE_GRAVE, "`"));
        keys.add(key(1020, "~"));
        // Space is 120 dp here against 160 on the full keyboard.
        keys.add(bigKey(KeyEvent.KEYCODE_SPACE, "空格", 120));
        keys.add(bigKey(KeyEvent.KEYCODE_ENTER, "回车", 56));
        return keys;
    }

    private static NewKeyboardBean[] createActions() {
        List<NewKeyboardBean> keys = new ArrayList<>();
        // Row 1: 8
        keys.add(bigKey(KeyEvent.KEYCODE_ESCAPE, "Esc", 48));
        // Esc plus F1 to F7 fill the 8-key first row; F8 to F12 open the second, which Del, Home
        // and End complete.
        for (int i = 1; i <= 7; i++) {
            keys.add(functionKey(i));
        }
        // Row 2: 8
        for (int i = 8; i <= 12; i++) {
            keys.add(functionKey(i));
        }
        keys.add(bigKey(KeyEvent.KEYCODE_FORWARD_DEL, "Del", 48));
        keys.add(bigKey(KeyEvent.KEYCODE_MOVE_HOME, "Home", 48));
        keys.add(bigKey(KeyEvent.KEYCODE_MOVE_END, "End", 48));
        // Row 3: 5
        keys.add(bigKey(KeyEvent.KEYCODE_TAB, "Tab", 48));
        keys.add(bigKey(1001, "复制", 48));
        keys.add(bigKey(1002, "粘贴", 48));
        keys.add(bigKey(1003, "撤销", 48));
        // Tab, the three ctrl shortcuts and Up make the 5-key third row, with Up as a plain
        // single-width key.
        keys.add(key(KeyEvent.KEYCODE_DPAD_UP, "↑"));
        // Row 4: 7
        keys.add(bigKey(KeyEvent.KEYCODE_CTRL_LEFT, "Ctrl", 48));
        keys.add(bigKey(KeyEvent.KEYCODE_ALT_LEFT, "Alt", 48));
        keys.add(bigKey(KeyEvent.KEYCODE_SHIFT_LEFT, "Shift", 48));
        keys.add(bigKey(KeyEvent.KEYCODE_META_LEFT, "Win", 48));
        keys.add(key(KeyEvent.KEYCODE_DPAD_LEFT, "←"));
        keys.add(key(KeyEvent.KEYCODE_DPAD_DOWN, "↓"));
        keys.add(key(KeyEvent.KEYCODE_DPAD_RIGHT, "→"));
        // Returned as an array, unlike the other two sets, which are lists.
        return keys.toArray(new NewKeyboardBean[0]);
    }

    private static void addDigits(List<NewKeyboardBean> keys) {
        for (int i = 1; i <= 9; i++) {
            // Android's KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_0 + i is the code for
            // digit i; 0 is added last, as on a keyboard's top row.
            keys.add(key(KeyEvent.KEYCODE_0 + i, String.valueOf(i)));
        }
        keys.add(key(KeyEvent.KEYCODE_0, "0"));
    }

    /**
     * Letter keys follow the case key: their label is shown in capitals while upper case is on.
     */
    private static void addLetters(List<NewKeyboardBean> keys, String letters) {
        for (int i = 0; i < letters.length(); i++) {
            char c = letters.charAt(i);
            // Android's letter codes are consecutive, so 'e' gives KEYCODE_A + 4, which is
            // KEYCODE_E; the string must hold only lowercase a to z for this to land on a letter
            // code.
            keys.add(key(KeyEvent.KEYCODE_A + (c - 'a'), String.valueOf(c)).setNeedChange(1));
        }
    }

    private static NewKeyboardBean functionKey(int number) {
        // F1 to F12 codes are consecutive, so number 5 gives KEYCODE_F1 + 4, KEYCODE_F5; F-keys
        // are 40 dp wide, narrower than the other big keys.
        return bigKey(KeyEvent.KEYCODE_F1 + number - 1, "F" + number, 40);
    }

    private static NewKeyboardBean key(int keyCode, String name) {
        return new NewKeyboardBean(keyCode, name);
    }

    /**
     * A key drawn with the big-key background, widthDp wide.
     */
    private static NewKeyboardBean bigKey(int keyCode, String name, int widthDp) {
        // The width is stored in pixels, converted at build time; plain keys from key() set no
        // width at all.
        return new NewKeyboardBean(keyCode, name).setBigKey(true).setWidth(DensityUtil.dp2px(widthDp));
    }
}
