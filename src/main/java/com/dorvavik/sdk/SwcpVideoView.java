/*
 * Extends StreamView with a builder-style setup for a stream session and forwards controls to the
 * shared SwManager. Callers chain the with- methods to supply either an identity code with its
 * verify code or a custom verify string, plus optional user data and access flags, and then call
 * startStreaming. startStreaming checks those rules and packs all values into a Bundle for
 * StreamView.start. Because the setters only store fields, values changed after startStreaming are
 * not in the Bundle already passed on. Key, data, callback, event-manager and access calls go
 * straight to SwManager, and setAccess also flips one local StreamView switch.
 */
package com.dorvavik.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.EventManager.EventManager;
import com.dorvavik.ui.StreamView;

import java.util.Map;

public class SwcpVideoView extends StreamView {
    private String identityCode;
    private String verifyCode;
    private String userData;
    /**
     * Defaults to 65535, the low sixteen bits set, when withAccess is never called; startStreaming
     * puts it into the Bundle as "access".
     */
    private Long access = 65535L;

    private String customVerify;

    public SwcpVideoView(Context context) {
        super(context);
    }

    public SwcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwcpVideoView(Context context, AttributeSet attrs, int defStyleAttr, SurfaceView player) {
        super(context, attrs, defStyleAttr, player);

    }

    /**
     * 设置码流访问权限标志
     * @param flag 码流属性
     */
    public SwcpVideoView withAccess(long flag) {
        access = flag;
        return this;
    }

    /**
     * 设置身份代码
     * @param identityCode 身份代码
     * @param verifyCode 验证码
     */
    public SwcpVideoView withIdentityCode(String identityCode,String verifyCode) {
        // The two verification styles exclude each other, but only a non-null customVerify blocks
        // this, so an earlier withCustomVerify(null) does not prevent setting identity codes.
        if (customVerify != null) {
            throw new IllegalStateException("Cannot use identity code when custom verify is set");
        }
        this.identityCode = identityCode;
        this.verifyCode = verifyCode;
        return this;
    }

    public SwcpVideoView withUserData(String userData) {
        this.userData = userData;
        return this;
    }

    /**
     * 使用自定义验证方式
     *
     * @param customVerify 自定义验证字段
     */
    public SwcpVideoView withCustomVerify(String customVerify) {
        // Throws if either identity value was set before, even only one of them; calling
        // withIdentityCode(null, null) leaves this path open.
        if (identityCode != null || verifyCode != null) {
            throw new IllegalStateException("Cannot use custom verify when identity code or verify code is set");
        }
        this.customVerify = customVerify;
        return this;
    }

    /**
     * 设置工具栏复选框状态
     */
    public void toggleToolbar(long flag) {
        super.optDefaultToolbar(flag, false);
    }

    /**
     * 设置状态回调函数
     *
     * @param callback 回调接口
     */
    public void setCallback(Common.Callback callback) {
        SwManager.getInstance().setCallback(callback);
    }

    /**
     * 获取视频视图实例
     */
    @Override
    public View getSurfaceView() {
        return mVideoView;
    }

    /**
     * 控制码流属性,对码流属性进行禁用/解禁
     * @param flags 权限标志
     * @param enable 是否启用
     */
    public void setAccess(long flags, boolean enable) {
        // 仅处理第一个匹配的本地开关位
        if ((flags & 0x2000L) != 0) {
            // For example, flags 0x2000|0x80 change only enableTouch and leave enableMouseAuto as
            // it was, although SwManager still receives the whole mask.
            enableTouch = enable;
        } else if ((flags & 0x4000L) != 0) {
            enableTouchScale = enable;
        } else if ((flags & 0x80L) != 0) {
            enableMouseAuto = enable;
        } else if ((flags & 0x200L) != 0) {
            enableKeyBoardAuto = enable;
        } else if ((flags & 0x800L) != 0) {
            enableGamePadAuto = enable;
        }

        // Runs on every call, including masks that match none of the local bits, so SwManager sees
        // the flags even when no local switch changed.
        SwManager.getInstance().accessControl(flags, enable);
    }

    /**
     * 发送鼠标事件
     */
    @Override
    public void onMouseEvent(MotionEvent e) {
        super.onMouseEvent(e);
    }

    /**
     * 选择是否启动手机轻触实现鼠标的左右键功能
     */
    @Override
    public void selectTouchMode(boolean twoFingers) {
        super.selectTouchMode(twoFingers);
    }

    /**
     * 发送按键事件
     */
    public void sendKeyEvent(int keyEvent, int keyCode) {

        SwManager.getInstance().sendKeyEvent(keyEvent, keyCode);
    }

    /**
     * 注册按键映射配置
     *
     * @param keyBoard   按键imeCode
     * @param keysConfig 映射配置
     */
    public void registerKeysConfig(int keyBoard, Map<Integer, Integer> keysConfig) {
        // A non-null map replaces any earlier map for the same keyboard code, and null removes the
        // entry, which undoes an earlier registration.
        if (keysConfig != null) {
            mUserKeysConfigs.put(keyBoard, keysConfig);
        } else {
            mUserKeysConfigs.remove(keyBoard);
        }
    }

    /**
     *  向主机端发送一个自定义事件
     *  @param data 数据
     */
    public boolean sendDataToHost(byte[] data) {
        return SwManager.getInstance().sendData(data);
    }

    /**
     * 获取事件管理器
     */
    public EventManager getEventManager() {
        return SwManager.getInstance().getEventManager();
    }

    /**
     * 设置码流属性
     * @param attr 属性ID
     * @param mode 属性值
     */
    @Override
    public boolean setAttribute(Common.StreamAttrId attr, int mode) {
        return super.setAttribute(attr, mode);
    }

    /**
     * 内置方法,开启流
     */
    public void startStreaming() {
        // Identity and verify codes must come as a pair, so exactly one of them set throws here;
        // for example, withIdentityCode("a", null) passes the setter but fails at this check.
        if ((identityCode != null && verifyCode == null) ||
                (identityCode == null && verifyCode != null)) {
            throw new IllegalStateException("Both identity code and verify code must be set together");
        }
        // At least one verification style must be chosen; with both left null, start is never
        // reached.
        if (identityCode == null && customVerify == null) {
            throw new IllegalStateException("Either identity code or custom verify must be set");
        }
        // All five keys are put even when a string is null, so an unset value reaches start as a
        // null entry; access is unboxed from the Long field, which withAccess can only set from a
        // primitive.
        Bundle bundle = new Bundle();
        bundle.putString("identity_code",identityCode);
        bundle.putString("verify_code",verifyCode);
        bundle.putString("custom_verify",customVerify);
        bundle.putString("user_data",userData);
        bundle.putLong("access",access);
        super.start(bundle);
    }

    /**
     * 停止云端
     */
    public void stopStreaming() {
        super.stop();
    }

}
