/*
 * Wraps a joystick TouchView from the uijoystick library as a placeable on-screen stick for the
 * game stream. createTouchView records whether the stick is placed from saved coordinates. attach
 * tags the view with its KeyBean, picks images by type, sizes and positions a TouchViewModel,
 * calls init with it and adds the view to the parent. work then installs a listener chosen by the
 * bean's type. onEdit rebuilds the model at a new size through init.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.rustfisher.uijoystick.model.PadLocationType;
import com.rustfisher.uijoystick.model.PadStyle;
import com.rustfisher.uijoystick.model.TouchViewModel;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.ui.game.keyboard.KeyboardManager;
import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.DensityUtil;

public class XboxTouchView extends com.rustfisher.uijoystick.view.TouchView implements IKeyView {

    public XboxTouchView(Context context) {
        super(context);
    }

    public XboxTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XboxTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In attach, true places the stick from the bean's X/Y fractions and false uses a fixed
     * position chosen by type.
     */
    private boolean hasEdit = false;

    public static XboxTouchView createTouchView(Context context, boolean hasEdit) {
        XboxTouchView touchView = new XboxTouchView(context);
        touchView.hasEdit = hasEdit;
        return touchView;
    }

    @Override
    public void edit(OnMoveTouchListener onMoveTouchListener) {
        setOnTouchListener(onMoveTouchListener);
        // Assigns the pressed background bitmap as the drawn background and redraws.
        bgBmp = bgPressedBmp;
        invalidate();
    }

    @Override
    public void work() {
        // Reads the tag set by attach, so attach must come first. Types 13–14, 15–17, 121 and 122
        // each get their own listener; any other type gets none.
        KeyBean keyBean = (KeyBean) getTag();
        switch (keyBean.getType()) {
            case 13:
            case 14: {
                setListener(new RockerTouchKeyListener(keyBean.getType()));
                break;
            }
            case 15:
            case 16:
            case 17: {
                setListener(new RockerTouchMouseListener(keyBean.getType()));
            }
            break;
            case 121:  // 右摇杆
                setListener(new RockerRightTouchListener());
                break;
            case 122:  // 左摇杆
                setListener(new RockerLeftTouchListener());
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(ViewGroup parent, KeyBean keyBean) {
        setTag(keyBean);
        setBackgroundResource(R.drawable.bg_direction_circle);
        Context context = parent.getContext();
        TouchViewModel model;
        // Each listed type gets its own background and handle images; every other type, including
        // 14, 121 and 122, uses the default images.
        switch (keyBean.getType()) {
            case 13: // W S D A
                model = new TouchViewModel(R.mipmap.bg_wheel_wasd,
                        R.mipmap.bg_wheel_wasd_pressed,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control);
                break;
            case 15:
                model = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse,
                        R.mipmap.ic_add_key_rocker_mouse,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control);
                break;
            case 16:
                model = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse_left,
                        R.mipmap.ic_add_key_rocker_mouse_left,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control);
                break;
            case 17:
                model = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse_right,
                        R.mipmap.ic_add_key_rocker_mouse_right,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control);
                break;

            case 131:
                model = new TouchViewModel(R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control,
                        R.mipmap.ic_wheel_control);
                break;
            default:
                model = new TouchViewModel(R.mipmap.bg_wheel2,
                        R.mipmap.bg_wheel_pressed2,
                        R.mipmap.ic_wheel_control2,
                        R.mipmap.ic_wheel_control2);
                break;
        }

        int xboxSize;
        int screenWidth;
        int screenHeight;
        if (hasEdit) {
            screenWidth = DisplayUtil.getStreamWidth(this.getContext());
            screenHeight = DisplayUtil.getStreamHeight(this.getContext());
            if (screenWidth < screenHeight) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
            float tx;
            float ty;
            // An unplaced bean at (0,0) gets a fixed 90 dp stick from the local dp2px and is
            // centred in the stream area, with float halving.
            if (keyBean.getX() == 0 && keyBean.getY() == 0) {
                model.setWholeViewSize(dp2px(90, context), dp2px(90, context));
                model.setPadSize(dp2px(90, context));
                tx = (DisplayUtil.getStreamWidth(this.getContext()) - model.getWholeViewWid()) / 2.0F;
                ty = (DisplayUtil.getStreamHeight(this.getContext()) - model.getWholeViewHeight()) / 2.0F;
            } else {
                // An xboxSize of 0 falls back to 6.
                xboxSize = keyBean.getXboxSize() != 0 ? keyBean.getXboxSize() : 6;
                float wh = getRealSize(90.0F, xboxSize);
                model.setWholeViewSize(wh, wh);
                model.setPadSize(wh);
                // X and Y are fractions of the landscape stream size, as in XboxDirectionView.
                tx = keyBean.getX() * screenWidth;
                ty = keyBean.getY() * screenHeight;
            }
            setTranslationX(tx);
            setTranslationY(ty);
        } else {
            xboxSize = keyBean.getXboxSize() != 0 ? keyBean.getXboxSize() : 6;
            float wh = getRealSize(90.0F, xboxSize);
            model.setWholeViewSize(wh, wh);
            model.setPadSize(wh);
            setCustomTranslation(keyBean);
        }
        // The inner content size is half the pad width and that half divided by 3.5: a 360 px pad
        // gives 180 and 51.
        int padRadius = (int) (model.getWholePadWid() / 2f);
        model.setContentSize(padRadius, (int) (padRadius / 3.5));
        model.setDirectionPicResId(com.rustfisher.uijoystick.R.drawable.ui_pic_joystick_arrow);
        model.setStyle(PadStyle.FIXED, PadLocationType.RIGHT_BOT);
        model.setRoundBgPadding(context.getResources().getDimensionPixelSize(com.rustfisher.uijoystick.R.dimen.ui_joystick_circle_bg_padding));

        // init has to receive the finished model before the view is added; opacity is applied last
        // so it is stored on the tagged bean.
        init(model);
        parent.addView(this);
        onEditOpacity(keyBean.getOpacity());
    }

    private void setCustomTranslation(KeyBean keyBean) {
        // Type 122 sits at the bottom-left corner; type 121 sits 250 dp plus half a stick in from
        // the right and 91 dp above the bottom. Other types keep no translation. The size always
        // uses 6, not the bean's xboxSize.
        int screenWidth = DisplayUtil.getStreamWidth(this.getContext());
        int screenHeight = DisplayUtil.getStreamHeight(this.getContext());

        int wh = getRealSize(90.0F, 6);
        if (keyBean.getType() == 122) {
            setTranslationX(0.0F);
            setTranslationY(screenHeight - wh);
        } else if (keyBean.getType() == 121) {
            setTranslationX(screenWidth - dp2px(250, getContext()) - wh / 2.0F);
            setTranslationY(screenHeight - dp2px(91, getContext()) - wh);
        }
    }

    @Override
    public void onEditScale(int size) {
        onEdit(size, "", 0);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setSize(size);
            this.setTag(keyBean);
        }
    }

    @Override
    public void onEditOpacity(int opacity) {
        if (opacity < 1) {
            opacity = 3;
        }
        // Opacity is in tenths; any value below 1 becomes 3, so alpha is 0.3.
        setAlpha(opacity / 10f);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setOpacity(opacity);
            this.setTag(keyBean);
        }
    }

    private int getRealSize(float origin, int xboxSize) {
        // Uses DensityUtil.dp2px rather than this class's dp2px. Base 90 at size 6 with a scale of
        // 1 gives 90 + 5 × 18 = 180 dp.
        return DensityUtil.dp2px(origin + (xboxSize - 1) * origin * 0.2f * KeyboardManager.getXboxScale(), getContext());
    }

    @Override
    public void onEdit(int size, String name, int alpha) {
        // Size 0 is not replaced by 6 here: with a scale of 1 it gives 90 − 18 = 72 dp.
        int wh = getRealSize(90.0F, size);
        model.setWholeViewSize(wh, wh);
        model.setPadSize(wh);
        int padRadius = (int) (model.getWholePadWid() / 2f);
        model.setContentSize(padRadius, (int) (padRadius / 3.5));
        this.init(model);
        // Rebuilding through init comes first; the pressed background is then set and redrawn.
        bgBmp = bgPressedBmp;
        invalidate();
    }

    public static int dp2px(
            float dpValue,
            Context context
    ) {
        // Same conversion as XboxDirectionView.dp2px: density, +0.5 rounding, then the xbox scale,
        // truncated; a null context leaves only the rounding term.
        float scale = 0.0F;
        if (context != null) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return (int) ((dpValue * scale + 0.5f) * KeyboardManager.getXboxScale());
    }
}
