/*
 * Converts an Android MotionEvent into a list of ITouchEvent records with coordinates scaled to
 * 0..1. The scaling uses a view size that setWidthAndHeight must store first. convertTouchEvent
 * chooses which pointers to report and with which action, createTouchEvent builds each record, and
 * convertMotionEventAction supplies the numeric action. All state is static and shared by every
 * caller: the view size, and a per-pointer map of last reported MOVE positions that holds back
 * very small movements.
 */
package com.dorvavik.cloudgame;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.dorvavik.sdk.EventManager.ITouchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SWTouchEventParser {
    private static Map<Integer, PointF> pointMap = new HashMap<>();
    /**
     * Zero until setWidthAndHeight runs. While either size is zero or negative, createTouchEvent
     * returns null for every pointer, so convertTouchEvent returns an empty list.
     */
    private static int mViewWidth = 0;
    private static int mViewHeight = 0;

    /** 转换MotionEvent为自定义的ITouchEvent数组 */
    public static List<ITouchEvent> convertTouchEvent(MotionEvent event) {
        List<ITouchEvent> touchEvents = new ArrayList<>();
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        int pointerCount = event.getPointerCount();
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // 处理所有触点
                for (int i = 0; i < pointerCount; i++) {
                    ITouchEvent touchEvent = createTouchEvent(event, i, action);
                    if (touchEvent != null) {
                        touchEvents.add(touchEvent);
                    }
                }
                break;
                
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 处理当前触点
                ITouchEvent touchEvent = createTouchEvent(event, pointerIndex, action);
                if (touchEvent != null) {
                    touchEvents.add(touchEvent);

                    // 处理其他触点的MOVE事件
                    for (int i = 0; i < pointerCount; i++) {
                        if (i != pointerIndex) {
                            ITouchEvent moveEvent = createTouchEvent(event, i, MotionEvent.ACTION_MOVE);
                            if (moveEvent != null) {
                                touchEvents.add(moveEvent);
                            }
                        }
                    }
                }
                break;
        }
        
        return touchEvents;
    }

    private static ITouchEvent createTouchEvent(MotionEvent motionEvent, int pointerIndex, int action) {
        try {
            ITouchEvent touchEvent = new ITouchEvent();
            touchEvent.setPointerID(motionEvent.getPointerId(pointerIndex));
            float x = motionEvent.getX(pointerIndex);
            float y = motionEvent.getY(pointerIndex);
            int viewHeight = mViewHeight;
            int viewWidth = mViewWidth;
            if (viewHeight > 0 && viewWidth > 0) {
                // x is divided by the width and y by the height.
                float normalizedX = x/viewWidth;
                float normalizedY = y/viewHeight;
                
                // Points outside the view are clamped to its edge. For example, on a view 1920
                // wide, x = 960 gives 0.5, while x = 2000 gives 1.04 and is reported as 1.0.
                normalizedX = Math.max(0f, Math.min(1f, normalizedX));
                normalizedY = Math.max(0f, Math.min(1f, normalizedY));   
                touchEvent.setCoordinate(normalizedX, normalizedY);
                // Filters jitter on MOVE only. If the new point is within 0.002 of the stored
                // point on both axes, the stored point is reported again and left unchanged;
                // otherwise the new point is reported and stored. For example, stored (0.500,
                // 0.500) with new (0.5015, 0.4990) reports (0.500, 0.500), but new (0.503, 0.500)
                // is reported and stored. A slow drift is therefore sent as one step once it
                // exceeds 0.002.
                if(action == MotionEvent.ACTION_MOVE) {
                    if(pointMap.containsKey(touchEvent.getPointerID())) {
                        PointF filtedPoint = pointMap.get(touchEvent.getPointerID());
                        if(filtedPoint != null && Math.abs(filtedPoint.x - normalizedX) < 0.002 && Math.abs(filtedPoint.y - normalizedY) < 0.002) {
                            touchEvent.setCoordinate(filtedPoint.x, filtedPoint.y);
                        } else {
                             pointMap.put(touchEvent.getPointerID(), new PointF(normalizedX, normalizedY));
                        }
                    } else {
                         pointMap.put(touchEvent.getPointerID(), new PointF(normalizedX, normalizedY));
                    }
                }
                // Pressure is clamped so readings above 1 become 1, but the getSize value is
                // passed through unclamped.
                float normalizedPressure = motionEvent.getPressure(pointerIndex);
                normalizedPressure = Math.max(0f, Math.min(1f, normalizedPressure));
                touchEvent.setPressure(normalizedPressure);
                touchEvent.setArea(motionEvent.getSize(pointerIndex));
                touchEvent.setAction(convertMotionEventAction(action));
                return touchEvent;
            } else {
                Log.e("createTouchEvent", "not set viewWidth and viewHeight");
                return null;
            }
        } catch (Exception e) {
            Log.e("createTouchEvent", "创建ITouchEvent失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Takes the view size in pixels that every later touch coordinate is divided by.
     * StreamSDK.setOption calls this with the unpacked surface size.
     */
    public static void setWidthAndHeight(int width, int height) {
        Log.i("SWTouchEventParser", "setWidthAndHeight: set w:h = " + width + ":" + height);
        mViewWidth = width;
        mViewHeight = height;
        Log.w("SWTouchEventParser", "setWidthAndHeight: set [w:h] = " + mViewWidth + ":" + mViewHeight);
    }

    /** 转换MotionEvent的action为自定义的Action常量 */
    private static int convertMotionEventAction(int action) {
        // Pointer actions map onto the single-touch codes: DOWN and POINTER_DOWN both give 1, and
        // UP and POINTER_UP both give 2, so only the pointer id tells fingers apart.
        // convertTouchEvent passes only the six listed actions, so the default is not reached from
        // there.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return 1; // ACTION_DOWN
            case MotionEvent.ACTION_UP:
                return 2; // ACTION_UP
            case MotionEvent.ACTION_MOVE:
                return 3; // ACTION_MOVE
            case MotionEvent.ACTION_CANCEL:
                return 4; // ACTION_CANCEL
            case MotionEvent.ACTION_POINTER_DOWN:
                return 1; // ACTION_DOWN
            case MotionEvent.ACTION_POINTER_UP:
                return 2; // ACTION_UP
            default:
                return 3; // default to MOVE
        }
    }
}
