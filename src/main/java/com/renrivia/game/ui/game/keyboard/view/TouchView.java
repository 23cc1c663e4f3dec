/*
 * A joystick view built on the library's touch view that feeds its parent a single-pointer stream
 * of touch events. The first finger that lands is tracked, and every event is rebuilt to hold only
 * that finger. `attach` stores the KeyBean as the view tag, picks images by key type, and sizes
 * and places the pad from the bean's fractions of the stream size. It then adds the view to the
 * container. `work` reads that tag back to install a listener per type, so `attach` must run
 * first; `edit` and `onEdit` show the pressed background for editing.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rustfisher.uijoystick.model.PadLocationType;
import com.rustfisher.uijoystick.model.PadStyle;
import com.rustfisher.uijoystick.model.TouchViewModel;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.DensityUtil;

public class TouchView extends com.rustfisher.uijoystick.view.TouchView implements IKeyView {

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Id of the tracked pointer, or -1 when no finger is tracked; `activeDownTime` is the down
     * time given to every rebuilt event.
     */
    private int activePointerId = -1;
    private long activeDownTime = 0L;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        // Track only the first pointer that touched this view
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN always starts a new gesture with pointer index 0, so tracking is reset
            // even if a previous gesture left a stale id.
            activePointerId = event.getPointerId(0);
            activeDownTime = event.getDownTime();
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A later finger is adopted only when nothing is tracked, e.g. after the tracked
            // finger lifted while another stayed down; `getDownTime` still reports the gesture's
            // first down time.
            if (activePointerId == -1) {
                activePointerId = event.getPointerId(actionIndex);
                activeDownTime = event.getDownTime();
            }
        }

        // With no tracked finger the raw multi-pointer event goes to the parent unchanged.
        if (activePointerId == -1) {
            return super.onTouchEvent(event);
        }

        // Pointer indices can shift between events while ids stay fixed, so the index is looked up
        // again on every event.
        final int activeIndex = event.findPointerIndex(activePointerId);
        // The tracked id is absent from this event; tracking is dropped only when the gesture
        // ends.
        if (activeIndex < 0) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                activePointerId = -1;
            }
            return super.onTouchEvent(event);
        }

        final int correctedAction;
        // Another finger landing becomes a MOVE so the parent sees one continuous gesture; the
        // indices match only when the tracked finger itself is the one going down, e.g. just
        // adopted on the pointer-down path.
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            correctedAction = actionIndex == activeIndex ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // The tracked finger lifting while others remain is turned into UP, ending the
            // parent's gesture; any other finger lifting is only a MOVE.
            correctedAction = actionIndex == activeIndex ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
        } else {
            correctedAction = actionMasked;
        }

        // Only the tracked pointer's properties and coordinates are copied, so the rebuilt event
        // has pointer count 1 at index 0.
        MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
        event.getPointerProperties(activeIndex, properties[0]);

        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
        event.getPointerCoords(activeIndex, coords[0]);

        // Single-pointer copy of the event for the tracked pointer
        MotionEvent singleEvent = MotionEvent.obtain(
                activeDownTime,
                event.getEventTime(),
                correctedAction,
                1,
                properties,
                coords,
                event.getMetaState(),
                event.getButtonState(),
                event.getXPrecision(),
                event.getYPrecision(),
                event.getDeviceId(),
                event.getEdgeFlags(),
                event.getSource(),
                event.getFlags()
        );

        boolean handled;
        // The obtained copy is recycled in `finally`, so it returns to the pool even if the parent
        // throws; the parent must not keep a reference to it.
        try {
            handled = super.onTouchEvent(singleEvent);
        } finally {
            singleEvent.recycle();
        }

        // Clearing after delivery lets the next DOWN or POINTER_DOWN adopt a new finger.
        if (correctedAction == MotionEvent.ACTION_UP || correctedAction == MotionEvent.ACTION_CANCEL) {
            activePointerId = -1;
        }
        return handled;
    }

    @Override
    public void edit(OnMoveTouchListener listener) {
        // The drag listener takes over touches for editing, and the parent's pressed bitmap is
        // drawn as the background to mark edit mode.
        setOnTouchListener(listener);
        bgBmp = bgPressedBmp;
        invalidate();
    }

    @Override
    public void work() {
        // The tag must be the KeyBean set in `attach`; types outside these cases, such as 131, get
        // no listener here.
        KeyBean keyBean = (KeyBean) getTag();
        switch (keyBean.getType()) {
            case 15:
            case 16:
            case 17:
                setListener(new RockerTouchMouseListener(keyBean.getType()));
                break;
            case 13:
            case 14:
                setListener(new RockerTouchKeyListener(keyBean.getType()));
                break;
            case 121:
                setListener(new RockerRightTouchListener());
                break;
            case 122:
                setListener(new RockerLeftTouchListener());
                break;
        }
    }

    @Override
    public void attach(ViewGroup viewGroup, KeyBean keyBean) {
        setTag(keyBean);
        Context context = viewGroup.getContext();
        TouchViewModel touchViewModel;
        // Type 13 has its own pressed background; 15 to 17 and 131 use the same image for both
        // states; every other type falls back to the plain wheel images.
        switch (keyBean.getType()) {
            case 13:
                touchViewModel = new TouchViewModel(R.mipmap.bg_wheel_wasd, R.mipmap.bg_wheel_wasd_pressed, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
            case 15:
                touchViewModel = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse, R.mipmap.ic_add_key_rocker_mouse, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
            case 16:
                touchViewModel = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse_left, R.mipmap.ic_add_key_rocker_mouse_left, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
            case 17:
                touchViewModel = new TouchViewModel(R.mipmap.ic_add_key_rocker_mouse_right, R.mipmap.ic_add_key_rocker_mouse_right, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
            case 131:
                touchViewModel = new TouchViewModel(R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
            default:
                touchViewModel = new TouchViewModel(R.mipmap.bg_wheel, R.mipmap.bg_wheel_pressed, R.mipmap.ic_wheel_control, R.mipmap.ic_wheel_control);
                break;
        }
        int w = DisplayUtil.getStreamWidth(getContext());
        int h = DisplayUtil.getStreamHeight(getContext());
        // The larger dimension is used as the width so placement assumes landscape whatever the
        // stream reports.
        if (w < h) {
            int temp = w;
            w = h;
            h = temp;
        }
        float ix = 0;
        float iy = 0;
        // A bean at (0,0) counts as unplaced: a 90dp square centered on the unswapped stream size.
        // At density 3 on 1920x1080 that is 270px at x=825, y=405.
        if (keyBean.getX() == 0 && keyBean.getY() == 0) {
            touchViewModel.setWholeViewSize(dp2px(90, context), dp2px(90, context));
            touchViewModel.setPadSize(dp2px(90, context));
            ix = (DisplayUtil.getStreamWidth(getContext()) - touchViewModel.getWholeViewWid()) / 2f;
            iy = (DisplayUtil.getStreamHeight(getContext()) - touchViewModel.getWholeViewHeight()) / 2f;

        } else {
            // Height is also scaled by the long side, so W and H are both fractions of the width;
            // e.g. w=1920 and W=0.1 gives 192px.
            int touchWidth = (int) (w * keyBean.getW());
            int touchHeight = (int) (w * keyBean.getH());
            touchViewModel.setWholeViewSize(touchWidth, touchHeight);
            touchViewModel.setPadSize(touchWidth);
            // X is a fraction of the long side and Y of the short side.
            ix = w * keyBean.getX();
            iy = h * keyBean.getY();
        }
        setTranslationX(ix);
        setTranslationY(iy);

        // The knob content is half the pad width, with height that divided by 3.5; a 270px pad
        // gives 135 by 38.
        int padSize = (int) (touchViewModel.getWholePadWid() / 2.0f);
        touchViewModel.setContentSize(padSize, (int) (padSize / 3.5));
        touchViewModel.setDirectionPicResId(com.rustfisher.uijoystick.R.drawable.ui_pic_joystick_arrow);
        touchViewModel.setStyle(PadStyle.FIXED, PadLocationType.RIGHT_BOT);
        touchViewModel.setRoundBgPadding(context.getResources().getDimensionPixelSize(com.rustfisher.uijoystick.R.dimen.ui_joystick_circle_bg_padding));
        // `init` applies the fully configured model, so every setter above must run before it.
        init(touchViewModel);
        viewGroup.addView(this);
    }

    /**
     * Repeats the placement in `attach` from a view's tag and the current model, but without
     * swapping the dimensions.
     */
    private void setTranslation(View view) {
        final KeyBean keyBean = (KeyBean) view.getTag();
        final float ix;
        final float iy;
        if (keyBean.getX() == 0 && keyBean.getY() == 0) {
            ix = (DisplayUtil.getStreamWidth(getContext()) - model.getWholeViewWid()) / 2f;
            iy = (DisplayUtil.getStreamHeight(getContext()) - model.getWholeViewHeight()) / 2f;
        } else {
            int w = DisplayUtil.getStreamWidth(view.getContext());
            int h = DisplayUtil.getStreamHeight(view.getContext());
            ix = w * keyBean.getX();
            iy = h * keyBean.getY();
        }
        setTranslationX(ix);
        setTranslationY(iy);
    }

    @Override
    public void onEditScale(int scale) {
    }

    @Override
    public void onEditOpacity(int opacity) {
    }

    @Override
    public void onEdit(int opacity, String backgroundPressedFileName, int size) {
        int w, h;
        // The `opacity` argument acts as a size level: 1 to 10 map to 140dp plus 10dp per level
        // above 1, up to 230dp; anything else gives 140dp.
        switch (opacity) {
            case 1:
                w = DensityUtil.dp2px(140, getContext());
                h = DensityUtil.dp2px(140, getContext());
                break;
            case 2:
                w = DensityUtil.dp2px(150, getContext());
                h = DensityUtil.dp2px(150, getContext());
                break;
            case 3:
                w = DensityUtil.dp2px(160, getContext());
                h = DensityUtil.dp2px(160, getContext());
                break;
            case 4:
                w = DensityUtil.dp2px(170, getContext());
                h = DensityUtil.dp2px(170, getContext());
                break;
            case 5:
                w = DensityUtil.dp2px(180, getContext());
                h = DensityUtil.dp2px(180, getContext());
                break;
            case 6:
                w = DensityUtil.dp2px(190, getContext());
                h = DensityUtil.dp2px(190, getContext());
                break;
            case 7:
                w = DensityUtil.dp2px(200, getContext());
                h = DensityUtil.dp2px(200, getContext());
                break;
            case 8:
                w = DensityUtil.dp2px(210, getContext());
                h = DensityUtil.dp2px(210, getContext());
                break;
            case 9:
                w = DensityUtil.dp2px(220, getContext());
                h = DensityUtil.dp2px(220, getContext());
                break;
            case 10:
                w = DensityUtil.dp2px(230, getContext());
                h = DensityUtil.dp2px(230, getContext());
                break;
            default:
                w = DensityUtil.dp2px(140, getContext());
                h = DensityUtil.dp2px(140, getContext());
                break;
        }

        model.setWholeViewSize(w,h);
        // The pad takes the larger side; the two are always equal here.
        model.setPadSize(w <= h ? (float)h: (float)w);

        // Recomputes the knob size from the new pad exactly as `attach` does.
        int padSize = (int) (model.getWholePadWid() / 2.0f);
        model.setContentSize(padSize, (int) (padSize / 3.5));

        init(model);
        // After re-initialising, the pressed image is shown again, as in `edit`.
        bgBmp = bgPressedBmp;
        invalidate();

    }
    /**
     * Rounds half up; a null context gives density 0 and so 0px. For example, 90dp at density 2.75
     * is 247.5 + 0.5, giving 248.
     */
    public static int dp2px(float dp, Context context) {
        final float scale = (context != null) ? context.getResources().getDisplayMetrics().density : 0.0F;
        return (int)(dp * scale + 0.5F);
    }
}
