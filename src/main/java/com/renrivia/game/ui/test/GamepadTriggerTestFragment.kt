/*
 * Shows live left and right gamepad trigger readings as two progress bars with percentage labels.
 * Motion events passed to onGenericMotionEvent are checked against the fragment state, the given
 * device and the joystick source. Each side's value is then taken from the first of three
 * candidate axes that clears the dead zone, and the result is written to the bars and labels.
 * After the view is created, a posted runnable sizes both bars from the parent height or the
 * screen, with a fixed aspect ratio and a width cap.
 */
package com.renrivia.game.ui.test

import android.os.Bundle
import android.util.Log
import android.view.InputDevice
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGamepadTriggerTestBinding
import kotlin.math.absoluteValue

class GamepadTriggerTestFragment : Fragment() {

    private lateinit var binding: FragmentGamepadTriggerTestBinding

    companion object {
        /**
         * Axis readings whose magnitude is below 0.02 count as resting, and processTriggerValue
         * moves on to the next candidate axis.
         */
        const val DEAD_ZONE = 0.02f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_gamepad_trigger_test, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化扳机键显示
        updateTriggerDisplay(0f, 0f)
        // 根据屏幕尺寸设置进度条大小
        setProgressBarWidth()
    }

    /**
     * 更新扳机键数值显示
     *
     * @param leftValue 左扳机值 (0.0~1.0)
     * @param rightValue 右扳机值 (0.0~1.0)
     */
    private fun updateTriggerDisplay(leftValue: Float, rightValue: Float) {
        // 更新左扳机
        val leftPercentage = (leftValue * 100).toInt()
        // The bar gets a truncated integer percent while the label keeps one decimal, so 0.456
        // gives progress 45 and the text "45.6".
        binding.leftTriggerProgress.progress = leftPercentage
        binding.leftTriggerValue.text = String.format("%.1f", leftValue * 100)

        // 更新右扳机
        val rightPercentage = (rightValue * 100).toInt()
        binding.rightTriggerProgress.progress = rightPercentage
        binding.rightTriggerValue.text = String.format("%.1f", rightValue * 100)
    }

    /**
     * 处理手柄扳机键输入事件，更新UI面板
     *
     * @param event Android运动事件 (MotionEvent)，包含所有扳机键数值
     * @param device 触发事件的输入设备 (InputDevice)
     * @return 如果事件被处理返回true，否则返回false
     */
    fun onGenericMotionEvent(event: MotionEvent, device: InputDevice?): Boolean {
        // The method is public and can run when the fragment has no view, which would leave
        // binding unset or stale, so the event is reported as unhandled.
        if (!isAdded || view == null) {
            return false
        }

        // 检查事件是否来自当前手柄
        if (device != null && event.deviceId != device.id) {
            // A null device disables this filter, so events from any device pass.
            return false
        }

        // 检查是否是摇杆类输入事件
        if (event.source and InputDevice.SOURCE_CLASS_JOYSTICK == 0) {
            // SOURCE_CLASS_JOYSTICK is a class bit in the source mask, and events without it are
            // left unhandled for other handlers.
            return false
        }

        // 获取所有扳机键数值
        val leftTrigger = event.getAxisValue(MotionEvent.AXIS_LTRIGGER) // 左扳机
        // Axes a device does not report read as 0, which falls below the dead zone, so the next
        // candidate is tried.
        val rightTrigger = event.getAxisValue(MotionEvent.AXIS_RTRIGGER) // 右扳机
        val gasValue = event.getAxisValue(MotionEvent.AXIS_GAS) // 右扳机 (部分手柄)
        val brakeValue = event.getAxisValue(MotionEvent.AXIS_BRAKE) // 左扳机 (部分手柄)
        val throttleValue = event.getAxisValue(MotionEvent.AXIS_THROTTLE) // 左扳机 (备用)
        val rudderValue = event.getAxisValue(MotionEvent.AXIS_RUDDER) // 右扳机 (备用)

        // 计算最终扳机值（优先级：AXIS_LTRIGGER/RTRIGGER > AXIS_BRAKE/GAS > AXIS_THROTTLE/RUDDER）
        val leftTriggerValue = processTriggerValue(leftTrigger, brakeValue, throttleValue)
        // The left side tries LTRIGGER, then BRAKE, then THROTTLE, and the right side tries
        // RTRIGGER, then GAS, then RUDDER.
        val rightTriggerValue = processTriggerValue(rightTrigger, gasValue, rudderValue)

        // 更新UI面板
        try {
            // A display failure is only logged, and the event still counts as consumed.
            updateTriggerDisplay(leftTriggerValue, rightTriggerValue)
        } catch (e: Exception) {
            Log.e("GamepadTriggerTestFragment", "onGenericMotionEvent: setDisplayError")
        }

        // Returns true whenever the checks above pass, even when both triggers read 0.
        return true
    }

