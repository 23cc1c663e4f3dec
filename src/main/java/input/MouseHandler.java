/*
 * Converts Android mouse events into button, wheel and movement calls on a MouseAdapter registered
 * with the StreamSDK singleton. The three released flags are shared by the key path and the
 * button-state path, so a button pressed through either is not pressed again until released. lastX
 * and lastY hold the previous pointer position for absolute events, with (0, 0) meaning none
 * recorded yet. Every motion path returns false, so motion is never reported as consumed; key
 * events return true only for the Back and Menu keys.
 */
package input;

import android.os.Build;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvavik.cloudgame.StreamSDK;
import com.dorvavik.utils.LogUtils;

import gamepad.MouseAdapter;

public class MouseHandler extends InputHandler{
    public boolean leftReleased = true;
    public boolean rightReleased = true;
    public boolean middleReleased = true;
    /**
     * A real position of exactly (0, 0) looks the same as the unset state, so the next absolute
     * move from there only records the position.
     */
    public float lastX = 0, lastY = 0;
    public MouseAdapter mouseAdapter = new MouseAdapter();
    public boolean swapAxes = false;

    public MouseHandler() {
        StreamSDK.getInstance().setMouseAdapter(mouseAdapter);

        // Axis swapping is turned on only for one exact Build.BOARD and Build.DEVICE pair; on it
        // relative movement is rotated as handled in handleMotionEvent.
        if (Build.BOARD.equals("ums9620_2h10") && Build.DEVICE.equals("P720P01")) {
            swapAxes = true;
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent ev) {
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            return sendKey(ev.getKeyCode(), true);
        } else {
            return sendKey(ev.getKeyCode(), false);
        }
    }

    /**
     * For relative-mouse events each sample is a movement amount, so summing the current and all
     * batched historical X values gives the total movement the event carries; for example history
     * 2 and 3 with current 4 yields 9.
     */
    public final float accumulateX(MotionEvent motionEvent){
        float value=motionEvent.getX();
        for (int i=0;i<motionEvent.getHistorySize();i++){
            value+=motionEvent.getHistoricalX(i);
        }
        return value;
    }

    public final float accumulateY(MotionEvent motionEvent){
        float value=motionEvent.getY();
        for (int i=0;i<motionEvent.getHistorySize();i++){
            value+=motionEvent.getHistoricalY(i);
        }
        return value;
    }

    /**
     * 按钮点击处理
     */
    public final void handleButtonState(MotionEvent motionEvent)
    {
        // Press events send only buttons now held that were marked released; release events send
        // only buttons no longer held that were marked pressed, so repeated events send no
        // duplicate presses or releases.
        int mouseAction = motionEvent.getAction();
        switch (mouseAction) {
            case MotionEvent.ACTION_BUTTON_PRESS:
                if (motionEvent.isButtonPressed(MotionEvent.BUTTON_PRIMARY) && this.leftReleased) {
                    LogUtils.LOGDHighFreq("MouseInputDevice ", "sendkeyByButtonState ACTION_BUTTON_PRESS sendMouseLeftKey true");
                    mouseAdapter.sendMouseLeftKey(true);
                    this.leftReleased = false;
                }

                // Either the secondary or the stylus secondary button counts as the right button.
                if ((motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY) || motionEvent.isButtonPressed(MotionEvent.BUTTON_STYLUS_SECONDARY)) && this.rightReleased) {
                    LogUtils.LOGDHighFreq("MouseInputDevice ", "sendkeyByButtonState ACTION_BUTTON_PRESS sendMouseRightKey true");
                    mouseAdapter.sendMouseRightKey(true);
                    this.rightReleased = false;
                }

                if (motionEvent.isButtonPressed(MotionEvent.BUTTON_TERTIARY) && this.middleReleased) {
                    mouseAdapter.sendMouseMiddleKey(true);
                    this.middleReleased = false;
                }
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                if (!motionEvent.isButtonPressed(MotionEvent.BUTTON_PRIMARY) && !this.leftReleased) {
                    LogUtils.LOGDHighFreq("MouseInputDevice ", "sendkeyByButtonState ACTION_BUTTON_RELEASE sendMouseLeftKey false");
                    mouseAdapter.sendMouseLeftKey(false);
                    this.leftReleased = true;
                }

                if ((!motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY) || motionEvent.isButtonPressed(MotionEvent.BUTTON_STYLUS_SECONDARY)) && !this.rightReleased) {
                    LogUtils.LOGDHighFreq("MouseInputDevice ", "sendkeyByButtonState ACTION_BUTTON_RELEASE sendMouseRightKey false");
                    mouseAdapter.sendMouseRightKey(false);
                    this.rightReleased = true;
                }

