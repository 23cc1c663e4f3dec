/*
 * Holds one key of a keyboard layout: the code it sends, its view type, labels, combination codes,
 * and its place and size relative to the stream. Geometry is read back from a laid-out view in
 * order: clear, then setW before setH (setH scales w by the view's aspect ratio), then setXAndY.
 * addHotKey, removeHotKey and cancel edit the comma list in hotKey and the "+" list in name
 * together, and title follows name.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * One key of an on-screen keyboard layout. x and y are fractions of the stream width and height,
 * w and h fractions of the stream width; type picks the key view (1-6 mouse keys, 11-17 direction
 * groups and rockers, 121-123 Xbox sticks and pads, 130 hot key combination, 131 normal key, 132
 * show/hide key); id is the key code sent.
 */
public class KeyBean {
    /**
     * 组合键最多按键数
     */
    private static final int MAX_HOT_KEYS = 4;

    private int id;
    private int type;
    /**
     * For a combination key, the labels joined by "+", one per code in hotKey.
     */
    private String name; // 按键输入
    private String title; // 显示文字
    private String bgName; // 背景图片名
    private String hotKey; // 组合键的按键码, 逗号分隔
    private float x;
    private float y;
    private float w;
    private float h;
    private int size; // 大小档位, 0 为默认
    private int opacity;
    private int innerKeyType; // 1: 点击 2: 点击保持 3: 按下可移动

    public KeyBean() {
    }

    public KeyBean(int type) {
        this.type = type;
    }

    public KeyBean(String title) {
        this.name = title;
        this.title = title;
    }

    public KeyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public KeyBean(int type, String bgName, String title) {
        this.type = type;
        this.bgName = bgName;
        this.name = title;
        this.title = title;
    }

    /**
     * Every field is a primitive or an immutable String, so edits to the copy never show in the
     * original.
     */
    public KeyBean(KeyBean other) {
        this.id = other.id;
        this.type = other.type;
        this.name = other.name;
        this.title = other.title;
        this.bgName = other.bgName;
        this.hotKey = other.hotKey;
        this.x = other.x;
        this.y = other.y;
        this.w = other.w;
        this.h = other.h;
        this.size = other.size;
        this.opacity = other.opacity;
        this.innerKeyType = other.innerKeyType;
    }

    /**
     * Clears the place and the size step before the geometry is written again from the key view
     * (the view's size already holds the scale).
     */
    public void clear() {
        x = 0;
        y = 0;
        w = 0;
        h = 0;
        // With size 0, getSize reads 5 and getXboxSize reads 0 until setSize is called.
        size = 0;
    }

    /**
     * Width of the view as a fraction of the stream width.
     */
    public void setW(View view, int streamWidth) {
        // The float cast keeps the fraction: 192 px on a 1920 px stream gives w = 0.1, not 0. A
        // stream width of 0 or less leaves w unchanged.
        if (streamWidth > 0) w = (float) view.getWidth() / streamWidth;
    }

    /**
     * Height of the view as a fraction of the stream width, from the width fraction set by setW.
     */
    public void setH(View view) {
        // Example: w = 0.1 and a 192×96 view give h = 0.1 × 96 / 192 = 0.05, in stream-width
        // units. A zero-width view leaves h unchanged.
        if (view.getWidth() > 0) h = w * view.getHeight() / view.getWidth();
    }

    /**
     * Takes the text the view shows as title, when it is a TextView showing some text.
     */
    public void setTitle(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) title = text.toString();
        }
    }

    /**
     * Place of the view as fractions of the stream size.
     */
    public void setXAndY(View view, int streamWidth, int streamHeight) {
        // Reads the translation, not the layout position: translationX 960 on a 1920 px stream
        // gives x = 0.5. A size of 0 or less leaves that coordinate unchanged.
        if (streamWidth > 0) x = view.getTranslationX() / streamWidth;
        if (streamHeight > 0) y = view.getTranslationY() / streamHeight;
    }

    public boolean canAddHotKey() {
        // False once four codes are held, as in "29,45,30,31". addHotKey does not check this
        // itself.
        return getHotKeyCount() < MAX_HOT_KEYS;
    }

    /**
     * Appends a key to the combination; the name shows the keys joined by "+".
     */
    public void addHotKey(int keyCode, String keyName) {
        // From empty, (29, "Ctrl") then (45, "X") gives hotKey "29,45" and name "Ctrl+X".
        hotKey = TextUtils.isEmpty(hotKey) ? String.valueOf(keyCode) : hotKey + "," + keyCode;
        name = TextUtils.isEmpty(name) ? keyName : name + "+" + keyName;
        title = name;
    }

    /**
     * Removes the last key of the combination; the name becomes null when none is left.
     */
    public void removeHotKey() {
        if (TextUtils.isEmpty(hotKey)) return;
        // Each list is cut at its last separator, so "29,45" becomes "29". With no separator left,
        // the list becomes null.
        int codeIndex = hotKey.lastIndexOf(',');
        hotKey = codeIndex < 0 ? null : hotKey.substring(0, codeIndex);
        if (name != null) {
            int nameIndex = name.lastIndexOf('+');
            name = nameIndex < 0 ? null : name.substring(0, nameIndex);
        }
        // Once no code is left, name is cleared even if a "+" part remained, so no label outlives
        // its codes.
        if (hotKey == null) name = null;
        title = name;
    }

    /**
     * Drops the whole combination.
     */
    public void cancel() {
        hotKey = null;
        name = null;
        title = null;
    }

    private int getHotKeyCount() {
        // Null or empty gives 0 without calling split; "29,45" gives 2.
        return TextUtils.isEmpty(hotKey) ? 0 : hotKey.split(",").length;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public String getHotKey() {
        return hotKey;
    }

    public void setHotKey(String hotKey) {
        this.hotKey = hotKey;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getW() {
        return w;
    }

    public float getH() {
        return h;
    }

    /**
     * Size step of the key; 5 (the default size) when none is set.
     */
    public int getSize() {
        return size == 0 ? 5 : size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Size step of an Xbox key; 0 when none is set, so the view picks its default.
     */
    public int getXboxSize() {
        return size;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getInnerKeyType() {
        return innerKeyType;
    }

    public void setInnerKeyType(int innerKeyType) {
        this.innerKeyType = innerKeyType;
    }
}
