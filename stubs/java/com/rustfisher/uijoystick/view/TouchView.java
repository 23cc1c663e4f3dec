// Stand-in for the rustfisher ui-joystick library (not served): only the members this app calls.
package com.rustfisher.uijoystick.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.rustfisher.uijoystick.business.RoundCalculator;
import com.rustfisher.uijoystick.listener.JoystickTouchViewListener;
import com.rustfisher.uijoystick.model.PadLocationType;
import com.rustfisher.uijoystick.model.TouchViewModel;

/**
 * A round joystick pad. init(model) sets its images and sizes; the view measures itself to the
 * model's whole-view size and places the pad in it (bottom-right for RIGHT_BOT). A finger that
 * goes down inside the pad drags the knob, which stays inside the pad; each position is reported
 * to the listener as horizontal/vertical fractions of the knob's travel (right and up positive).
 * While pressed the pressed images are drawn, with the direction indicator (drawn over the pad,
 * its arrow on the pad's edge) pointing at the finger. On release the knob returns to the centre and the listener hears onActionUp,
 * then onReset.
 */
public class TouchView extends View {

    protected TouchViewModel model;
    /** The background drawn now: the normal or the pressed one. */
    protected Bitmap bgBmp;
    protected Bitmap bgNormalBmp;
    protected Bitmap bgPressedBmp;
    protected Bitmap touchBmp;
    protected Bitmap touchPressedBmp;
    protected Bitmap directionBmp;

    private JoystickTouchViewListener listener;
    private float padCenterX;
    private float padCenterY;
    private float padRadius;
    private float knobX;
    private float knobY;
    private boolean pressed;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(TouchViewModel model) {
        this.model = model;
        int padding = model.getRoundBgPadding();
        int bgSize = Math.max(1, Math.round(model.getWholePadWid()) - 2 * padding);
        bgNormalBmp = loadBitmap(model.getBgResId(), bgSize);
        bgPressedBmp = loadBitmap(model.getBgPressedResId(), bgSize);
        touchBmp = loadBitmap(model.getTouchResId(), Math.max(1, model.getTouchSize()));
        touchPressedBmp = loadBitmap(model.getTouchPressedResId(), Math.max(1, model.getTouchSize()));
        directionBmp = loadBitmap(model.getDirectionPicResId(), bgSize);
        bgBmp = pressed ? bgPressedBmp : bgNormalBmp;
        placePad(model.getWholeViewWid(), model.getWholeViewHeight());
        requestLayout();
        invalidate();
    }

    public void setListener(JoystickTouchViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (model == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(Math.round(model.getWholeViewWid()), Math.round(model.getWholeViewHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (model != null) {
            placePad(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        if (bgBmp != null) {
            canvas.drawBitmap(bgBmp, padCenterX - bgBmp.getWidth() / 2f, padCenterY - bgBmp.getHeight() / 2f, null);
        }
        boolean offCentre = knobX != padCenterX || knobY != padCenterY;
        if (pressed && offCentre && directionBmp != null) {
            double degree = RoundCalculator.calTwoPointAngleDegree(padCenterX, padCenterY, knobX, knobY);
            Matrix matrix = new Matrix();
            matrix.postTranslate(-directionBmp.getWidth() / 2f, -directionBmp.getHeight() / 2f);
            // The indicator image has its arrow on the left edge, so it is turned by 180 - angle
            // about the pad centre to point at the finger.
            matrix.postRotate((float) (180 - degree));
            matrix.postTranslate(padCenterX, padCenterY);
            canvas.drawBitmap(directionBmp, matrix, null);
        }
        Bitmap knob = pressed && touchPressedBmp != null ? touchPressedBmp : touchBmp;
        if (knob != null) {
            canvas.drawBitmap(knob, knobX - knob.getWidth() / 2f, knobY - knob.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (Math.hypot(x - padCenterX, y - padCenterY) > padRadius) {
                    return false;
                }
                pressed = true;
                bgBmp = bgPressedBmp;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onActionDown();
                }
                moveKnob(x, y);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    moveKnob(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    bgBmp = bgNormalBmp;
                    knobX = padCenterX;
                    knobY = padCenterY;
                    invalidate();
                    if (listener != null) {
                        listener.onActionUp();
                        listener.onReset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveKnob(float x, float y) {
        float dx = x - padCenterX;
        float dy = y - padCenterY;
        float travel = maxTravel();
        double distance = Math.hypot(dx, dy);
        if (distance > travel) {
            dx = (float) (dx * travel / distance);
            dy = (float) (dy * travel / distance);
        }
        knobX = padCenterX + dx;
        knobY = padCenterY + dy;
        invalidate();
        if (listener != null) {
            listener.onTouch(dx / travel, -dy / travel);
        }
    }

    /** How far the knob's centre may move from the pad's centre. */
    private float maxTravel() {
        float travel = padRadius - model.getRoundBgPadding() - model.getTouchSize() / 2f;
        return travel > 0 ? travel : Math.max(1f, padRadius);
    }

    private void placePad(float width, float height) {
        padRadius = model.getWholePadWid() / 2f;
        if (model.getPadLocationType() == PadLocationType.RIGHT_BOT) {
            padCenterX = width - padRadius;
            padCenterY = height - padRadius;
        } else {
            padCenterX = width / 2f;
            padCenterY = height / 2f;
        }
        knobX = padCenterX;
        knobY = padCenterY;
    }

    /**
     * Decodes a resource (bitmap or any drawable) at the given square size; null if there is none.
     */
    private Bitmap loadBitmap(int resId, int size) {
        if (resId == 0) {
            return null;
        }
        Bitmap decoded = BitmapFactory.decodeResource(getResources(), resId);
        if (decoded != null) {
            return Bitmap.createScaledBitmap(decoded, size, size, true);
        }
        Drawable drawable;
        try {
            drawable = getContext().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }
}
