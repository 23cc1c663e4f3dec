/*
 * Lets the user test rumble on the current gamepad, which it fetches from the hosting
 * GamepadTestActivity. checkVibrationSupport sets the test button and the unsupported message to
 * one of three states: no gamepad, no vibrator, or ready. A button tap starts a 3 second one-shot
 * vibration and disables the button. A main-thread handler then stops the vibration and re-enables
 * the button. The isVibrating flag and the handler are the state shared across these steps, and
 * onDestroyView drops any pending stop.
 */
package com.renrivia.game.ui.test

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.InputDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGamepadVibrationTestBinding

class GamepadVibrationTestFragment : Fragment() {

    private lateinit var binding: FragmentGamepadVibrationTestBinding
    /**
     * This flag is true from startVibration until the delayed stopVibration runs, so repeated taps
     * cannot stack another run.
     */
    private var isVibrating = false
    /**
     * Uses the main looper so the delayed stop runs on the UI thread, where it may touch the
     * button.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_gamepad_vibration_test, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 检查震动支持情况
        checkVibrationSupport()
        // 设置震动测试按钮点击事件
        binding.testVibrationButton.setOnClickListener {
            startVibration()
        }
    }

    /**
     * 手柄设备变更时调用
     */
    fun onInputDeviceChanged() {
        // Re-evaluates the UI against whatever getCurrentGamepad returns now.
        checkVibrationSupport()
    }

    /**
     * 开始震动
     */
    private fun startVibration() {
        if (isVibrating) return
        isVibrating = true

        // 禁用按钮
        setButtonEnabled(false)

        // 触发震动
        rumbleOnce(getCurrentGamepad(), 3000, 10)

        // 3秒后停止震动
        handler.postDelayed({
            // The 3000 ms delay matches the duration passed to rumbleOnce, so the button comes
            // back when the effect ends. stopRumble still cancels any vibration that remains.
            stopVibration()
        }, 3000)
    }

    /**
     * 检查手柄震动支持情况
     */
    fun checkVibrationSupport() {
        // 检查Fragment是否已附加到Activity
        if (!isAdded || view == null) return

        // No gamepad shows a dimmed, disabled button. A gamepad without a vibrator hides the
        // button and shows the unsupported text. Otherwise the button is enabled.
        val gamepad = getCurrentGamepad()
        if (gamepad == null) {
            // 未连接手柄
            binding.testVibrationButton.visibility = View.VISIBLE
            binding.testVibrationButton.isEnabled = false
            // At 0.3 this dimming is stronger than the 0.5 used while a vibration runs, which
            // tells the two disabled states apart.
            binding.testVibrationButton.alpha = 0.3f
            binding.vibrationUnsupportedText.visibility = View.GONE
            return
        }

        // 检查震动支持
        if (!isRumbleSupported(getCurrentGamepad())) {
            // 不支持震动
            binding.testVibrationButton.visibility = View.GONE
            binding.vibrationUnsupportedText.visibility = View.VISIBLE
        } else {
            // 支持震动
            binding.testVibrationButton.visibility = View.VISIBLE
            binding.testVibrationButton.isEnabled = true
            binding.testVibrationButton.alpha = 1.0f
            binding.vibrationUnsupportedText.visibility = View.GONE
        }
    }

    /**
     * 设置按钮启用状态
     */
    private fun setButtonEnabled(enabled: Boolean) {
        binding.testVibrationButton.isEnabled = enabled
        binding.testVibrationButton.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * 停止震动
     */
    private fun stopVibration() {
        isVibrating = false
        setButtonEnabled(true)
        // 停止震动
        stopRumble(getCurrentGamepad())
    }

    /**
     * 获取当前手柄（从Activity获取）
     */
    fun getCurrentGamepad(): InputDevice? {
        // Returns null when the host is not a GamepadTestActivity, and checkVibrationSupport
        // treats that like no gamepad.
        return (activity as? GamepadTestActivity)?.getCurrentGamepad()
    }

    /* ===========================================
       震动控制工具方法
       =========================================== */

    /**
     * 获取[device]的[Vibrator]对象
     */
    private fun getVibrator(device: InputDevice?): Vibrator? {
        // 使用安全调用避免空指针
        return device?.vibrator
    }

    /**
     * 检查[device]是否支持震动
     */
    fun isRumbleSupported(device: InputDevice?): Boolean {
        val vibrator = getVibrator(device)
        // A null device or a missing vibrator yields false.
        return vibrator?.hasVibrator() == true
    }

    /**
     * 使[device]震动[durationMs]毫秒，[amplitude]为震动强度（1-255），
     * -1表示默认强度
     */
    fun rumbleOnce(device: InputDevice?, durationMs: Int, amplitude: Int) {
        val vibrator = getVibrator(device)
        // After this check the compiler smart-casts vibrator to non-null for the calls below.
        if (vibrator?.hasVibrator() != true) return

        // Exceptions are swallowed, for example createOneShot rejecting a non-positive duration or
        // an amplitude outside 1..255 other than -1, and the caller gets no signal.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // -1 equals VibrationEffect.DEFAULT_AMPLITUDE, and every other value passes
                // through unchanged.
                val amplitudeValue = if (amplitude == -1) -1 else amplitude
                val effect = VibrationEffect.createOneShot(durationMs.toLong(), amplitudeValue)
                vibrator.vibrate(effect)
            } else {
                // Before API 26 only the duration applies, and the amplitude is ignored.
                @Suppress("DEPRECATION") vibrator.vibrate(durationMs.toLong())
            }
        }
    }

    /**
     * 停止[device]的震动
     */
    fun stopRumble(device: InputDevice?) {
        runCatching {
            // Does nothing for a null device or one without a vibrator.
            getVibrator(device)?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending stop so it never calls into the binding of a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}
