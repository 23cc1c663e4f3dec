/*
 * Lets a popup be dragged upward, fading it as it moves, and on release either animates it off the
 * top or springs it back. State is shared between touch events through the fields and depends on
 * event order: ACTION_DOWN creates the velocity tracker, and later events are ignored while it is
 * null. ACTION_UP and ACTION_CANCEL recycle the tracker and reset the gesture state. A dismissal
 * passes a SwipeEndListener to the final animation, and animateDismiss separately shrinks the
 * view's width through the expand listeners.
 */
package com.umeng.message.proguard;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A {@link View.OnTouchListener} that makes any {@link View} dismissable when the
 * view is swiped or flung upward.
 *
 * <p>This {@link View.OnTouchListener} makes the
 * view follow the swipe movement and swipes it away when (1) a swipe reaches a threshold  or (2)
 * a fling is in the same direction of the swipe.</p>
 */
public final class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    public final int touchSlop;
    /**
     * The platform minimum fling speed is multiplied by 16, so only fast upward flicks count as
     * flings.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final long animDuration;

    // Fixed properties
    public final View view;
    public final SwipeCallback callback;
    public int viewHeight = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    public float downX;
    public float downY;
    public boolean swiping;
    public int swipeOffset;
    public VelocityTracker velocityTracker;
    public float translationDelta;

    public SwipeDismissTouchListener(View view, SwipeCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(0, translationDelta);

        // viewHeight is re-read from the view until it is at least 2, which covers events that
        // arrive before layout.
        if (viewHeight < 2) {
            viewHeight = view.getHeight();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Returning false lets the view still receive the down event, for example for its
                // own click handling.
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                animateTranslation(0, 1, null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationDelta = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaY = event.getRawY() - downY;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);
                boolean dismiss = false;
                // Dismissal by distance needs an upward drag past half the height during a swipe.
                // For example, with viewHeight 200 a deltaY of -120 dismisses and -80 does not.
                if (deltaY < 0 && Math.abs(deltaY) > viewHeight / 2.0 && swiping) {
                    dismiss = true;
                } else if (minFlingVelocity <= absVelocityY
                        && absVelocityY <= maxFlingVelocity
                        && absVelocityX < absVelocityY
                        && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityY < 0 && deltaY < 0);
                }
                // A dismissal moves the view up by its full height and fades it to 0. A swipe that
                // was not dismissed animates back to 0 and full opacity, and a plain tap animates
                // nothing.
                if (dismiss) {
                    // dismiss
                    animateTranslation(-viewHeight, 0, new SwipeEndListener(this));
                } else if (this.swiping) {
                    // cancel
                    animateTranslation(0, 1, null);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                translationDelta = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once vertical travel passes touchSlop and horizontal travel is
                // under half of it. For example, with touchSlop 16, deltaY -40 and deltaX 10
                // qualify, since 10 < 20.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2) {
                    swiping = true;
                    swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
                    // Parents are told not to intercept, so a scrolling container cannot take over
                    // the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // cancel long press
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (!swiping) {
                    return false;
                }

                // The view is moved by deltaY minus swipeOffset. For example, with touchSlop 16, a
                // positive deltaX and deltaY -50, the translation is -66. Downward drags are
                // clamped to 0, so the view never moves below its place.
                float translationY = deltaY - swipeOffset;
                if (translationY > 0) {
                    translationY = 0;
                    deltaY = 0;
                }
                translationDelta = deltaY;
                view.setTranslationY(translationY);

                float deltaMod = Math.abs(deltaY);
                float alpha = 1;
                float alphaMod = 0.5f;
                // The view fades by half its height's worth of travel. For example, with
                // viewHeight 200 and deltaY -100, alpha = 1 - 100 * 0.5 / 200 = 0.75, and the
                // result is kept within 0 to 1.
                float alphaModAmt = deltaMod * alphaMod / viewHeight;
                alpha -= alphaModAmt;
                alpha = Math.max(0, Math.min(1, alpha));
                view.setAlpha(alpha);

                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Runs a 0-to-1 animator over the short animation time. The update listener receives the
     * current translation and alpha and the distances from them to the targets, and the optional
     * end listener is attached only when given.
     */
    public final void animateTranslation(float dismissTranslation, float dismissAlpha, SwipeEndListener listener) {
        float budgetTranslationY = dismissTranslation;
        float transY = view.getTranslationY();
        float alpha = view.getAlpha();
        ValueAnimator objAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        objAnim.setDuration(animDuration);
        objAnim.addUpdateListener(new SwipeUpdateListener(this,
                transY, budgetTranslationY - transY, alpha, dismissAlpha - alpha));
        if (listener != null) {
            objAnim.addListener(listener);
        }
        objAnim.start();
    }

    /**
     * Animates an int from the view's current width down to 1 over the same duration. The layout
     * params and the original width go to the expand listeners, which act on the view.
     */
    public static void animateDismiss(SwipeDismissTouchListener listener) {
        final ViewGroup.LayoutParams lp = listener.view.getLayoutParams();
        final int originalWidth = listener.view.getWidth();

        ValueAnimator animator = ValueAnimator.ofInt(originalWidth, 1).setDuration(listener.animDuration);

        animator.addListener(new ExpandAnimListener(listener, lp, originalWidth));

        animator.addUpdateListener(new ExpandUpdateListener(listener, lp));
        animator.start();
    }
}
