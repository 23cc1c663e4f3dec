/*
 * Turns touches on the stream view into remote mouse input or raw multi-touch events, and zooms
 * and pans the local surface view. doTouch drops input while the virtual keyboard shows, sends
 * converted ITouchEvent lists in original-touch mode, and otherwise feeds the first two pointers
 * through doCompactTouch into onTouchEvent. onTouchEvent runs a per-gesture state machine: a
 * long-press timer on the shared Handler starts cursor dragging, single-finger moves drive the
 * cursor or pan a zoomed view, two fingers zoom or scroll, and a short UP becomes a click. Gesture
 * counters and flags are cleared on UP or CANCEL, while the translate and offset fields keep the
 * pan limits across gestures.
 */
package com.renrivia.game.ui.game.touch;

import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.databinding.FragmentStreamBinding;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.game.keyboard.view.MouseSwitchView;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.settings.controller.DisplayController;
import com.renrivia.game.ui.game.stream.MouseAdapter;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.game.util.UsbUtil;
import com.dorvavik.sdk.EventManager.ITouchEvent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DensityUtil;

public class TouchScale implements ITouch {
    /**
     * Accumulated pan of the surface view in pixels away from its centered position. doScale and
     * recoverScale zero it, and doScaleMove keeps it within plus or minus offsetWidth and
     * offsetHeight.
     */
    int translateX;
    int translateY;

    /**
     * Remaining pan room on each side. resetTranslate derives it from the half-overflow and the
     * current translate, and doScaleMove adjusts it step by step. showTouchClick uses leftOffset
     * and topOffset to map taps on a zoomed view.
     */
    public float leftOffset;
    public float topOffset;
    float rightOffset;
    float bottomOffset;
    /**
     * Half of the extra width and height the zoomed surface has over the stream area, which is the
     * largest pan allowed in either direction.
     */
    public float offsetWidth;
    public float offsetHeight;

    /**
     * Set once a single-finger pan has moved the zoomed view. From then on the gesture cannot
     * start a zoom or count as a click.
     */
    boolean isScaleMove;
    /**
     * Toggles between 1 and 0 in doScaleMove so that only every other pan event is applied.
     * Starting at 1 makes the first call apply.
     */
    int scaleMoveCount = 1;

    //上次移动的位置
    float lastMoveX;
    float lastMoveY;

    //上次缩放时两指的间距
    float lastScaleX,lastScaleY;

    FragmentStreamBinding binding;
    /**
     * Soft reference to the fgShadow overlay that hosts the tap icon. showTouchClick returns early
     * when it has been cleared.
     */
    SoftReference<ViewGroup> viewGroupSoftReference;
    //当前缩放大小
    public float currentScale = 1.0f;
    //最大缩放倍数
    float maxScale = 4;
    //最小倍数
    float minScale = 1;
    //缩放速度
    float speed = 1.2f;
    /**
     * Created without a Looper argument, so it posts to the thread that builds this object. It
     * carries the long-press runnable, the delayed button releases and the debounced position
     * notify.
     */
    Handler handler = new Handler();

    /**
     * Stream area size, used to normalise absolute positions and to size the pan limits. resetSize
     * replaces it.
     */
    int screenWidth = DisplayUtil.getStreamWidth(Zalrilor.currentActivity());
    int screenHeight = DisplayUtil.getStreamHeight(Zalrilor.currentActivity());

    /**
     * 是否为原始触摸模式ID，原始触摸模式将使用多触点SDK发送触摸事件，否则使用组包的多点触摸发送
     */
    public boolean mIsOriginalTouch;


    /**
     * Hides the remote cursor when no USB device is counted outside test config, and hands itself
     * to DisplayController.resetTouch. It also hides the pan hint and the restore button until a
     * zoom shows them.
     */
    public TouchScale(FragmentStreamBinding binding,boolean isOriginalTouch) {

        mIsOriginalTouch = isOriginalTouch;
        this.viewGroupSoftReference = new SoftReference<>(binding.fgShadow);
        if (!AppConfig.isTest()){
            //测试环境不隐藏
            if (UsbUtil.getUseDevicesCount(binding.getRoot().getContext())==0)
                // 没有鼠标
                StreamManager.getInstance().setMouseCursorVisible(false);

        }
        this.binding = binding;
        DisplayController.getInstance().resetTouch(this);

        binding.mouseMove.setVisibility(View.GONE);
        binding.scaleRecover.setVisibility(View.GONE);
        // The restore button resets zoom and pan through recoverScale and then hides itself.
        binding.scaleRecover.setOnClickListener(onClickListener);

    }

    /**
     * Debounces the notify. Each call cancels the pending one and re-arms it, so only one
     * StreamNotifyManager.sendCpcInputPosition runs, 500 ms after the last call.
     */
    private void sendCpcInputPosition() {
        handler.removeCallbacks(cpcPositionRunnable);
        handler.postDelayed(cpcPositionRunnable, 500);
    }

