/*
 * Shows which kinds of external input device are present, plus a short connection message with a
 * countdown. showPop fills the gamepad, mouse and keyboard icons from ExternalDeviceManager and
 * may show the menu, while showMessage sets the text and starts a countdown. Both share count,
 * currenMsg and one runnable on a main-looper handler, so starting either one restarts the same
 * timer. When the device-display setting is off, the end of the countdown also hides the menu. The
 * close button caches false under key "23" and hides both parts.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.PopupInputDeviceLayoutBinding;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

public class InputDeviceView extends LinearLayout {
    private Handler handler = new Handler(Looper.getMainLooper());

    public PopupInputDeviceLayoutBinding binding;

    public InputDeviceView(Context context) {
        this(context, null);
    }

    public InputDeviceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputDeviceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_input_device_layout, this, true);

        // The cached setting decides the initial state: when it is on, the menu is shown with no
        // auto-hide; when it is off, the menu stays hidden.
        if (SettingControl.getInstance().getCacheData().getEnableInputDeviceShow()) {
            showPop();
        } else {
            hidePop();
        }
    }

    public void showPop() {
        showPop(true);
    }

    public void showPop(boolean showPop) {
        // With no device attached nothing changes, not even the icons or the close listener.
        if (!ExternalDeviceManager.getInstance().isHaveDevice()) {
            return;
        }

        if (showPop) {
            binding.llPopMenu.setVisibility(View.VISIBLE);
        }

        // 设置图标
        int[] iconRes = ExternalDeviceManager.getInstance().getInputDevices().getIconRes();
        binding.ivGamepad.setImageResource(iconRes[0]);
        binding.ivMouse.setImageResource(iconRes[1]);
        binding.ivKeyboard.setImageResource(iconRes[2]);

        // 关闭按钮
        binding.ivClose.setOnClickListener(v -> {
            // Dropping the pending countdown stops it from rewriting or re-hiding views after the
            // close.
            handler.removeCallbacksAndMessages(null);
            // 缓存关闭状态
            SettingControl.getInstance().cacheSetting("23", false);
            binding.llPopMenu.setVisibility(View.GONE);
            binding.popupMessage.setVisibility(View.GONE);
        });

        // 3s后隐藏悬浮
        if (showPop && !SettingControl.getInstance().getCacheData().getEnableInputDeviceShow()) {
            // Auto-hide applies only when the setting is off. Each tick of the countdown also
            // writes currenMsg into the message view.
            count = 3;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }


    public void hidePop() {
        binding.llPopMenu.setVisibility(View.GONE);
    }

    /**
     * 获取外接设备连接信息
     */
    private String getConnectMsg(InputDevice inputDevice, boolean enable) {
        ExternalDeviceManager.ExternalDeviceType deviceType = ExternalDeviceManager.getInstance().getDeviceType(inputDevice);
        String msg = enable ? "已连接" : "断连";
        if (deviceType == ExternalDeviceManager.ExternalDeviceType.GAMEPAD) {
            return "手柄" + inputDevice.getName() + msg;
        } else if (deviceType == ExternalDeviceManager.ExternalDeviceType.KEYBOARD) {
            return "外接键盘" + msg;
        } else if (deviceType == ExternalDeviceManager.ExternalDeviceType.MOUSE) {
            return "外接鼠标" + msg;
        }

        // A device of any other type yields empty text, so the message shows only the countdown
        // suffix.
        return "";

    }

    private int count = 3;
    /**
     * The runnable ticks once a second. Starting from 3, the text reads 3s, then 2s, then 1s; on
     * the third tick count reaches 0 and the message is hidden instead of being rescheduled.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;

            if (count <= 0) {
                hideMessage();
                // 如果不启动外接设置显示
                if (!SettingControl.getInstance().getCacheData().getEnableInputDeviceShow()) {
                    hidePop();
                }
            } else {
                binding.popupMessage.setText(currenMsg + " " + count + "s...");
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    private String currenMsg = "";

    public void showMessage(InputDevice inputDevice, boolean enable) {
        if (binding != null) {
            count = 3;
            binding.popupMessage.setVisibility(VISIBLE);
            currenMsg = getConnectMsg(inputDevice, enable);
            binding.popupMessage.setText(currenMsg + " " + count + "s...");
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void hideMessage() {
        if (binding != null) {
            binding.popupMessage.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
