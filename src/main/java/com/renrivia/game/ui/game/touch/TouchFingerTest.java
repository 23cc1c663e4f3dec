/*
 * Turns finger touches into absolute mouse events for the streamed screen. doTouch follows one
 * gesture at a time: ACTION_DOWN records the point and schedules pressRunnable 300 ms ahead, which
 * starts a drag unless movement or a second finger cancels it first. Two-finger vertical movement
 * becomes wheel steps. On ACTION_UP a short gesture becomes a click, or a different flag pair for
 * a two-finger tap, and an active drag is released. clearState then resets the per-gesture fields.
 * doCompactTouch rebuilds a MotionEvent and sends it down the same path, and every position leaves
 * as a fraction of the screen size.
 */
package com.renrivia.game.ui.game.touch;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.stream.MouseAdapter;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import java.lang.ref.SoftReference;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DensityUtil;

@Deprecated
public class TouchFingerTest implements ITouch {
    /**
     * Taken from StreamManager at construction; every mouse event leaves through it.
     */
    MouseAdapter mMouseAdapter;
    SoftReference<ViewGroup> viewGroupSoftReference;
    /**
     * Screen size read once at construction; resetSize leaves it unchanged, and doMove divides by
     * it.
     */
    int width, height;
    float last_touchX = 0;
    float last_touchY = 0;
    /**
     * Holds the previous event's Y and serves as the reference for the two-finger wheel delta.
     */
    float last_touchZ = 0;

    private TouchFingerTest(ViewGroup viewGroup) {
        mMouseAdapter = StreamManager.getInstance().getMouseAdapter();

        width = DensityUtil.getScreenWidth(Zalrilor.currentActivity());
        height = DensityUtil.getScreenHeight(Zalrilor.currentActivity());
        // 初始化视图信息
        init(viewGroup);
    }

