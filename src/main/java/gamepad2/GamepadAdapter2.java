/*
 * Translates raw gamepad button and axis events into one packed controller state and forwards it
 * to StreamSDK.onGamepadEvent. handleButton maps each button to a bit flag, and handleAxis scales
 * stick and trigger values; both first offer the event to the optional listener, whose reply can
 * suppress or replace the value, and then call setButtonBit, setTriggers, setLeftStick or
 * setRightStick. Those setters snapshot the controller's shared state, change it, and send it
 * through dispatchState only when it differs from the snapshot. resetGamepad clears every field
 * and always sends a final zeroed state.
 */
package gamepad2;

import app.mapping.GameController;
import app.mapping.GamepadInput.ButtonCode;
import app.mapping.GamepadInput.ElementCode;
import com.dorvavik.cloudgame.StreamSDK;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;
import com.dorvavik.utils.LogUtils;
import gamepad.GamepadState;
import input.GamepadListener;

public class GamepadAdapter2 {

    private static final String TAG = "SdlGamePadAdapter ";

    /**
     * Optional hook that every call site checks for null, so with no listener set, events keep
     * their default mapping and add or remove notifications are dropped.
     */
    public GamepadListener listener;

    /**
     * Replacing the listener takes effect from the next event, and passing null brings back the
     * default mapping.
     */
    public void setListener(GamepadListener gamepadListener){
        listener = gamepadListener;
    }

    /**
     * Only forwards to the listener; no controller state is touched or dispatched here.
     */
    public void notifyGamepadRemoved(int instanceId){
        if(listener !=null){
            listener.onGamepadRemoved(instanceId);
        }
    }

    public void notifyGamepadAdded(int instanceId){
        if(listener !=null){
            listener.onGamepadAdded(instanceId);
        }
    }

    /**
     * 标准化轴值，将输入值转换到标准范围 [-32767, 32767]
     *
     * @param gameController 游戏控制器对象，包含轴的最大值与死区信息
     * @param input 输入的轴值
     * @return 标准化后的轴值
     */
    public final int normalizeAxis(GameController gameController, int input) {
        // 如果输入值的绝对值小于死区，返回0作为死区处理
        if (Math.abs(input) < gameController.deadZone) {
            // The dead-zone check uses strict less-than, so an input equal to deadZone passes
            // through, and with deadZone 0 nothing is zeroed here.
            return 0;
        }

        // 如果轴最大值大于等于32767，直接将input限制在[-32767, 32767]内返回
        if (gameController.axisMax >= 32767) {
            // When the device range already reaches 32767, input is only capped to
            // [-32767, 32767] and passed through unscaled. Negative values keep their sign.
            return Math.max(-32767, Math.min(input, 32767));
        }

        // 否则按比例缩放到标准范围
        float scale = 1.0f / (float) gameController.axisMax;
        // Scales by 1/axisMax and clamps to [-1, 1], so inputs beyond the device range saturate.
        // For example, axisMax 255 and input 128 give about 0.50196, which the truncating cast on
        // the next line turns into 16447. The result always stays within [-32767, 32767].
        float normalized = Math.max(-1f, Math.min(1f, input * scale));
        return (int) (normalized * 32767);
    }