                if (!motionEvent.isButtonPressed(MotionEvent.BUTTON_TERTIARY) && !this.middleReleased) {
                    mouseAdapter.sendMouseMiddleKey(false);
                    this.middleReleased = true;
                }
        }

    }

    public final boolean sendKey(int keyCode, boolean down) {
        switch (keyCode) {
            // Back maps to the right button and Menu to the middle one; a press is ignored while
            // that button is already down, but a release is always sent and resets the flag.
            case KeyEvent.KEYCODE_BACK:
                //mouseRight
                if (down) {
                    if (this.rightReleased) {
                        mouseAdapter.sendMouseRightKey(down);
                        this.rightReleased = false;
                    }
                } else {
                    mouseAdapter.sendMouseRightKey(down);
                    this.rightReleased = true;
                }

                break;
            case KeyEvent.KEYCODE_MENU:
                //mouseMid
                if (down) {
                    if (this.middleReleased) {
                        mouseAdapter.sendMouseMiddleKey(true);
                        this.middleReleased = false;
                    }
                } else {
                    mouseAdapter.sendMouseMiddleKey(false);
                    this.middleReleased = true;
                }

                break;
            default:
                // Any other key is logged and returned as not handled.
                Log.d("mouseKeyState", "unknow:" + keyCode);
                return false;
        }

        return true;
    }

    /**
     * 鼠标事件处理
     * @param motionEvent 事件
     * @return 布尔
     */
    @Override
    public boolean handleMotionEvent(MotionEvent motionEvent)
    {
        // Below Android 8.0, down, up and move actions are treated as a left button and pointer
        // drag; move deltas need a previous position, so the first move only records it and then
        // falls into the general branches, where nothing more happens unless the source is
        // relative.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {
                LogUtils.LOGD2File("MouseInputDevice ","<8.0 sendMouseLeftKey true: ");
                mouseAdapter.sendMouseLeftKey(true);
                return false;
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            {
                LogUtils.LOGD2File("MouseInputDevice ","<8.0 sendMouseLeftKey false: ");
                mouseAdapter.sendMouseLeftKey(false);
                return false;
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            {
                if (lastX != 0 || lastY != 0){
                    // Deltas are truncated toward zero: lastX 100.0 and a new X of 103.7 give
                    // moveX 3.
                    int moveX = (int) (motionEvent.getX() - lastX);
                    int moveY = (int) (motionEvent.getY() - lastY);

                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();

                    LogUtils.LOGD2File("MouseInputDevice ", "<8.0 sendMouseXY ");
                    mouseAdapter.sendMouseXY(moveX,moveY);
                    return false;
                }

                // First move only records the position and goes on to the general handling below
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
            }
        }
        if((motionEvent.getAction() == MotionEvent.ACTION_BUTTON_PRESS) || (motionEvent.getAction() == MotionEvent.ACTION_BUTTON_RELEASE))
        {
            handleButtonState(motionEvent);
            return false;
        }
        else if(motionEvent.getAction() == MotionEvent.ACTION_SCROLL)
        {
            // Only the sign of the vertical scroll is used: any negative value sends -120, and
            // zero or positive sends 120, one notch per event whatever the magnitude.
            float mouseScrollValue=motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if (mouseScrollValue<0){
                mouseAdapter.sendMouseWheel(-120);
            }else{
                mouseAdapter.sendMouseWheel(120);
            }
            return false;
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE)
        {
            if (lastX == 0 && lastY == 0){
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                return false;
            }

            int moveX = (int) (motionEvent.getX() - lastX);
            int moveY = (int) (motionEvent.getY() - lastY);

            lastX = motionEvent.getX();
            lastY = motionEvent.getY();

            mouseAdapter.sendMouseXY(moveX,moveY);
            return false;
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {

            // Relative events are sent as the summed movement, not a difference from lastX and
            // lastY, though those are still updated and truncated to whole numbers.
            if (motionEvent.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE){
                if (!swapAxes) {
                    float xV = accumulateX(motionEvent);
                    float yV = accumulateY(motionEvent);
                    mouseAdapter.sendMouseXY((int) xV, (int) yV);

                    lastX = (int) motionEvent.getX();
                    lastY = (int) motionEvent.getY();
                } else {

                    float xV = accumulateX(motionEvent);
                    float yV = accumulateY(motionEvent);

                    // With swapped axes the movement is rotated: summed x 5 and y 2 send (-2, 5),
                    // and lastX stores the Y value.
                    mouseAdapter.sendMouseXY((int) -yV, (int) xV);
                    lastX = (int) motionEvent.getY();
                    lastY = (int) motionEvent.getX();
                }
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                if (lastX == 0 && lastY == 0){
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    return false;
                }

                // From 8.0 up, absolute moves are differences from a stored position that was
                // truncated to an int, so lastX stored as 100 from 100.6 and a new X of 103.2 give
                // moveX 3.
                int moveX = (int) (motionEvent.getX() - lastX);
                int moveY = (int) (motionEvent.getY() - lastY);

                lastX = (int) motionEvent.getX();
                lastY = (int) motionEvent.getY();
                mouseAdapter.sendMouseXY(moveX,moveY);
            }
        }
        return false;
    }
}