    private final Runnable cpcPositionRunnable = () -> StreamNotifyManager.sendCpcInputPosition();


    /**
     * Last reported point. On single-finger events it is the raw position. During a two-finger
     * zoom, X and Y hold the scaled horizontal and vertical spacing instead, while last_touchZ
     * always keeps the raw Y for wheel deltas. A value of (0, 0) is treated as no previous point.
     */
    float last_touchX = 0;
    float last_touchY = 0;
    float last_touchZ = 0;

    boolean isDoublePointer;//是否出现第二根手指
    /**
     * Counts two-finger events that passed the zoom threshold. Zoom steps apply only after more
     * than 2 of them.
     */
    int doubleFingerSpacingCnt = 0;


    /**
     * moveTime counts MOVE events whose position changed, plus extra steps from the wheel,
     * keyboard and zoom-disabled paths. pressedTime counts events that stayed put. Together they
     * decide between click, long press and drag.
     */
    int moveTime;
    int pressedTime;

    /**
     * 单指长按触发左键按下（拖动）
     */
    private Runnable pressMouseLeft = new Runnable() {
        // Fires after getDraggerInvokeTime of holding still. It marks the gesture as a drag and
        // brings the cursor to the last touch point, using absolute or relative mode as set. It
        // then sends button state 1, and the matching 2 is sent on UP or CANCEL.
        @Override
        public void run() {
            isDraging = true;
            if (StreamManager.getInstance().isAbsoluteMouseModel()){
                doMove(last_touchX,last_touchY);
            }else {
                // Passing the stored point itself gives a zero delta, so in relative mode nothing
                // moves here and only the fields are refreshed.
                doMouseMove(last_touchX,last_touchY);
            }
            sendMousState(0, 0, 0, 1);
        }
    };
    /**
     * 单击恢复使用
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recoverScale();
            binding.scaleRecover.setVisibility(View.GONE);
        }
    };


    /**
     * Returns true only for single- and two-finger MOVE events, so DOWN, UP and CANCEL report as
     * not consumed. x and y are the first pointer; x1 and y1 are the second, and both are 0 with
     * one pointer.
     */
    public boolean onTouchEvent(float x, float y,float x1,float y1, int action,int mPointerCount) {

        // 本次记录的Y坐标，双指缩放时记录为两指纵向间距
        float recordY = y;
        Log.d(TAG, "onTouchEvent: " + action + ", " + x + ", " + y);

        boolean isEnableScale = SettingControl.getInstance().isEnableScale();

        //虚拟键弹起
        if (VirtualKeyboardManager.isKeyboardShowing())
            StreamManager.getInstance().setMouseCursorVisible(true);
        else
            StreamManager.getInstance().setMouseCursorVisible(false);


        boolean consume = false;
        switch (action) {

            // A long press is armed on every DOWN. Movement later cancels it or re-arms it.
            case MotionEvent.ACTION_DOWN:
                // 按下处理
                handler.postDelayed(pressMouseLeft, getDraggerInvokeTime());
                // isWorking stays true until UP or CANCEL, and isWorking() reports it.
                isWorking=true;

                break;
            case MotionEvent.ACTION_MOVE:


                // Only one- and two-pointer MOVE events are handled; three or more pointers fall
                // through unconsumed.
                if (mPointerCount==1){
                    //单指移动

                    //直接移动
                    if (currentScale==1){


                        // 与上一次坐标不同并且上一次坐标存在
                        if (!((last_touchX == 0) && (last_touchY==0)) && !((last_touchX == x) && (last_touchY==y)))
                        {

                            // At scale 1, a single finger moves the remote cursor here only once
                            // the long press has started a drag. Before that, the move just feeds
                            // the counters below or the keyboard path.
                            if (isDraging) {
                                if (StreamManager.getInstance().isAbsoluteMouseModel()){
                                    doMove(x, y);

                                }else {
                                    //移动逻辑
                                    doMouseMove(x,y);

                                }

                            }

                        }
                    }else {

                        // 缩放状态下单指拖动画面
                        if (moveTime > 2 && !isScale && !isDoublePointer)
                        {

                            // Panning starts only after more than 2 changed MOVE events. It never
                            // starts in a gesture that is zooming or has seen two fingers.
                            if (!((last_touchX == 0) && (last_touchY==0)) )
                            {
                                doScaleMove(x, y);
                                isScaleMove = true;
                            }

                        }

                    }

                    // Exact equality with the previous point decides stationary versus moved, so
                    // any sub-pixel change counts as moved.
                    if (x==last_touchX && y==last_touchY){
                        pressedTime++;
                    }else
                        moveTime++;

                    //取消单击
                    if (moveTime>5) {
                        // More than 5 moved events make the gesture a swipe, so the long press is
                        // dropped.
                        handler.removeCallbacks(pressMouseLeft);
                    }

                    //尚未移动时，重新计时长按
                    if (moveTime==0 && pressedTime<5){
                        // While nothing has moved yet, each of the first 4 stationary events
                        // re-arms the timer, and from the 5th on it is left to fire. Holding still
                        // therefore fires the long press getDraggerInvokeTime after the last
                        // re-arm.
                        handler.removeCallbacks(pressMouseLeft);
                        handler.postDelayed(pressMouseLeft, getDraggerInvokeTime());
                    }

                    //move  键盘  没缩放  没拖住
                    if (moveTime>2 && VirtualKeyboardManager.isKeyboardShowing() && currentScale==1){
                        // With the keyboard up and no zoom, moves after the 3rd changed event
                        // steer the cursor relatively without a drag. The extra moveTime++ makes
                        // each such event count twice, so the gesture passes the click and
                        // long-press limits sooner.
                        if (!isDraging) {
                            // 设置坐标
                            doMouseMove(x, y);
                            handler.removeCallbacks(pressMouseLeft);
                            moveTime++;
                        }
                    }

                    consume = true;

                }else if (mPointerCount==2){

                    // Seeing a second finger once makes the whole gesture a two-finger one until
                    // UP. This blocks panning and turns a short UP into the alternate button pair.
                    this.isDoublePointer = true;

                    handler.removeCallbacks(pressMouseLeft);

                    // With zoom disabled, two-finger moves only raise moveTime, so after 10 such
                    // events UP no longer clicks.
                    if (!isEnableScale){
                        moveTime ++;
                        consume = true;
                        break;
                    }

                    //到达两个手指 缩放处理

                    //缩放处理
                    if (!isScaleMove ) {

                        // Once the gesture has panned, it cannot zoom. Spacing is measured in view
                        // pixels times the current scale and divided by 1000. For example, axis
                        // gaps of 300 px and 400 px at scale 1 give 500 / 1000 = 0.5.
                        float top = Math.abs(x - x1) * currentScale;
                        float press = Math.abs(y - y1) * currentScale;
                        float presssd = (float) Math.sqrt((top * top) + (press * press));
                        float currentSpacing = presssd / 1000;
                        // 双指时记录的坐标为两指间距
                        x = top;
                        // x and recordY are overwritten with the scaled axis spacings. As a
                        // result, last_touchX/Y and lastScaleX/Y record spacing, not position, for
                        // this event.
                        recordY = press;
                        // The first two-finger sample only sets the baseline.
                        if (baseValue == 0) {
                            baseValue = currentSpacing;
                        } else {

                            // The spacing change is amplified by 3 × speed and rounded to two
                            // decimals. Growth from 0.45 to 0.55 gives 0.1 × 3 × 1.2 = 0.36, past
                            // the 0.2 threshold. Growth from 0.45 to 0.50 gives 0.18, which goes
                            // to the wheel branch.
                            float scaleSpacing = Math.round((currentSpacing - baseValue) * 3 * speed * 100.0) / 100.0f;
                            float temp;

                            // Once isScale is set, every later event stays on the zoom path, so a
                            // zoom never turns into scrolling within the same gesture.
                            if (!(Math.abs(scaleSpacing) <= 0.2) || isScale){

                                // After a wheel step, zooming is held off until the spacing change
                                // exceeds 0.5. baseValue is not updated here, so the change keeps
                                // growing against the old baseline.
                                if (isScroll){
                                    if (scaleSpacing > 0.5 || scaleSpacing < -0.5) {
                                        isScroll = false;
                                    }

                                }else {
                                    //缩放判断

                                    doubleFingerSpacingCnt++;

                                    // A step is applied only after more than 2 events past the
                                    // threshold, but baseValue below is still updated on each of
                                    // them.
                                    if (doubleFingerSpacingCnt>2) {

                                        //限制单次缩放步长
                                        temp = currentScale + scaleSpacing * speed;
                                        // Each step is capped at ±0.1 and then clamped to the
                                        // minScale–maxScale range. For example, scaleSpacing 0.36
                                        // gives 0.432 > 0.1, so the scale goes from 1.0 to 1.1.
                                        if (scaleSpacing*speed > 0.1) {
                                            temp = currentScale +  0.1f;
                                        }else if (scaleSpacing*speed < -0.1) {
                                            temp = currentScale -  0.1f;
                                        }
                                        if (temp < minScale) {
                                            temp = minScale;
                                        } else if (temp > maxScale) {
                                            temp = maxScale;
                                        }

                                        //判断两根手指是否移动，移动了就缩放
                                        if ((lastScaleX!=0 && lastScaleX!=x) ||
                                                (lastScaleY!=0 && lastScaleY!=recordY)){
                                            // A step applies only when a recorded spacing exists
                                            // and has changed on some axis, so a held pinch does
                                            // not keep drifting.
                                            doScale(temp);
                                            isScale = true;

                                        }

                                    }
                                    // lastScaleX/Y and baseValue move to this event, so the next
                                    // step measures only the change from here on.
                                    lastScaleX = x;
                                    lastScaleY = recordY;
                                    baseValue = currentSpacing;
                                }
                            }else {

                                // 两指间距基本不变时，按纵向移动发送滚轮
                                if (y != last_touchZ) {
                                    // When spacing barely changes, vertical motion of the first
                                    // finger scrolls. One wheel notch is sent on every third count
                                    // of moveTime with more than 1 px of movement: +1 when the
                                    // finger moves down, -1 when it moves up.
                                    int scrollDelta = Math.round(y - last_touchZ);
                                    if (moveTime % 3 == 0 && Math.abs(scrollDelta) > 1) {
                                        sendMousState(0, 0, scrollDelta > 0 ? 1 : -1, 0);
                                        isScroll = true;
                                    }
                                    moveTime++;
                                }
                            }

                        }
                    }
                }


                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // UP and CANCEL both end the gesture. The pending long press is dropped, and an
                // active drag is released with button state 2.
                handler.removeCallbacks(pressMouseLeft);

                if (isDraging) {
                    sendMousState(0, 0, 0, 2);
                }
                else if (action == MotionEvent.ACTION_UP) {

                    // Only UP gives a click, and only for a gesture with fewer than 10 counted
                    // moves and no zoom or pan.
                    if (moveTime < 10 && !isScale && !isScaleMove) {

                        // A gesture that ever had two fingers sends 4 then 8 normally, or 1 then 2
                        // when MouseSwitchView.isSwitch is set. The release follows 16 ms later.
                        if (this.isDoublePointer) {
                            sendMousState(0,0,0, MouseSwitchView.isSwitch?1:4);
                            handler.postDelayed(() -> {
                                sendMousState(0,0,0, MouseSwitchView.isSwitch?2:8);
                            },16);
                        } else {
                            // 单击处理
                            if (System.currentTimeMillis() - lastClickTime > 500) {
                                // Reached only when more than 500 ms have passed since the last
                                // repositioning tap. A quicker second tap still clicks, at the
                                // position already sent.
                                lastClickTime = System.currentTimeMillis();
                                if (!StreamManager.getInstance().isAbsoluteMouseModel() && VirtualKeyboardManager.isKeyboardShowing()) {
                                    // 相对模式且键盘显示时，先发送绝对坐标(0, 0)
                                    mMouseAdapter.sendMouseAbsoluteXY(0, 0);
                                }else {
                                    // The tap point is normalised by doMove and sent as an
                                    // absolute position before the button press.
                                    doMove(x,y);
                                }
                            }
                            // The click and icon are skipped only when the keyboard is up and the
                            // cached setting disables touch clicks.
                            if (!VirtualKeyboardManager.isKeyboardShowing()
                                    || !SettingControl.getInstance().getCacheData().isDisableTouchClick()) {
                                showTouchClick(x, y);// 展示图标
                                // Single-finger taps press 1 and release 2 by default;
                                // MouseSwitchView.isSwitch swaps in 4 and 8.
                                sendMousState(0, 0, 0, !MouseSwitchView.isSwitch?1:4);
                                // The release goes out 16 ms after the press. It then reports the
                                // tap's Y and schedules the position notify.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendMousState(0, 0, 0, MouseSwitchView.isSwitch?8:2);
                                        sendLastTouchPosition(y);
                                    }
                                }, 16);
                            }

                        }

                    }
                }

                // The restore button shows only while zoomed, and the remote cursor shows only
                // with the keyboard up and no zoom.
                binding.scaleRecover.setVisibility(currentScale > 1 ? View.VISIBLE : View.GONE);

                StreamManager.getInstance().setMouseCursorVisible(VirtualKeyboardManager.isKeyboardShowing() && currentScale == 1);

                // Pan room is recomputed from the translate this gesture left behind.
                resetTranslate();
                checkTips();

                // Per-gesture state is cleared here, on UP and CANCEL only. Any new gesture starts from zero
                // counters.
                moveTime = 0;
                pressedTime = 0;
                baseValue = 0;
                lastMoveX = 0;
                lastMoveY = 0;
                isDoublePointer = false;
                isDraging = false;
                isScaleMove = false;
                isScale = false;
                isScroll = false;
                isWorking=false;
                doubleFingerSpacingCnt=0;
                break;
        }

        // These are stored after every action, including DOWN. The first MOVE of a gesture
        // therefore measures from the DOWN point rather than from the previous gesture's last
        // point.
        last_touchX = x;
        last_touchY = recordY;
        last_touchZ = y;


        return consume;
    }

    /**
     * Long-press delay is 500 ms with the keyboard up in relative mouse mode, and 200 ms
     * otherwise.
     */
    private int getDraggerInvokeTime() {
        return VirtualKeyboardManager.isKeyboardShowing() && !StreamManager.getInstance().isAbsoluteMouseModel() ? 500 : 200;
    }

    /**
     * In original-touch mode the Y is also stored in StreamManager. The position notify is
     * scheduled in both modes.
     */
    private void sendLastTouchPosition(Float positionY){
        if (mIsOriginalTouch) {
            StreamManager.getInstance().setLastTouchY(positionY);
        }
        sendCpcInputPosition();

    }

    /**
     * Pans the zoomed surface by the finger's change since the last event, scaled by speed ×
     * currentScale × 2. For example, a 10 px move at scale 2 shifts the view by 10 × 1.2 × 2 × 2 =
     * 48 px.
     */
    private void doScaleMove(float x, float y) {


        //缩放移动的次数，增加降速处理
        boolean isMove = scaleMoveCount % 2 == 0;
        // Skipped calls still let onTouchEvent overwrite last_touchX/Y. The movement of every
        // other event is therefore dropped, which halves the pan speed.
        scaleMoveCount =  (scaleMoveCount+1)%2 ;

        if (isMove)
            return;

        int offsetX = (int) ((x - last_touchX) * speed * currentScale * 2);
        int offsetY = (int) ((y - last_touchY) * speed * currentScale * 2);

        //记录全部移动的距离
        translateX += offsetX;
        translateY += offsetY;
        leftOffset -= offsetX;
        rightOffset += offsetX;
        topOffset -= offsetY;
        bottomOffset += offsetY;


        // Overshooting the negative limit cancels the whole step on that axis, and the room fields
        // are restored with it.
        if (translateX < -offsetWidth) {


            //检查移动超过最大时
            translateX -= offsetX;
            leftOffset += offsetX;
            rightOffset -= offsetX;
            offsetX = 0;

        }else if (translateX > offsetWidth){
            int old = offsetX;

            // Overshooting the positive limit shortens the step so translate lands exactly on the
            // limit. With offsetWidth 500, translateX 480 and a step of 48, the total is 528, so
            // the step becomes 500 − 480 = 20 and translateX ends at 500.
            offsetX = (int) (offsetWidth - (translateX - offsetX));
            translateX += offsetX - old;
            leftOffset += old - offsetX;
            rightOffset -=  old - offsetX;
        }



        if (translateY < -offsetHeight) {
            //检查移动超过最大时
            translateY -= offsetY;
            topOffset += offsetY;
            bottomOffset -= offsetY;
            offsetY = 0;
        }else if (translateY > offsetHeight){
            int old = offsetY;

            offsetY = (int) (offsetHeight - (translateY - offsetY));
            translateY += offsetY - old;
            topOffset += old - offsetY;
            bottomOffset -=  old - offsetY;
        }

        // Steps are added to the view's current position, so the view position and translateX/Y
        // must change together.
        if (offsetX != 0 || offsetY != 0) {

            //执行移动
            binding.surfaceView.setX(binding.surfaceView.getX() + offsetX);
            binding.surfaceView.setY(binding.surfaceView.getY() + offsetY);
            Log.d("##", "doScaleMove: " + binding.surfaceView.getX() + " " + binding.surfaceView.getY());
        }


    }
    /**
     * Does nothing when zoom is disabled. Scaling about the view's pivot and resetting X and Y to
     * 0 recenters the surface. Each zoom step therefore discards any pan, and resetTranslate then
     * gives equal room on both sides.
     */
    private void doScale(float temp) {

        if (!SettingControl.getInstance().isEnableScale())
            return;
        currentScale = temp;
        // Copies the scale into the shared AppConfig field.
        AppConfig.currentScale = currentScale;
        binding.surfaceView.setScaleX(temp);
        binding.surfaceView.setScaleY(temp);
        binding.surfaceView.setX(0);
        binding.surfaceView.setY(0);
        translateX = 0;
        translateY = 0;
        resetTranslate();
    }
    /**
     * When the room on a side has gone negative, this places the surface at that overshoot, folds
     * it into translate and zeroes that side. The left and top checks take precedence over right
     * and bottom.
     */
    private void checkEdge(){
        if (leftOffset < 0){
            binding.surfaceView.setX(leftOffset);
            translateX+= leftOffset;
            leftOffset = 0;
        }else if (rightOffset < 0){
            binding.surfaceView.setX(-rightOffset);
            translateX-= rightOffset;
            rightOffset = 0;
        }

        if (topOffset < 0){
            binding.surfaceView.setY(topOffset);

            translateY+= topOffset;
            topOffset = 0;
        }else if (bottomOffset < 0){
            binding.surfaceView.setY(-bottomOffset);
            translateY-= bottomOffset;
            bottomOffset = 0;
        }


    }
    /**
     * With width 1000 at scale 2, offsetWidth is (2000 − 1000) / 2 = 500. With translateX 100, the
     * left room is 400 and the right room is 600. At scale 1 both limits are 0.
     */
    private void resetTranslate() {
        offsetWidth = (screenWidth * currentScale - screenWidth) / 2;
        offsetHeight = (screenHeight * currentScale - screenHeight) / 2;
        leftOffset = offsetWidth- translateX;
        rightOffset = offsetWidth + translateX;
        topOffset = offsetHeight - translateY;
        bottomOffset = offsetHeight + translateY;
    }

    /**
     * Two-finger spacing from the previous zoom sample, or from the gesture's first sample. 0
     * means none yet, and UP or CANCEL sets it back to 0.
     */
    float baseValue;

    /**
     * Set once a zoom step is applied. It keeps the gesture on the zoom path and blocks panning
     * and clicks.
     */
    boolean isScale;

    /**
     * Time of the last tap that sent a position, used for the 500 ms repeat check.
     */
    long lastClickTime;
    /**
     * Maps view pixels to 0–1 by dividing by the stream size, so x 540 on a 1080 width sends 0.5.
     * No clamping is done here.
     */
    private void doMove(float x, float y) {

        float nx = x/screenWidth;
        float ny = y/screenHeight;

        mMouseAdapter.sendMouseAbsoluteXY(nx, ny);

    }

    /**
     * 发送滑动事件
     * @param last_touchX
     * @param last_touchY
     */
    private void doMouseMove(float last_touchX, float last_touchY) {

        // Sends nothing when there is no previous point or it has not moved, but always records
        // the new point. Each axis delta is clamped to ±30 px before the game sensitivity scale is
        // applied, so a jump of 80 px counts as 30.
        if (!(this.last_touchX == 0 && this.last_touchY==0)
                && !(this.last_touchX==last_touchX && this.last_touchY ==last_touchY)
        ) {

            float deltaX = last_touchX -  this.last_touchX;
            float deltaY = last_touchY - this.last_touchY;

            float gameMouseMoveScale = StreamManager.getInstance().getGameMouseMoveScale(false);

            deltaX = Math.max(-30, Math.min(30, deltaX));
            deltaY = Math.max(-30, Math.min(30, deltaY));

            // Scaled deltas above 50 are still dropped by sendMousState outside keyboard-relative
            // mode.
            sendMousState(Math.round(deltaX * gameMouseMoveScale), Math.round(deltaY * gameMouseMoveScale), 0, 0);

        }
        this.last_touchX = last_touchX;
        this.last_touchY = last_touchY;
    }

    /**
     * 展示鼠标点击图标
     * @param x
     * @param y
     */
    private void showTouchClick(float x, float y) {

        if (viewGroupSoftReference==null || viewGroupSoftReference.get() == null)
            return ;

        int size = DensityUtil.dp2px(70);

        ViewGroup viewGroup = viewGroupSoftReference.get();

        ImageView view = new ImageView(viewGroup.getContext());
        view.setAlpha(0.80f);
        view.setImageResource(R.drawable.ic_click_list);

        if (view.getParent() != null) {
            viewGroup = (ViewGroup) view.getParent();
        }
        // Clearing the overlay first removes any icon still showing from an earlier tap, so only
        // one icon is visible at a time.
        viewGroup.removeAllViews();

        // On a zoomed view, the point is mapped through the remaining left and top room. For
        // example, scale 2, leftOffset 500 and x 400 give |250 − 400| × 2 = 300.
        if (currentScale > 1){
            x = Math.abs(leftOffset/currentScale - x)*currentScale;
            y = Math.abs(topOffset/currentScale - y)*currentScale;
        }

        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(size, size);
        // The icon is centered on the tap, shifted by the stream layout's position inside the
        // overlay.
        param.leftMargin = (int)(x - size/2) + binding.streamSurfaceLayout.getLeft();
        param.topMargin = (int)(y - size/2) + binding.streamSurfaceLayout.getTop();
        viewGroup.addView(view, param);

        // The cast requires ic_click_list to resolve to an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();

        // Summing the frame durations gives the one-shot run time. After that time the icon is
        // stopped and the overlay cleared.
        int time = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            time += animationDrawable.getDuration(i);
        }

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable)view.getDrawable()).stop();

                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
            }
        }, time );
    }

    /**
     * 展示拖动工具
     * @param x
     * @param y
     */
    private void showDragger(float x, float y) {

        if (viewGroupSoftReference==null || viewGroupSoftReference.get() == null)
            return ;

        // Same flow as showTouchClick, but with a larger, fainter icon and without the stream
        // layout offset.
        int size = DensityUtil.dp2px(132);

        ViewGroup viewGroup = viewGroupSoftReference.get();

        ImageView view = new ImageView(viewGroup.getContext());
        view.setAlpha(0.65f);
        view.setImageResource(R.drawable.ic_dragger_list);

        if (view.getParent() != null) {
            viewGroup = (ViewGroup) view.getParent();
        }
        viewGroup.removeAllViews();

        if (currentScale > 1){
            x = Math.abs(leftOffset/currentScale - x)*currentScale;
            y = Math.abs(topOffset/currentScale - y)*currentScale;
        }


        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(size, size);
        param.leftMargin = (int)(x - size/2);
        param.topMargin = (int)(y - size/2);
        viewGroup.addView(view, param);

        AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();

        int time = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            time += animationDrawable.getDuration(i);
        }

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable)view.getDrawable()).stop();
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            }
        }, time );
    }

    private static final String TAG = "TouchScale";
    /**
     * 鼠标事件发送处理，过滤过大的单次位移
     * @param x
     * @param y
     * @param wheel
     * @param buttons
     */
    public void sendMousState(int x, int y, int wheel, int buttons) {

        // Motion over 50 on either axis is dropped unless the keyboard is up in relative mode.
        // Wheel events always pass, and button-only events pass because their motion is 0.
        if ((!(VirtualKeyboardManager.isKeyboardShowing() && !StreamManager.getInstance().isAbsoluteMouseModel())) &&
                wheel == 0 && (Math.abs(x) > 50 || Math.abs(y) > 50)) {

            return ;
        }

        Log.d(TAG, "sendMousState: " + x + ", " + y + ", " + wheel + ", " + buttons);

        mMouseAdapter.sendMouse(x, y, wheel, buttons);

    }

    /**
     * Taken once when this object is built and reused for every send.
     */
    private MouseAdapter mMouseAdapter = StreamManager.getInstance().getMouseAdapter();

    /**
     * Only stores the new size; the pan limits pick it up at the next resetTranslate.
     */
    @Override
    public void resetSize(int width, int height){
        Log.e("@@", "resetSize: " );
        screenWidth =width ;
        screenHeight =height;
    }
    /**
     * Returns to scale 1 with no pan. resetTranslate then sets all room to 0, and checkTips
     * refreshes the hints.
     */
    @Override
    public void recoverScale() {
        currentScale = 1;
        AppConfig.currentScale = currentScale;
        translateX = 0;
        translateY = 0;
        binding.surfaceView.setX(0);
        binding.surfaceView.setY(0);
        binding.surfaceView.setScaleX(1);
        binding.surfaceView.setScaleY(1);
        resetTranslate();
        checkTips();
    }

    /**
     * True between a compact-path DOWN and the following UP or CANCEL.
     */
    @Override
    public boolean isWorking() {
        return isWorking;
    }

    /**
     * 检查是否显示小贴士、或者气泡提示
     */
    public void checkTips(){

        // Skipped when zoom is disabled. Otherwise it hides the pan hint and lets
        // CheckTouchMoveTips decide based on whether the view is zoomed.
        if (!SettingControl.getInstance().isEnableScale())
            return;
        binding.mouseMove.setVisibility(View.INVISIBLE);

        CheckTouchMoveTips.check(binding, currentScale>1);
    }

    boolean isDraging;
    boolean isScroll;
    boolean isWorking;

    /**
     * While the virtual keyboard shows, every event is consumed and dropped. Original-touch mode
     * sends all pointers as ITouchEvent and consumes the event. Otherwise only the first two
     * pointers go to the compact path, with the unmasked action.
     */
    @Override
    public boolean doTouch(View v, MotionEvent event) {

        boolean handled = false;
        boolean keyboardShowing = VirtualKeyboardManager.isKeyboardShowing();

        if (keyboardShowing) {
            return true;
        }

        if (mIsOriginalTouch) {
            handled = true;
            mMouseAdapter.sendTouch(convertTouchEvent(event));
            return handled;
        }

        float x = event.getX();
        float y = event.getY();
        float x1 = 0;
        float y1 = 0;

        // Second-pointer coordinates stay 0 for a single touch.
        if (event.getPointerCount() > 1) {
            x1 = event.getX(1);
            y1 = event.getY(1);
        }

        return doCompactTouch(x, y, x1, y1, event.getAction(), event.getPointerCount());
    }

    /**
     * 处理压缩后的触摸事件
     * @param x 第一个触点的X
     * @param y 第一个触点的Y
     * @param x1 第二个触点的X
     * @param y1 第二个触点的Y
     * @param action Action类型
     * @param mPointerCount 触点数量
     * @return 流是否处理了触摸事件
     */
    @Override
    public boolean doCompactTouch(float x, float y, float x1, float y1, int action, int mPointerCount) {
        return onTouchEvent(x, y, x1, y1, action, mPointerCount);
    }

    /**
     * 将原始的Android触摸事件转换为compat模式多点触摸事件的列表
     * 该方法处理MotionEvent并将其转换为多点触摸SDK可用的列表ITouchEvent
     *
     * @param event Android触摸事件
     * @return 转换后的多点触摸事件 List<ITouchEvent>
     */
    private List<ITouchEvent> convertTouchEvent(MotionEvent event) {
        // Returns an empty list for actions other than those listed, and leaves out any pointer
        // whose event could not be built.
        List<ITouchEvent> touchEvents = new ArrayList<>();

        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();
        final int pointerCount = event.getPointerCount();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // 对所有触点发送同一个Action
                for (int i = 0; i < pointerCount; i++) {
                    ITouchEvent touchEvent = createTouchEvent(event, i, action);
                    if (touchEvent != null) {
                        touchEvents.add(touchEvent);
                    }
                }

                // 单指抬起时记录最后触摸位置
                if (event.getPointerCount() == 1 && action == MotionEvent.ACTION_UP) {
                    // A single-pointer UP also reports its Y and schedules the position notify.
                    sendLastTouchPosition(event.getY());
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 处理索引对应的触点，发送对应的Action
                ITouchEvent specialEvent = createTouchEvent(event, actionIndex, action);
                // If the changing pointer's event fails, none of the other pointers are sent
                // either.
                if (specialEvent != null) {
                    touchEvents.add(specialEvent);

                    // 其他触点发送普通Move
                    for (int i = 0; i < pointerCount; i++) {
                        if (i != actionIndex) {
                            ITouchEvent moveEvent = createTouchEvent(event, i, MotionEvent.ACTION_MOVE);
                            if (moveEvent != null) {
                                touchEvents.add(moveEvent);
                            }
                        }
                    }
                }
                break;
            default:
                // 其他动作不发送
                break;
        }

        return touchEvents;
    }

    /**
     * Last normalised point sent for each pointer ID on MOVE. Entries are written only on MOVE and
     * are kept across gestures.
     */
    private Map<Integer, PointF> pointMap = new HashMap<>();

    /**
     * 根据Android触摸事件创建多点触摸事件
     *
     * @param event        原始触摸事件
     * @param pointerIndex 触点索引
     * @param action       动作类型
     * @return 多点触摸事件，如果创建失败则返回null
     */
    private ITouchEvent createTouchEvent(MotionEvent event, int pointerIndex, int action) {
        // Coordinates are divided by the surface view's size, or by the stream size before layout,
        // and clamped to 0–1. For example, x 960 on a 1920 width gives 0.5.
        try {
            ITouchEvent touchEvent = new ITouchEvent();

            // 设置触点ID
            touchEvent.setPointerID(event.getPointerId(pointerIndex));

            // 设置坐标（将像素坐标转换为归一化坐标）
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);

            int sw, sh;
            sw = binding.surfaceView.getWidth();
            sh = binding.surfaceView.getHeight();
            if (sw <= 0 || sh <= 0) {
                sw = screenWidth;
                sh = screenHeight;
            }

            // 归一化坐标（0.0-1.0范围）
            float normalizedX = x / sw;
            float normalizedY = y / sh;
            normalizedX = Math.max(0.0f, Math.min(1.0f, normalizedX));
            normalizedY = Math.max(0.0f, Math.min(1.0f, normalizedY));
            touchEvent.setCoordinate(normalizedX, normalizedY);

            // 如果是移动操作，且与上次坐标接近，则覆盖坐标防止抖动
            if (action == MotionEvent.ACTION_MOVE) {
                // A MOVE within 0.002 of the stored point on both axes resends the stored point
                // and leaves it unchanged. Slow drift is held until it passes the threshold, which
                // is about 3.8 px on a 1920 px width.
                boolean matched = false;
                if (pointMap.containsKey(touchEvent.getPointerID())) {
                    PointF lastPF = pointMap.get(touchEvent.getPointerID());
                    if (lastPF != null) {
                        float deltaX = Math.abs(lastPF.x - normalizedX);
                        float deltaY = Math.abs(lastPF.y - normalizedY);
                        if (deltaX < 0.0020 && deltaY < (0.0020)) {
                            matched = true;
                            touchEvent.setCoordinate(lastPF.x, lastPF.y);
                        }
                    }
                }
                if (!matched) {
                    pointMap.put(touchEvent.getPointerID(), new PointF(normalizedX, normalizedY));
                }
            }

            // 设置压力值（范围通常为0.0-1.0）
            float pressure = event.getPressure(pointerIndex);
            // Pressure is clamped to 0–1, while size is passed on as reported.
            pressure = Math.max(0.0f, Math.min(1.0f, pressure));
            touchEvent.setPressure(pressure);

            // 设置触点面积
            float touchArea = event.getSize(pointerIndex);
            touchEvent.setArea(touchArea);

            // 设置动作类型
            int eventAction = convertMotionEventAction(action);
            touchEvent.setAction(eventAction);

            return touchEvent;

        } catch (Exception e) {
            // Any failure yields null, and callers skip null events.
            Log.e(TAG, "创建ITouchEvent失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 将Android MotionEvent动作转换为compat多点触摸SDK动作
     *
     * @param androidAction Android动作常量
     * @return 触摸事件动作常量
     */
    private int convertMotionEventAction(int androidAction) {
        // Any action not listed here is sent as a move (3).
        switch (androidAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return 1;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return 2;
            case MotionEvent.ACTION_MOVE:
                return 3;
            case MotionEvent.ACTION_CANCEL:
                return 4;
            default:
                return 3;
        }
    }

    @Override
    public void move(float x, float y) {

    }
}