    public void init(ViewGroup viewGroup) {
        viewGroupSoftReference = new SoftReference<>(viewGroup);
        // Sets the stream's cursor-show attribute to 0 each time a container is bound.
        SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_CURSOR_SHOW, 0);
    }

    /**
     * Per-gesture flags, all reset by clearState on ACTION_UP.
     */
    boolean isDoublePointer = false;
    boolean isDraging = false;
    boolean isWorking = false;

    Point lastPoint;
    /**
     * Counts move events in the current gesture; ACTION_UP treats fewer than 10 as a tap.
     */
    int moveTime;
    /**
     * Bound to the constructing thread's Looper; pressRunnable and the delayed release flags run
     * on it.
     */
    Handler handler = new Handler();

    @Override
    public boolean doTouch(View v, MotionEvent event) {
        float touchX = event.getX(), touchY = event.getY();//获取触控坐标
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) touchX;
                int y = (int) touchY;
                lastPoint = new Point(x, y);

                // If nothing removes it within 300 ms, the gesture turns into a drag.
                handler.postDelayed(pressRunnable, 300);

                // lastClickTime is set only by a single-finger tap, so a second press within 500
                // ms of it sends flags 1 and 2 at once.
                if (event.getPointerCount() == 1 && System.currentTimeMillis() - lastClickTime < 500) { //双击
                    sendMousState(0, 0, 0, 1);
                    sendMousState(0, 0, 0, 2);
                }
                isWorking = true;
                consumed = true;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // touchDir is the pointer count; only a single finger moves the cursor.
                int touchDir = event.getPointerCount();
                if (touchDir == 1) {
                    doMove(touchX, touchY);
                }

                switch (event.getPointerCount()) {
                    case 2: {
                        // Wheel delta is the change in Y since the previous event. It is sent only
                        // on every third event and only when it exceeds 5 px, scaled down by
                        // integer division by 7. For example, a 20 px step gives 2, and a 6 px
                        // step gives 0, so nothing is sent.
                        if (touchY != last_touchZ) {
                            int fz = Math.round(touchY - last_touchZ);

                            isDoublePointer = true;
                            if (moveTime % 3 == 0 && Math.abs(fz) > 5) {
                                fz /= 7;
                                if (fz != 0)
                                    sendMousState(0, 0, fz, 0);
                            }
                            moveTime++;
                        }

                        // A second finger always cancels a pending drag.
                        handler.removeCallbacks(pressRunnable);
                        break;
                    }
                    case 1: {
                        // Once a second finger has appeared, one-finger moves no longer count
                        // toward moveTime.
                        if (!isDoublePointer) {
                            if (touchX != last_touchX || touchY != last_touchY) {
                                moveTime++;
                                handler.removeCallbacks(pressRunnable);
                            }
                        }
                        break;
                    }
                    default: {
                        handler.removeCallbacks(pressRunnable);
                    }
                    break;
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Marks the gesture as two-finger so that ACTION_UP sends the two-finger tap
                // flags.
                isDoublePointer = true;
                handler.removeCallbacks(pressRunnable);
                break;

            case MotionEvent.ACTION_UP:

                // A tap is a gesture with fewer than 10 counted moves. A two-finger tap moves the
                // cursor back to the first finger's down point and sends flag 4, then flag 8 after
                // 16 ms.
                if (moveTime < 10) {
                    if (isDoublePointer) {
                        if (lastPoint != null) {
                            doMove(lastPoint.x, lastPoint.y);

                            showTouchClick(lastPoint.x, lastPoint.y);
                            sendMousState(0, 0, 0, 4);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendMousState(0, 0, 0, 8);
                                }
                            }, 16);
                        }
                    } else if (!isDraging) {
                        // A one-finger tap moves to the lift point, sends 1 and then 2 after 16
                        // ms, and records lastClickTime for double-click detection.
                        doMove(touchX, touchY);
                        sendMousState(0, 0, 0, 1);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMousState(0, 0, 0, 2);
                            }
                        }, 16);
                        showTouchClick(touchX, touchY);
                        lastClickTime = System.currentTimeMillis();
                    }
                }

                // An active drag is released with flag 2 however many moves it took.
                if (isDraging) {
                    sendMousState(0, 0, 0, 2);
                }

                // Also removes a pressRunnable still pending from this gesture.
                clearState();
                break;

            default:
                break;
        }
        // Stored after every event, including ACTION_UP, so pressRunnable and the next move
        // compare against the previous event.
        last_touchX = touchX;
        last_touchY = touchY;
        last_touchZ = touchY;
        return consumed;
    }

    @Override
    public boolean doCompactTouch(float x, float y, float x2, float y2, int action, int pointerCount) {
        // A compact touch (CompactTouchEvent) is handled as the MotionEvent it stands for.
        if (pointerCount == 0) return false;
        // Pointer 0 gets x and y, and any further pointer gets x2 and y2, with ids 0 to n-1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointerCount];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x : x2;
            coords[i].y = i == 0 ? y : y2;
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, pointerCount, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // doTouch never reads its view argument, so null is accepted.
        boolean consumed = doTouch(null, event);
        // The event came from MotionEvent's pool, so it is returned there once handled.
        event.recycle();
        return consumed;
    }

    @Override
    public void resetSize(int w, int h) {

    }

    @Override
    public void move(float x, float y) {
        // Outside cursor moves are ignored while a finger gesture is active, so the two don't
        // conflict.
        if (!isWorking)
            doMove(x, y);
    }

    @Override
    public boolean isWorking() {
        return isWorking;
    }

    @Override
    public void recoverScale() {

    }

    private void clearState() {
        isWorking = false;
        isDoublePointer = false;
        isDraging = false;
        moveTime = 0;
        handler.removeCallbacks(pressRunnable);
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            viewGroupSoftReference.get().removeAllViews();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the last stored position, which is where the finger was at the event before the
            // timer fired.
            doMove(last_touchX, last_touchY);

            isDraging = true;
            sendMousState(0, 0, 0, 1);
            showDragger(last_touchX, last_touchY);
        }
    };

    long lastClickTime;

    private void doMove(float curTouchX, float curTouchY) {
        // For example, x = 540 on a 1080 px wide screen sends 0.5.
        float sx = curTouchX / width;//计算X轴坐标比例,中间会丢失数据所以确保输出float
        float sy = curTouchY / height;//计算Y轴坐标比例,中间会丢失数据所以确保输出float
        mMouseAdapter.sendMouseAbsoluteXY(sx, sy);
    }

    /**
     * 展示点击效果
     */
    private void showTouchClick(float x, float y) {
        if (viewGroupSoftReference != null && viewGroupSoftReference.get() != null) {
            // A 70 dp square centred on the touch point.
            int size = DensityUtil.dp2px(70);
            float offset = size / 2;
            ViewGroup viewGroup = viewGroupSoftReference.get();

            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setAlpha(0.8f);
            imageView.setImageResource(R.drawable.ic_click_list);
            ViewGroup group = viewGroup;
            if (imageView.getParent() != null) {
                group = (ViewGroup) imageView.getParent();
            }

            // The container is cleared first, so only one effect shows at a time.
            group.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
            int left = (int) (x - offset);
            int top = (int) (y - offset);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            group.addView(imageView, layoutParams);

            // The cast requires this drawable to be an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.setOneShot(true);
            animationDrawable.start();

            // The frame durations are summed so that removal runs once the one-shot animation has
            // played through.
            long duration = 0;
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                duration += animationDrawable.getDuration(i);
            }

            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
                    ad.stop();
                    ViewGroup parent = (ViewGroup) imageView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }
            }, duration);
        }
    }

    /**
     * 展示拖动效果
     */
    private void showDragger(float x, float y) {
        if (viewGroupSoftReference != null && viewGroupSoftReference.get() != null) {
            // Same flow as showTouchClick, with a larger 132 dp image at lower opacity.
            int size = DensityUtil.dp2px(132);
            float offset = size / 2;
            ViewGroup viewGroup = viewGroupSoftReference.get();

            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setAlpha(0.65f);
            imageView.setImageResource(R.drawable.ic_dragger_list);
            ViewGroup group = viewGroup;
            if (imageView.getParent() != null) {
                group = (ViewGroup) imageView.getParent();
            }

            group.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
            int left = (int) (x - offset);
            int top = (int) (y - offset);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            group.addView(imageView, layoutParams);

            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.setOneShot(true);
            animationDrawable.start();

            long duration = 0;
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                duration += animationDrawable.getDuration(i);
            }

            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
                    ad.stop();
                    ViewGroup parent = (ViewGroup) imageView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }
            }, duration);
        }
    }

    /**
     * Every caller here passes 0 for x and y, using z for wheel steps and flag for the event codes
     * above.
     */
    public void sendMousState(int x, int y, int z, int flag) {
        mMouseAdapter.sendMouse(x, y, z, flag);
    }
}
