/*
 * Lets a dragged child snap to the horizontal or vertical centre of another child, and draws
 * orange guide lines while a match holds. A touch handler calls onDown, then onMove for each
 * movement, then onUp. onDown starts a background HandlerThread, onMove posts match work to it,
 * and onUp quits it. Each match compares the moving view's centre with every other child's centre
 * and records the chosen targets in xView and yView. dispatchDraw reads those targets to draw the
 * lines, and doAttach reads them to align the view on release. Child positions come from
 * translation alone, so the code assumes children are placed by translation.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.zalrilor.lib.util.DensityUtil;

public class EditKeyboardConfigLayout extends RelativeLayout {


    HandlerThread handlerThread;
    /**
     * Null until onDown runs, so calling onMove before onDown throws.
     */
    Handler handler;
    long time;
    MatchRunnable matchRunnable;
    /**
     * Half-width of the snap window around each child's centre, in pixels converted from 5 dp.
     */
    int offset = DensityUtil.dp2px(5);

    public EditKeyboardConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditKeyboardConfigLayout(Context context) {
        super(context);
        init();
    }


    Paint paint = new Paint();

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.parseColor("#EC970E"));
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtil.dp2px(1, getContext()));
    }


    public void onDown(View view) {
        // A new thread is made for each gesture, because onUp quits the previous one.
        handlerThread = new HandlerThread(this.getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


    public void onMove(View view) {
        // Dropping the still-pending match means only the latest position is computed when moves
        // arrive faster than the thread handles them.
        handler.removeCallbacks(matchRunnable);
        final long time = System.currentTimeMillis();
        handler.post(matchRunnable = new MatchRunnable(view));
        this.time = time;
    }


    public void onUp(View view) {
        // Quitting first stops queued matches. The view is then aligned to the current targets,
        // and only after that does clear forget them; reversing doAttach and clear would lose the
        // snap.
        handlerThread.quit();
        doAttach(view);
        clear();
    }

    /**
     * Centre of the moving view at the previous match; the direction of motion is the change
     * against these.
     */
    int lastX;
    int lastY;

    /**
     * Current snap targets on each axis. They are written on the worker thread and read on the UI
     * thread by dispatchDraw and doAttach.
     */
    View xView;
    View yView;

    private class MatchRunnable implements Runnable {
        View view;

        public MatchRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            doMove(view);
        }
    }

    private void doMove(View move) {
        if (move != null) {
            // Centre in parent coordinates: translationX 100 and width 60 give 130.
            int offsetX = (int) (move.getTranslationX() + (move.getWidth() / 2));
            int offsetY = (int) (move.getTranslationY() + (move.getHeight() / 2));
            checkAttach(move, offsetX, offsetY);
            // Saved after checkAttach so the next call can tell which way the view moved.
            lastX = offsetX;
            lastY = offsetY;
        }
    }

    private void checkAttach(View move, float x, float y) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // The dragged view is skipped so it never snaps to itself.
            if (view != null && move != view) {
                int vX = (int) (view.getTranslationX() + (view.getWidth() / 2));
                int vY = (int) (view.getTranslationY() + (view.getHeight() / 2));
                int left = vX - offset;
                int top = vY - offset;
                int right = vX + offset;
                int bottom = vY + offset;
                // With no horizontal movement (x equal to lastX), the horizontal target is left as
                // it is.
                if (x > lastX) {

                    // Example with offset 10 and a child centred at 200: the window is 190 to 210
                    // exclusive, so a centre at 195 moving right takes this child as target.
                    if (x > left && x < right) {
                        if (xView != null && xView != view) {// 让左边的优先
                            if (vX < (int) (xView.getTranslationX() + (xView.getWidth() / 2))) {
                                xView = view;
                                setState(view, true);
                            }
                        } else {
                            xView = view;
                            setState(view, true);
                        }
                    } else {
                        // Outside the window, the target is released only once the centre has
                        // passed it by more than offset in the direction of motion. With target
                        // centre 200 and offset 10, that means x above 210.
                        if (xView != null && x > xView.getTranslationX() + (xView.getWidth() >> 1) + offset) {
                            setState(xView, false);
                            xView = null;
                        }
                    }
                } else if (x < lastX) {
                    if (x < right && x > left) {
                        if (xView != null && xView != view) {
                            // Moving left the rule flips, and the child further right is
                            // preferred.
                            if (vX > (int) (xView.getTranslationX() + (xView.getWidth() / 2))) {
                                xView = view;
                                setState(view, true);
                            }
                        } else {
                            xView = view;
                            setState(view, true);
                        }
                    } else {
                        if (xView != null && x < xView.getTranslationX() + (xView.getWidth() >> 1) - offset) {
                            setState(xView, false);
                            xView = null;
                        }
                    }

                }

                // The vertical axis repeats the same rules with y, lastY, top, bottom and yView,
                // so a view can hold one target per axis at once.
                if (y > lastY) {

                    if (y > top && y < bottom) {
                        if (yView != null && yView != view) {
                            if (vY < (int) (yView.getTranslationY() + (yView.getHeight() / 2))) {
                                yView = view;
                                setState(view, true);
                            }
                        } else {
                            yView = view;
                            setState(view, true);
                        }
                    } else {
                        if (yView != null && y > yView.getTranslationY() + (yView.getHeight() >> 1) + offset) {
                            setState(yView, false);
                            yView = null;
                        }
                    }
                } else if (y < lastY) {
                    if (y < bottom && y > top) {
                        if (yView != null && yView != view) {
                            if (vY > (int) (yView.getTranslationY() + (yView.getHeight() / 2))) {
                                yView = view;
                                setState(view, true);
                            }
                        } else {
                            yView = view;
                            setState(view, true);
                        }
                    } else {
                        if (yView != null && y < yView.getTranslationY() + (yView.getHeight() >> 1) - offset) {
                            setState(yView, false);
                            yView = null;
                        }
                    }

                }
            }
        }

        // postInvalidate rather than invalidate, because this runs on the background thread.
        postInvalidate();
    }

    /**
     * Moves the view so its centre lies on each target's centre. For example, target translationX
     * 100 and width 60 give centre 130, so a view 40 wide gets translationX 110. An axis with no
     * target keeps its position.
     */
    public void doAttach(View view) {
        if (xView != null) {
            view.setTranslationX(xView.getTranslationX() + (xView.getWidth() >> 1) - (view.getWidth() >> 1));
        }
        if (yView != null) {
            view.setTranslationY(yView.getTranslationY() + (yView.getHeight() >> 1) - (view.getHeight() >> 1));
        }
    }


    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setState(child, false);
    }

    private void setState(View view, boolean matched) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.getBackground();
            }
        });
    }

    /**
     * Resets both targets and redraws so the guide lines disappear.
     */
    public void clear() {
        if (xView != null) {
            setState(xView, false);
        }
        if (yView != null) {
            setState(yView, false);
        }
        xView = null;
        yView = null;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children so they appear on top. Each spans the whole layout
        // through the target's centre.
        super.dispatchDraw(canvas);
        if (xView != null) {
            float x = xView.getTranslationX() + (xView.getWidth() >> 1);
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        if (yView != null) {
            float y = yView.getTranslationY() + (yView.getHeight() >> 1);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

}
