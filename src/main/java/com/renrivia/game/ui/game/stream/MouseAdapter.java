package com.renrivia.game.ui.game.stream;

import android.util.Log;

import com.renrivia.game.util.LogUtils;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.EventManager.ITouchEvent;
import com.dorvavik.sdk.SwManager;

import java.util.List;

/**
 * 处理鼠标事件
 * 1、手机鼠标模式的各种事件
 */
public class MouseAdapter {

    /**
     * 发送触摸事件
     * @param iTouchEventList
     */
    public void sendTouch(List<ITouchEvent> iTouchEventList){
        SwManager.getInstance().getEventManager().getTouchManager().touchEvent(iTouchEventList);
    }
    /**
     * 发送鼠标事件
     * @param x 相对坐标点
     * @param y 相对坐标点
     * @param i 滚轮改变值
     * @param key 键值按下跟松开
     */
    public void sendMouse(int x, int y, int i, int key){
        // The wheel value is scaled by 120 per step, so i = 2 is sent as 240 and i = -1 as -120.
        IMouseEvent iMouseEvent = new IMouseEvent(x, y, i * 120);
        iMouseEvent.setKey(key);
        SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
    }

    /**
     * 发送垂直方向鼠标滚轮事件
     * @param graspType 滚轮改变值
     */
    public void sendMouseZ(int graspType){
        LogUtils.LOGD("jsh","sendMouse state "+graspType);
        // Sends a wheel-only event: zero movement and key 0.
        sendMouse(0,0,graspType,0);
    }

    /**
     * 发送水平方向鼠标滚轮事件，wheelType为1表示水平滚轮
     * @param type 滚轮改变值
     */
    public void sendMouseHorizontal(int type){
        // Built without the wheel constructor so that the wheel type can be set. The same
        // 120-per-step scaling as sendMouse applies.
        IMouseEvent iMouseEvent = new IMouseEvent();
        iMouseEvent.setX(0);
        iMouseEvent.setY(0);
        iMouseEvent.setZ(type * 120);
        // Wheel type 1 marks the Z value as horizontal scrolling instead of vertical.
        iMouseEvent.setWheelType(1);
        SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
    }

    /**
     * 发送鼠标移动事件
     * @param offsetX 鼠标移动相对位移X，相对上次移动
     * @param offsetY 鼠标移动相对位移Y，相对上次移动
     */
    public void sendMouseXY(int offsetX, int offsetY){
        // Offsets are relative to the previous position, so (0, 0) means no movement.
        sendMouse(offsetX,offsetY,0,0);
    }


    /**
     * 发送鼠标绝对坐标事件
     * @param x 鼠标绝对坐标X
     * @param y 鼠标绝对坐标Y
     */
    public void sendMouseAbsoluteXY(float x, float y){
        Log.d("jsh","sendMouseAbsoluteXY state ");
        // Only absolute coordinates are set here. Relative movement, wheel and key are left at
        // their defaults.
        IMouseEvent iMouseEvent = new IMouseEvent();
        iMouseEvent.setAbsoluteX(x);
        iMouseEvent.setAbsoluteY(y);
        SwManager.getInstance().getEventManager().getMouseManager().mouseEvent(iMouseEvent);
    }


}