    /**
     * 动态设置进度条的宽度和高度
     */
    private fun setProgressBarWidth() {
        // 使用post确保在View测量完成后执行
        binding.clContent.post(progressRunnable)
    }

    /**
     * Posted to clContent so it runs after layout, once the parent height is known. Bar height is
     * 85% of the parent height, or 54% of the screen height when the parent is unmeasured or is
     * not a View. Width follows from the fixed 0.34871796 ratio and is capped at 15% of the screen
     * width.
     */
    var progressRunnable = Runnable {
        // 根据父布局高度或屏幕尺寸设置进度条大小
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        val contentHeight = (binding.leftTriggerProgress.parent as? View)?.height ?: 0
        val progressHeight = if (contentHeight > 0) {
            (contentHeight * 0.85f).toInt()
        } else {
            (screenHeight * 0.54f).toInt()
        }

        // 按固定宽高比计算宽度
        val calculatedWidth = (progressHeight * 0.34871796f).toInt()

        // 宽度上限为屏幕宽度的15%
        val maxWidth = (screenWidth * 0.15f).toInt()

        // 如果计算出的宽度超过上限，则按宽度限制调整
        if (calculatedWidth > maxWidth) {
            // 根据宽度限制重新计算高度
            val adjustedHeight = (maxWidth / 0.34871796f).toInt()

            // Worked example: a 600 px wide screen gives maxWidth 90 and height 90 / 0.34871796 ≈
            // 258, which keeps the same ratio.
            binding.leftTriggerProgress.layoutParams.width = maxWidth
            binding.leftTriggerProgress.layoutParams.height = adjustedHeight
            binding.rightTriggerProgress.layoutParams.width = maxWidth
            binding.rightTriggerProgress.layoutParams.height = adjustedHeight
        } else {
            // 应用计算出的宽度和高度
            binding.leftTriggerProgress.layoutParams.width = calculatedWidth
            // Worked example: a parent height of 400 gives height 340 and width 118, which is
            // under the 162 cap of a 1080 px wide screen.
            binding.leftTriggerProgress.layoutParams.height = progressHeight
            binding.rightTriggerProgress.layoutParams.width = calculatedWidth
            binding.rightTriggerProgress.layoutParams.height = progressHeight

            // 重新布局以应用新的尺寸
            binding.leftTriggerProgress.requestLayout()
            binding.rightTriggerProgress.requestLayout()
        }
    }

    /**
     * 处理扳机键值优先级
     *
     * @param primary 主要扳机值
     * @param secondary 次要扳机值
     * @param tertiary 第三扳机值
     * @return 第一个超出死区的非负值（最大为1.0f），如果都没有则返回0.0f
     */
    private fun processTriggerValue(primary: Float, secondary: Float, tertiary: Float): Float {
        // Order sets priority. For (0.01, 0.5, 0.9) the first value is inside the dead zone, so
        // 0.5 is returned. Negative readings are skipped, and 1.3 is clamped to 1.0.
        val values = listOf(primary, secondary, tertiary)

        // 寻找第一个超出死区的非负值
        val priorityValue = values.firstOrNull { value ->
            value.absoluteValue >= DEAD_ZONE && value >= 0f
        }

        // 如果没有符合条件的值，返回0.0f
        return priorityValue?.coerceAtMost(1.0f) ?: 0.0f
    }
}
