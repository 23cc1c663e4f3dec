/*
 * Per-key data for the virtual keyboard, extending VirtualKeyboard.KeyboardBean with a key width,
 * right margin, top margin and a fixed height, plus two int flags read back as booleans. Setters
 * return this so a key can be configured in one chained expression.
 */
package com.renrivia.game.ui.view.keyboard.bean;

import com.renrivia.game.ui.view.VirtualKeyboard;

import org.zalrilor.lib.util.DensityUtil;

public class NewKeyboardBean extends VirtualKeyboard.KeyboardBean {

    private boolean isBigKey;
    /**
     * 该按键的宽度
     */
    private int width = DensityUtil.dp2px(36);
    /**
     * 间距
     */
    private int rightMargin = DensityUtil.dp2px(6);
    /**
     * 行间距
     */
    private int topMargin = DensityUtil.dp2px(6);

    /**
     * Both flags are plain ints; isNeedChange and isNeedChangeFlag report true only for the value
     * 1, so 0, 2 or -1 all read as false.
     */
    private int needChange;
    private int needChangeFlag;

    public NewKeyboardBean(int keyValue, int keyMask) {
        super(keyValue, "", 1, keyMask);
    }

    public NewKeyboardBean(int keyValue, String keyName) {
        super(keyValue, keyName);
    }

    public boolean isBigKey() {
        return isBigKey;
    }

    public boolean isNeedChangeFlag() {
        return needChangeFlag == 1;
    }

    public NewKeyboardBean setNeedChangeFlag(int needChangeFlag) {
        this.needChangeFlag = needChangeFlag;
        return this;
    }

    public boolean isNeedChange() {
        return needChange == 1;
    }

    public NewKeyboardBean setNeedChange(int needChange) {
        this.needChange = needChange;
        return this;
    }

    /**
     * Writes the inherited name field directly and returns this for chaining.
     */
    public NewKeyboardBean setName(String name) {
        this.name = name;
        return this;
    }

    public NewKeyboardBean setBigKey(boolean bigKey) {
        isBigKey = bigKey;
        return this;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public NewKeyboardBean setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public NewKeyboardBean setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    /**
     * Height is not stored: each call recomputes dp2px(28), whatever the width or big-key setting.
     */
    public int getHeight() {
        return DensityUtil.dp2px(28);
    }

    /**
     * Narrows the return type so chained calls stay typed as NewKeyboardBean.
     */
    @Override
    public NewKeyboardBean setTextSize(float textSize) {
        super.setTextSize(textSize);
        return this;
    }
}
