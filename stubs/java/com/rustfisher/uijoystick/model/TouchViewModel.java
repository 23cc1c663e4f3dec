// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.model;

/**
 * Look and sizes of a joystick pad: the background and knob images (normal and pressed), the
 * size of the whole view and of the round pad in it, the knob and direction-arrow sizes, the
 * padding of the round background, and where the pad sits.
 */
public class TouchViewModel {

    private final int bgResId;
    private final int bgPressedResId;
    private final int touchResId;
    private final int touchPressedResId;
    private float wholeViewWid;
    private float wholeViewHeight;
    private float wholePadWid;
    private int touchSize;
    private int directionSize;
    private int directionPicResId;
    private int roundBgPadding;
    private PadStyle padStyle = PadStyle.FIXED;
    private PadLocationType padLocationType = PadLocationType.RIGHT_BOT;

    public TouchViewModel(int bgResId, int bgPressedResId, int touchResId, int touchPressedResId) {
        this.bgResId = bgResId;
        this.bgPressedResId = bgPressedResId;
        this.touchResId = touchResId;
        this.touchPressedResId = touchPressedResId;
    }

    public void setWholeViewSize(float width, float height) {
        wholeViewWid = width;
        wholeViewHeight = height;
    }

    public float getWholeViewWid() {
        return wholeViewWid;
    }

    public float getWholeViewHeight() {
        return wholeViewHeight;
    }

    /** Diameter of the round pad. */
    public void setPadSize(float padSize) {
        wholePadWid = padSize;
    }

    public float getWholePadWid() {
        return wholePadWid;
    }

    /**
     * @param touchSize     diameter of the knob
     * @param directionSize size of the direction arrow; the stand-in's indicator image already
     *                      holds its arrow at the edge and is drawn over the whole pad, so this
     *                      value is only kept
     */
    public void setContentSize(int touchSize, int directionSize) {
        this.touchSize = touchSize;
        this.directionSize = directionSize;
    }

    public int getTouchSize() {
        return touchSize;
    }

    public void setDirectionPicResId(int resId) {
        directionPicResId = resId;
    }

    public int getDirectionPicResId() {
        return directionPicResId;
    }

    public void setStyle(PadStyle style, PadLocationType locationType) {
        padStyle = style;
        padLocationType = locationType;
    }

    public PadLocationType getPadLocationType() {
        return padLocationType;
    }

    public void setRoundBgPadding(int padding) {
        roundBgPadding = padding;
    }

    public int getRoundBgPadding() {
        return roundBgPadding;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getBgPressedResId() {
        return bgPressedResId;
    }

    public int getTouchResId() {
        return touchResId;
    }

    public int getTouchPressedResId() {
        return touchPressedResId;
    }
}
