/*
 * A draggable on-screen mouse panel that shows either a small fold handle or an expanded set of
 * button images, and turns touches on those images into press, release, move and scroll callbacks
 * for every registered IVMouseListener. Dragging the handle moves the whole view inside its
 * parent, and a quick tap on it expands the panel. Pressing the scroll button adds a
 * ScrollStickyView square to the parent, hides this view, and sends later moves to that square
 * until release removes it. The handle and the buttons share the isDragging flag and the
 * lastX/lastY touch point, which are set on press and reset on release.
 */
package com.renrivia.game.ui.view.vmouse;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualMouseView extends ConstraintLayout {
    public static final String TAG = "VirtualMouseView";

    /**
     * 展开/折叠状态切换
     */
    private ImageView folderImg;
    /**
     * Cursor image: hidden on TV, put into its down or up state by left and right presses, and
     * hidden while the middle button is held.
     */
    private MouseCursorView mouseCursorView;

    /**
     * 滚动Sticky辅助view
     */
    private ScrollStickyView scrollStickyView;

    /**
     * Set by a press on the handle or a button and cleared on release; move events do nothing
     * while it is false.
     */
    private boolean isDragging = false;
    /**
     * Raw screen coordinates of the last touch point, reset to 0 on release.
     */
    public float lastX = 0, lastY = 0;
    /**
     * True means only the fold handle is shown; the panel starts folded.
     */
    private boolean isFolder = true;

    /**
     * Drawables shown on a button while it is pressed; release clears the button image to null.
     */
    private static final int IMG_RES_MOUSE_LEFT_CLICK = R.drawable.vmouse_left_click;
    private static final int IMG_RES_MOUSE_RIGHT_CLICK = R.drawable.vmouse_right_click;
    private static final int IMG_RES_MOUSE_BOTTOM_CLICK = R.drawable.vmouse_bottom;
    private static final int IMG_RES_MOUSE_SCROLL_CLICK = R.drawable.vmouse_scroll;
    private static final int IMG_RES_MOUSE_MIDDLE_CLICK = R.drawable.vmouse_middle_click;

    /**
     * Listeners are notified in the order they were added.
     */
    private final List<IVMouseListener> listeners = new ArrayList<>();

    /**
     * A listener already in the list, by equals, is not added twice.
     */
    public void addListener(IVMouseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IVMouseListener listener) {
        listeners.remove(listener);
    }

    /**
     * Horizontal inset in pixels kept clear at both the left and right edges while the handle is
     * dragged; 0 unless the adjust-safe-area setting is on.
     */
    private int displayCutout = 0;

    public VirtualMouseView(Context context) {
        this(context, null);
    }

    public VirtualMouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualMouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view so the findViewById calls below can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_virtual_mouse, this, true);

        mouseCursorView = findViewById(R.id.view_cursor);
        folderImg = findViewById(R.id.view_fold);
        // On TV neither the cursor nor the fold handle is shown.
        if (AppConfig.IS_TV) {
            mouseCursorView.setVisibility(GONE);
            folderImg.setVisibility(GONE);
        }

        // isFolder is set to false before the toggle, so a click here always ends in the folded
        // state and fires onFolder, because isQuick is false.
        findViewById(R.id.view_unfold_area).setOnClickListener(v -> {
            // 展开/折叠
            isFolder = false;
            toggleFolder(false);
        });

        // Read once at construction; a later change to the safe-area setting has no effect on an
        // existing view.
        displayCutout = SettingControl.getInstance().getCacheData().isAdjustSafeArea() ? DisplayUtil.getDisplayCutoutSafeInset(context) : 0;

        // Must run after inflation, since it looks up the child views.
        initChildTouchListeners();
    }


    public boolean isFolder() {
        return isFolder;
    }

    /**
     * Flips isFolder, then applies it; callers set isFolder first, so the resulting state does not
     * depend on the old value.
     */
    private void toggleFolder(boolean isQuick) {
        isFolder = !isFolder;
        setPanelState(isQuick);
    }

    /**
     * isQuick only suppresses onFolder; onUnFolder fires on every expand.
     */
    private void setPanelState(boolean isQuick) {
        if (isFolder) {
            folderImg.setVisibility(VISIBLE);
            findViewById(R.id.group_expand_mouse).setVisibility(INVISIBLE);

            if (!isQuick) {
                for (IVMouseListener listener : listeners) {
                    listener.onFolder();
                }
            }

        } else {
            folderImg.setVisibility(INVISIBLE);
            findViewById(R.id.group_expand_mouse).setVisibility(VISIBLE);

            // The parent must be a View whose size is already laid out.
            View parentView = (View) getParent();
            float parentWidth = parentView.getWidth();
            float parentHeight = parentView.getHeight();

            // The expanded panel can be larger than the handle that was dragged, so it is pulled
            // back inside the parent: with a parent 1080 wide, a view 300 wide and x = 900, x
            // becomes min(900, 780) = 780.
            setX(Math.max(0, Math.min(getX(), parentWidth - getWidth())));
            setY(Math.max(0, Math.min(getY(), parentHeight - getHeight())));

            for (IVMouseListener listener : listeners) {
                listener.onUnFolder();
            }
        }
    }


    /**
     * Only ImageView children of group_mouse_area get listeners: the scroll button gets the sticky
     * handlers and every other image gets the click and drag handlers. Each listener returns true,
     * so it keeps receiving the rest of the gesture.
     */
    private void initChildTouchListeners() {
        ConstraintLayout mouseGroup = findViewById(R.id.group_mouse_area);
        for (int i = 0; i < mouseGroup.getChildCount(); i++) {
            View childView = mouseGroup.getChildAt(i);
            if (childView instanceof ImageView) {
                if (childView.getId() == R.id.mouse_scroll) {
                    childView.setOnTouchListener((view, motionEvent) -> {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                doScrollBtnDown(childView, motionEvent);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                doScrollStickyMove(childView, motionEvent);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                doScrollBtnUp(childView, motionEvent);
                                break;
                        }
                        return true;
                    });
                } else {
                    childView.setOnTouchListener((view, motionEvent) -> {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                doActionDown(childView, motionEvent);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                doActionMove(childView, motionEvent);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                doActionUp(childView, motionEvent);
                                break;
                        }
                        return true;
                    });
                }
            }
        }

        // The fold handle is both a drag grip and a tap target.
        folderImg.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doFolderDown(folderImg, motionEvent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    doFolderMove(folderImg, motionEvent);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    doFolderUp(folderImg, motionEvent);
                    break;
            }
            return true;
        });
    }


    /**************************************************** 折叠按钮处理 **********************************************************/
    private long lastFolderDownTime = 0;
    /**
     * A tap must end within 200 ms and move less than 10 raw pixels on each axis.
     */
    private final long clickFolderThreshold = 200;
    private final float moveFolderThreshold = 10;

    private void doFolderDown(View childView, MotionEvent motionEvent) {
        lastFolderDownTime = System.currentTimeMillis();

        isDragging = true;
        lastX = motionEvent.getRawX();
        lastY = motionEvent.getRawY();
    }

    /**
     * Example: a press whose last position was (500, 300), released at (505, 306) after 150 ms,
     * moves 5 and 6 pixels, both under 10, so the panel expands. lastX/lastY are updated on each
     * move, so the distance is measured from the last move event, not from the down point.
     */
    private void doFolderUp(View childView, MotionEvent motionEvent) {
        long duration = System.currentTimeMillis() - lastFolderDownTime;
        if (duration < clickFolderThreshold) {
            // 轻击
            float moveX = motionEvent.getRawX() - lastX;
            float moveY = motionEvent.getRawY() - lastY;

            if (Math.abs(moveX) < moveFolderThreshold && Math.abs(moveY) < moveFolderThreshold) {
                // Preset to true so the toggle yields false, which expands the panel without
                // notifying onFolder.
                isFolder = true;
                toggleFolder(true);
            }
        }
        isDragging = false;
        lastX = 0;
        lastY = 0;
    }

    /**
     * The x range uses the handle width, not the view width, and leaves displayCutout at both
     * sides: with a parent 2000 wide, an inset of 80 and a handle 120 wide, x stays within [80,
     * 1800].
     */
    private void doFolderMove(View childView, MotionEvent motionEvent) {
        if (isDragging) {
            float dx = motionEvent.getRawX() - lastX;
            float dy = motionEvent.getRawY() - lastY;

            View parentView = (View) getParent();
            float parentWidth = parentView.getWidth();
            float parentHeight = parentView.getHeight();

            setX(Math.max(displayCutout, Math.min(getX() + dx, parentWidth - displayCutout - folderImg.getWidth())));
            setY(Math.max(0, Math.min(getY() + dy, parentHeight - folderImg.getHeight())));

            lastX = motionEvent.getRawX();
            lastY = motionEvent.getRawY();

            PointF newFanPos = new PointF(getX(), getY());

            int[] screenLocation = new int[2];
            getLocationOnScreen(screenLocation);
            PointF newSpos = new PointF(screenLocation[0], screenLocation[1]);
        }
    }


    /*******************************************************  滚动按钮处理  **********************************************************/
    private void doScrollBtnDown(View childView, MotionEvent motionEvent) {
        // Without a parent there is nowhere to add the sticky square, so the press is ignored.
        ViewGroup containerView = (ViewGroup) getParent();
        if (containerView == null) {
            return;
        }

        // The sticky square takes this view's width as its side.
        int size = getWidth();

        // Position of the scroll button inside the container, as given by Utility.getRelativePos.
        Point stickyPoint = Utility.getRelativePos(containerView, childView);
        // Centres the square on the button: a 60-pixel button at (400, 50) with size 300 gives
        // stickX = 400 + 30 - 150 = 280 and stickY = 50 + 30 - 150 = -70, so y is clamped to 0 and
        // offsetY becomes 70.
        int stickX = (int) (stickyPoint.x + childView.getWidth() / 2F - size / 2F);
        int stickY = (int) (stickyPoint.y + childView.getHeight() / 2F - size / 2F);

        int offsetY = 0;

        if (stickY < 0) {
            offsetY = -(stickY);
        }
        stickyPoint.set(stickX, Math.max(stickY, 0));

        addSticky(stickyPoint.x, stickyPoint.y, containerView, size);

        setVisibility(View.INVISIBLE);
        // Moves this hidden view down by the same amount the square was pushed down; the shift
        // stays in place after release.
        setOffset(0, offsetY * 1F);

        for (IVMouseListener listener : listeners) {
            listener.onScrollStickyShow();
        }

        // Passes the press point so the square starts from where the finger is.
        if (scrollStickyView != null) {
            scrollStickyView.doMove(motionEvent.getRawX(), motionEvent.getRawY());
        }
    }


    /**
     * A square is added only to a FrameLayout parent; otherwise scrollStickyView is not set here,
     * and the later move and release handlers find no square and do nothing.
     */
    private void addSticky(int x, int y, ViewGroup containerView, int size) {
        Log.e(TAG, "addSticky: " + x + "  " + y);
        if (containerView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            scrollStickyView = new ScrollStickyView(containerView.getContext());
            containerView.addView(scrollStickyView, layoutParams);

            // Each scroll callback forwards the step and offsets together with this view's current
            // position.
            scrollStickyView.setScrollUpCb((step, offsetX, offsetY) -> {
                for (IVMouseListener listener : listeners) {
                    listener.onScrollUp(step, getX(), getY(), offsetX, offsetY);
                }
            });

            scrollStickyView.setScrollDownCb((step, offsetX, offsetY) -> {
                for (IVMouseListener listener : listeners) {
                    listener.onScrollDown(step, getX(), getY(), offsetX, offsetY);
                }
            });

            scrollStickyView.setScrollLeftCb((step, offsetX, offsetY) -> {
                for (IVMouseListener listener : listeners) {
                    listener.onScrollLeft(step, getX(), getY(), offsetX, offsetY);
                }
            });

            scrollStickyView.setScrollRightCb((step, offsetX, offsetY) -> {
                for (IVMouseListener listener : listeners) {
                    listener.onScrollRight(step, getX(), getY(), offsetX, offsetY);
                }
            });

        }
    }


    /**
     * The square is cleared, detached and dropped so later moves are ignored; visibility and
     * onScrollStickyDismiss are restored only if a square existed.
     */
    private void doScrollBtnUp(View childView, MotionEvent motionEvent) {
        if (scrollStickyView != null) {
            scrollStickyView.clear();
            ViewGroup parentView = (ViewGroup) scrollStickyView.getParent();
            if (parentView != null) {
                parentView.removeView(scrollStickyView);
            }
            scrollStickyView = null;

            setVisibility(View.VISIBLE);

            for (IVMouseListener listener : listeners) {
                listener.onScrollStickyDismiss();
            }
        }
    }

    private void doScrollStickyMove(View childView, MotionEvent motionEvent) {
        if (scrollStickyView != null) {
            scrollStickyView.doMove(motionEvent.getRawX(), motionEvent.getRawY());
        }
    }


    /******************************************************** 左键、右键、底部按钮事件处理 *********************************************************************/
    private void doActionDown(View childView, MotionEvent motionEvent) {
        // Dims the pressed button until release restores full opacity.
        childView.setAlpha(0.7f);

        isDragging = true;
        lastX = motionEvent.getRawX();
        lastY = motionEvent.getRawY();

        // The first argument of each click callback is 0 on press and 1 on release.
        if (childView.getId() == R.id.mouse_left_click) {
            ((ImageView) childView).setImageResource(IMG_RES_MOUSE_LEFT_CLICK);
            mouseCursorView.setDownState();
            for (IVMouseListener listener : listeners) {
                listener.onLeftClick(0, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_right_click) {
            ((ImageView) childView).setImageResource(IMG_RES_MOUSE_RIGHT_CLICK);
            mouseCursorView.setDownState();

            float moveX = motionEvent.getRawX();
            float moveY = motionEvent.getRawY();

            PointF newFanPos = new PointF(getX(), getY());

            int[] screenLocation = new int[2];
            getLocationOnScreen(screenLocation);

            Log.e("onRightClick", "doActionDown: " + getWidth() + " " + getHeight());
            Log.e("onRightClick", "doActionDown: " + getX() + " " + getY());

            for (IVMouseListener listener : listeners) {
                listener.onRightClick(0, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_bottom) {
            Log.e(TAG, "doActionDown: mouse_bottom");
            ((ImageView) childView).setImageResource(IMG_RES_MOUSE_BOTTOM_CLICK);
            for (IVMouseListener listener : listeners) {
                listener.onBottomClick(0, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_middle) {
            // 中键
            mouseCursorView.setVisibility(View.INVISIBLE);
            findViewById(R.id.view_middle_click_tip).setVisibility(View.VISIBLE);
            ((ImageView) childView).setImageResource(IMG_RES_MOUSE_MIDDLE_CLICK);
            for (IVMouseListener listener : listeners) {
                listener.onMiddleClick(0, getX(), getY());
            }
        }
    }

    /**
     * lastX/lastY are not updated here, so dx and dy are the total offset from the down point, not
     * the change since the previous move. Listeners also receive this view.
     */
    private void doActionMove(View childView, MotionEvent motionEvent) {
        if (isDragging) {
            float moveX = motionEvent.getRawX();
            float moveY = motionEvent.getRawY();
            float dx = moveX - lastX;
            float dy = moveY - lastY;

            PointF newFanPos = new PointF(getX(), getY());

            int[] screenLocation = new int[2];
            getLocationOnScreen(screenLocation);
            PointF newSpos = new PointF(screenLocation[0], screenLocation[1]);

            for (IVMouseListener listener : listeners) {
                listener.onMove(childView, motionEvent, dx, dy, this);
            }
        }
    }

    /**
     * Release ends the drag before the button-specific release callbacks run.
     */
    private void doActionUp(View childView, MotionEvent motionEvent) {
        childView.setAlpha(1f);

        isDragging = false;
        lastX = 0;
        lastY = 0;

        if (childView.getId() == R.id.mouse_left_click) {
            mouseCursorView.setUpState();
            ((ImageView) childView).setImageDrawable(null);
            for (IVMouseListener listener : listeners) {
                listener.onLeftClick(1, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_right_click) {
            mouseCursorView.setUpState();
            ((ImageView) childView).setImageDrawable(null);

            int[] screenLocation = new int[2];
            getLocationOnScreen(screenLocation);


            for (IVMouseListener listener : listeners) {
                listener.onRightClick(1, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_bottom) {
            ((ImageView) childView).setImageDrawable(null);

            for (IVMouseListener listener : listeners) {
                listener.onBottomClick(1, getX(), getY());
            }
        } else if (childView.getId() == R.id.mouse_middle) {
            // 中键
            mouseCursorView.setVisibility(View.VISIBLE);
            findViewById(R.id.view_middle_click_tip).setVisibility(View.INVISIBLE);
            ((ImageView) childView).setImageDrawable(null);

            for (IVMouseListener listener : listeners) {
                listener.onMiddleClick(1, getX(), getY());
            }
        }
    }


    /********************************************** 快速设置按钮位置 *****************************************************************/
    public void setOffset(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }
}