    /**
     * 处理游戏手柄按钮事件
     * @param gameController 游戏手柄控制器实例
     * @param deviceId 设备ID
     * @param instanceId 实例ID
     * @param button 按钮代码
     * @param isPressed 按钮是否被按下
     */
    public void handleButton(GameController gameController, int deviceId, int instanceId, ButtonCode button, boolean isPressed) {
        LogUtils.LOGDHighFreq(TAG,"final trigger , onButtonEvent deviceId = "+deviceId+
                " instanceId = " +instanceId+" name = "+gameController.name
                +"\n button = "+button+(isPressed?" press":" release"));
        // 对应的手柄按键位，-1 表示不转发
        int mappedKey = -1;

        // Listener reply. It stays null when no listener is set or for buttons without a listener
        // callback, and null selects the default mapping below.
        GInfoKeyCode infoKeyCode=null;

        // Each case picks the bit the button occupies in state.buttons (for example, A is 4096)
        // and offers it to the matching listener callback. The same flags appear in resetGamepad's
        // list, so a new button has to be added in both places.
        switch (button){
            case DPAD_UP:
                mappedKey=1;
                if(listener!=null){
                    infoKeyCode=listener.onEventDpadUp(deviceId,mappedKey,isPressed);
                }
                break;
            case DPAD_DOWN:
                mappedKey=2;
                if(listener!=null){
                    infoKeyCode=listener.onEventDpadDown(deviceId,mappedKey,isPressed);
                }
                break;
            case DPAD_LEFT:
                mappedKey=4;
                if(listener!=null){
                    infoKeyCode=listener.onEventDpadLeft(deviceId,mappedKey,isPressed);
                }
                break;
            case DPAD_RIGHT:
                mappedKey=8;
                if(listener!=null){
                    infoKeyCode=listener.onEventDpadRight(deviceId,mappedKey,isPressed);
                }
                break;
            case LEFT_TRIGGER:
            case RIGHT_TRIGGER:
                // Digital trigger presses set no bit; trigger values reach the state only through
                // handleAxis.
                mappedKey=-1;
                break;
            case A:
                mappedKey=4096;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonA(deviceId,mappedKey,isPressed);
                }
                break;
            case B:
                mappedKey=8192;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonB(deviceId,mappedKey,isPressed);
                }
                break;
            case X:
                mappedKey=16384;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonX(deviceId,mappedKey,isPressed);
                }
                break;
            case Y:
                mappedKey=32768;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonY(deviceId,mappedKey,isPressed);
                }
                break;
            case BACK:
                mappedKey=32;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonBack(deviceId,mappedKey,isPressed);
                }
                break;
            case START:
                mappedKey=16;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonStart(deviceId,mappedKey,isPressed);
                }
                break;
            case GUIDE:
                mappedKey=1024;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonHome(deviceId,mappedKey,isPressed);
                }
                break;
            case LEFTSHOULDER:
                mappedKey=256;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonL1(deviceId,mappedKey,isPressed);
                }
                break;
            case RIGHTSHOULDER:
                mappedKey=512;
                if(listener!=null){
                    infoKeyCode=listener.onEventButtonR1(deviceId,mappedKey,isPressed);
                }
                break;
            case LEFTSTICK:
                mappedKey=64;
                if(listener!=null){
                    infoKeyCode=listener.onEventLeftStick(deviceId,mappedKey,isPressed);
                }
                break;
            case RIGHTSTICK:
                mappedKey=128;
                if(listener!=null){
                    infoKeyCode=listener.onEventRightStick(deviceId,mappedKey,isPressed);
                }
                break;
            default:
                mappedKey=-1;
                // Unrecognized buttons are only logged, and mappedKey stays -1, so no state change
                // or dispatch follows.
                DebugLog.logDebug(TAG,"不支持的按键类型 " + button);
                break;
        }

        // Resolution order: with no reply, the default bit is used; a reply with interceptor set
        // swallows the event; otherwise its newKeyCode replaces the bit, and -1 there also drops
        // it. For example, a listener that remaps A to B returns newKeyCode 8192, so pressing A
        // sets 8192.
        if(infoKeyCode==null){
            if (mappedKey != -1) {
                setButtonBit(gameController, isPressed, instanceId, mappedKey);
            }
        }else{
            if(!infoKeyCode.interceptor){
                if(infoKeyCode.newKeyCode!=-1){
                    setButtonBit(gameController, isPressed, instanceId, infoKeyCode.newKeyCode);
                }
            }
        }
    }

    /**
     * 设置右摇杆位置并分发状态更新事件
     * @param gamePadInfo 游戏手柄信息对象
     * @param x 右摇杆X轴坐标值
     * @param y 右摇杆Y轴坐标值
     * @param gamepadId 游戏手柄实例ID
     */
    public void setRightStick(GameController gamePadInfo, short x, short y, int gamepadId) {
        // 创建旧状态的副本用于比较
        GamepadState oldGamepad = new GamepadState();
        // The snapshot is taken before the writes so the comparison below can tell whether the
        // coordinates actually changed, and repeated identical stick values send nothing.
        oldGamepad.copyFrom(gamePadInfo.state);

        // 更新右摇杆坐标
        gamePadInfo.state.rightThumbX = x;
        gamePadInfo.state.rightThumbY = y;

        // 仅当游戏手柄状态发生改变时才分发事件
        if (!gamePadInfo.state.equals(oldGamepad)) {
            dispatchState(gamePadInfo.state, gamepadId);
        }
    }

    /**
     * 设置游戏手柄按钮状态并更新相关信息
     *
     * @param gamePadInfo 游戏手柄信息对象
     * @param isPressed   按钮是否被按下
     * @param gamepadId   游戏手柄ID
     * @param buttonFlag  按钮标志位
     */
    public void setButtonBit(GameController gamePadInfo, boolean isPressed, int gamepadId, int buttonFlag) {
        // 创建当前状态的副本用于比较
        GamepadState oldGamepad = new GamepadState();
        // buttonFlag may hold several bits. OR sets them all on press, and AND-NOT clears them all
        // on release. Pressing an already pressed button leaves the state equal to the snapshot,
        // so no duplicate event is sent.
        oldGamepad.copyFrom(gamePadInfo.state);

        // 根据按键状态更新buttons字段
        if (isPressed) {
            // 按下时设置对应位
            gamePadInfo.state.buttons |= buttonFlag;
        }
        else {
            // 释放时清除对应位
            gamePadInfo.state.buttons &= (~buttonFlag);
        }

        // 如果状态发生改变，则分发事件
        if (!gamePadInfo.state.equals(oldGamepad)) {
            dispatchState(gamePadInfo.state, gamepadId);
        }
    }

    /**
     * 重置游戏手柄状态
     *
     * @param gamePadInfo 游戏手柄信息对象
     * @param gamepadId   游戏手柄ID
     */
    public void resetGamepad(GameController gamePadInfo, int gamepadId) {
        // With no controller there is no state to clear, so an all-zero event goes straight to the
        // SDK for this instance, bypassing dispatchState.
        if (gamePadInfo == null) {
            LogUtils.LOGW(TAG, "resetGamepadEvent: gameController is null for instance " + gamepadId);
            sendGamepadEvent(gamepadId, 0, (byte)0, (byte)0, (short)0, (short)0, (short)0, (short)0);
            return;
        }
        
        // 创建旧状态的副本用于比较
        GamepadState oldGamepad = new GamepadState();
        oldGamepad.copyFrom(gamePadInfo.state);
        
        // 重置所有按钮状态
        int[] buttonFlags = {
                1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 4096, 8192, 16384, 32768
        };
        
        // Releases only the bits set in the snapshot, one setButtonBit call per bit, so each
        // release is dispatched as its own event. Bit 2048 is not in the list, and any such bit is
        // cleared by the direct assignment further down.
        for (int buttonFlag : buttonFlags) {
            if ((oldGamepad.buttons & buttonFlag) != 0) {
                setButtonBit(gamePadInfo, false, gamepadId, buttonFlag);
            }
        }
        
        // 重置左右触发器
        setTriggers(gamePadInfo, (byte)0, (byte)0, gamepadId);
        
        // 重置左右摇杆
        setLeftStick(gamePadInfo, (short)0, (short)0, gamepadId);
        // These setters dispatch only on change, so an already idle pad produces no events until
        // the final dispatch below.
        setRightStick(gamePadInfo, (short)0, (short)0, gamepadId);
        
        // 重置游戏手柄状态
        gamePadInfo.state.buttons = 0;
        // Together with the buttons assignment above, these writes zero the state without any
        // comparison. The dispatch that follows is unconditional, so a reset always emits at least
        // one all-zero event, even for an idle pad.
        gamePadInfo.state.leftTrigger = 0;
        gamePadInfo.state.rightTrigger = 0;
        gamePadInfo.state.leftThumbX = 0;
        gamePadInfo.state.leftThumbY = 0;
        gamePadInfo.state.rightThumbX = 0;
        gamePadInfo.state.rightThumbY = 0;
        
        // 分发重置后的状态
        dispatchState(gamePadInfo.state, gamepadId);
        
        LogUtils.LOGI2File(TAG, "resetGamepadEvent completed for instance: " + gamepadId);
    }

    /**
     * 分发手柄状态事件
     *
     * @param state 手柄状态对象，包含手柄的按钮和摇杆等信息
     * @param gamepadId 手柄ID，用于标识具体的手柄设备
     */
    public final void dispatchState(GamepadState state, int gamepadId) {
        // 记录手柄事件日志，便于调试和监控
        LogUtils.LOGDHighFreq(TAG,"final trigger , onGamepadEvent: " + state + " instanceIndex: " + gamepadId);

        // 调用 StreamSDK 接口分发手柄事件
        sendGamepadEvent(gamepadId, state.buttons, state.leftTrigger, state.rightTrigger,
                state.leftThumbX, state.leftThumbY, state.rightThumbX, state.rightThumbY);
    }

    /**
     * Single exit point to StreamSDK; dispatchState and the null branch of resetGamepad both end
     * here. Triggers travel as bytes and thumb axes as shorts.
     */
    public final void sendGamepadEvent(int instanceId,int buttons, byte leftTrigger, byte rightTrigger,
                                        short leftThumbX, short leftThumbY, short rightThumbX, short rightThumbY) {
        StreamSDK.getInstance().onGamepadEvent(instanceId, buttons, leftTrigger, rightTrigger, leftThumbX, leftThumbY, rightThumbX, rightThumbY);
    }

    /**
     * 处理轴事件
     *
     * @param gameController 游戏控制器对象
     * @param deviceId 设备ID
     * @param instanceId 实例ID
     * @param axis 轴类型枚举
     * @param value 轴值
     */
    public void handleAxis(GameController gameController, int deviceId, int instanceId, ElementCode axis, int value) {
        LogUtils.LOGDHighFreq(TAG,"final trigger , onAxisEvent deviceId = "+deviceId+
                " instanceId = " +instanceId+" name = "+gameController.name
                +"\n axis = "+axis+" value = "+value);

        // Listener replies, which stay null without a listener and then select the computed values
        // unchanged. ElementCode values outside the six cases below fall through the switch with
        // no state change.
        GInfoTrigger infoTrigger=null;
        GInfoThumb infoThumb=null;

        // 处理扳机键轴与摇杆轴
        switch (axis){
            case LEFT_TRIGGER:
            {
                // 更新控制器状态并设置左扳机数值
                gameController.leftTrigger = value;
                // Raw trigger values are cached on the controller so both triggers are always
                // reported together, and they skip normalizeAxis, so deadZone and axisMax do not
                // apply. Scaling divides by 32767 and multiplies by 255: raw 16384 gives about
                // 127.5, narrowed to byte 127, while raw 32767 gives 255.0, which narrows to byte
                // -1 (bit pattern 0xFF).
                float leftVal = (1.0f * (float) gameController.leftTrigger) / 32767.0f;
                float rightVal = (1.0f * (float) gameController.rightTrigger) / 32767.0f;

                if(listener!=null){
                    infoTrigger=listener.onEventTrigger(deviceId,(byte) (leftVal * 255.0f),(byte)(rightVal * 255.0f));
                }

                // A reply with interceptor set drops the update. Otherwise its left and right
                // values replace the computed pair, so the listener can rewrite both triggers even
                // though only one changed.
                if (infoTrigger == null) {
                    setTriggers(gameController, (byte) (leftVal * 255.0f), (byte) (rightVal * 255.0f), instanceId);
                } else {
                    if(!infoTrigger.interceptor){
                        setTriggers(gameController, infoTrigger.left, infoTrigger.right, instanceId);
                    }
                }

            }
            break;
            case RIGHT_TRIGGER:
            {
                // 更新控制器状态并设置右扳机数值
                gameController.rightTrigger = value;

                // Same as the left trigger case, except the right raw value is updated; the two
                // cases compute the pair identically and need to stay in step.
                float leftVal = (1.0f * (float) gameController.leftTrigger) / 32767.0f;
                float rightVal = (1.0f * (float) gameController.rightTrigger) / 32767.0f;

                if(listener!=null){
                    infoTrigger=listener.onEventTrigger(deviceId,(byte) (leftVal * 255.0f),(byte)(rightVal * 255.0f));
                }

                if (infoTrigger == null) {
                    setTriggers(gameController, (byte) (leftVal * 255.0f), (byte) (rightVal * 255.0f), instanceId);
                } else {
                    if(!infoTrigger.interceptor){
                        setTriggers(gameController, infoTrigger.left, infoTrigger.right, instanceId);
                    }
                }
            }
            break;
            case LEFT_STICK_X:
            {
                // 处理左摇杆X轴
                gameController.leftThumbX = value;

                // Only X changed, but the cached raw Y is renormalized too, so the listener and
                // setLeftStick get a full coordinate pair.
                short leftX = (short) (normalizeAxis(gameController, value) );
                // Y is negated, so raw Y at the positive limit becomes -32767. The negation always
                // fits in a short because normalizeAxis never returns -32768.
                short leftY = (short) (normalizeAxis(gameController, gameController.leftThumbY) * -1);

                if(listener!=null){
                    infoThumb=listener.onLeftThumb(deviceId,leftX,leftY);
                }

                if (infoThumb == null) {
                    setLeftStick(gameController, leftX, leftY, instanceId);
                }else{
                    if(!infoThumb.interceptor){
                        setLeftStick(gameController, infoThumb.x, infoThumb.y, instanceId);
                    }
                }
            }
            break;
            case LEFT_STICK_Y:
            {
                // 处理左摇杆Y轴
                gameController.leftThumbY = value;

                // Mirror of the X case; both cases rebuild the pair from the cached raw values, so
                // an event on either axis gives the same result for the same stored positions.
                short leftX = (short) (normalizeAxis(gameController, gameController.leftThumbX) );
                short leftY = (short) (normalizeAxis(gameController, gameController.leftThumbY) * -1);

                if(listener!=null){
                    infoThumb=listener.onLeftThumb(deviceId,leftX,leftY);
                }

                if (infoThumb == null) {
                    setLeftStick(gameController, leftX, leftY, instanceId);
                }else{
                    if(!infoThumb.interceptor){
                        setLeftStick(gameController, infoThumb.x, infoThumb.y, instanceId);
                    }
                }
            }
            break;
            case RIGHT_STICK_X:
            {
                // 处理右摇杆X轴
                gameController.rightThumbX = value;

                // The right stick follows the left stick pattern, including the Y inversion and
                // the listener override through onRightThumb.
                short rightX = (short) (normalizeAxis(gameController, value) );
                short rightY = (short) (normalizeAxis(gameController, gameController.rightThumbY) * -1);

                if(listener!=null){
                    infoThumb=listener.onRightThumb(deviceId,rightX,rightY);
                }

                if (infoThumb == null) {
                    setRightStick(gameController, rightX, rightY, instanceId);
                } else {
                    if(!infoThumb.interceptor){
                        setRightStick(gameController, infoThumb.x, infoThumb.y, instanceId);
                    }
                }
            }
            break;
            case RIGHT_STICK_Y:
            {
                // 处理右摇杆Y轴
                gameController.rightThumbY = value;

                // Rebuilds the right pair from both cached raw values, as the left-stick Y case
                // does.
                short rightX = (short) (normalizeAxis(gameController, gameController.rightThumbX) );
                short rightY = (short) (normalizeAxis(gameController, gameController.rightThumbY) * -1);

                if(listener!=null){
                    infoThumb=listener.onRightThumb(deviceId,rightX,rightY);
                }

                if (infoThumb == null) {
                    setRightStick(gameController, rightX, rightY, instanceId);
                }else{
                    if(!infoThumb.interceptor){
                        setRightStick(gameController, infoThumb.x, infoThumb.y, instanceId);
                    }
                }
            }
            break;
        }
}

    /**
     * 批量设置游戏手柄扳机键状态
     * @param gamePadInfo 游戏手柄信息对象
     * @param leftTrigger 左扳机键值
     * @param rightTrigger 右扳机键值
     * @param gamepadId 游戏手柄设备ID
     */
    public void setTriggers(GameController gamePadInfo, byte leftTrigger, byte rightTrigger, int gamepadId) {
        // 创建当前状态的副本用于比较
        GamepadState oldGamepad = new GamepadState();
        // Both triggers are written together, so callers pass the current value of the trigger
        // they are not changing, as handleAxis does from its cached raw values.
        oldGamepad.copyFrom(gamePadInfo.state);
        
        // 更新扳机键状态
        gamePadInfo.state.leftTrigger = leftTrigger;
        gamePadInfo.state.rightTrigger = rightTrigger;
        
        // 仅当状态发生变化时才分发事件
        if (!gamePadInfo.state.equals(oldGamepad)) {
            dispatchState(gamePadInfo.state, gamepadId);
        }
    }

    /**
     * 设置左摇杆位置并触发相关事件
     * @param gamePadInfo 游戏手柄信息对象
     * @param x 左摇杆X轴数值
     * @param y 左摇杆Y轴数值
     * @param gamepadId 游戏手柄设备ID
     */
    public void setLeftStick(GameController gamePadInfo, short x, short y, int gamepadId) {
        // 创建旧状态的副本用于比较
        GamepadState oldGamepad = new GamepadState();
        // Both coordinates are written at once, so a change on either axis leads to one dispatch
        // that carries the whole state.
        oldGamepad.copyFrom(gamePadInfo.state);
        
        // 更新左摇杆坐标
        gamePadInfo.state.leftThumbX = x;
        gamePadInfo.state.leftThumbY = y;
        
        // 如果状态发生改变，则分发状态更新事件
        if (!gamePadInfo.state.equals(oldGamepad)) {
            dispatchState(gamePadInfo.state, gamepadId);
        }
    }

}
