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
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGamepadJoystickTestBinding
import kotlin.math.absoluteValue

/**
 * Joystick test page: the dots of the left and right stick views follow the sticks, and the
 * values are shown beside them.
 */
class GamepadJoystickTestFragment : Fragment() {

    private lateinit var binding: FragmentGamepadJoystickTestBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_gamepad_joystick_test, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateJoystickDisplay(0f, 0f, 0f, 0f)
    }

    private fun updateJoystickDisplay(leftX: Float, leftY: Float, rightX: Float, rightY: Float) {
        binding.leftJoystickView.setPosition(leftX, leftY)
        binding.rightJoystickView.setPosition(rightX, rightY)
        binding.leftJoystickValue.text = String.format("X: %.2f  Y: %.2f", leftX, leftY)
        binding.rightJoystickValue.text = String.format("X: %.2f  Y: %.2f", rightX, rightY)
    }

    /**
     * 处理手柄摇杆输入事件：左摇杆 AXIS_X/AXIS_Y，右摇杆 AXIS_Z/AXIS_RZ（部分手柄为 AXIS_RX/AXIS_RY）
     */
    fun onGenericMotionEvent(event: MotionEvent, device: InputDevice?): Boolean {
        if (!isAdded || view == null) {
            return false
        }
        // 检查事件是否来自当前手柄
        if (device != null && event.deviceId != device.id) {
            return false
        }
        if (event.source and InputDevice.SOURCE_CLASS_JOYSTICK == 0) {
            return false
        }
        val inputDevice = event.device
        val leftX = centeredAxis(event, inputDevice, MotionEvent.AXIS_X)
        val leftY = centeredAxis(event, inputDevice, MotionEvent.AXIS_Y)
        val hasZ = inputDevice?.getMotionRange(MotionEvent.AXIS_Z, event.source) != null
        val rightX = centeredAxis(event, inputDevice, if (hasZ) MotionEvent.AXIS_Z else MotionEvent.AXIS_RX)
        val rightY = centeredAxis(event, inputDevice, if (hasZ) MotionEvent.AXIS_RZ else MotionEvent.AXIS_RY)
        try {
            updateJoystickDisplay(leftX, leftY, rightX, rightY)
        } catch (e: Exception) {
            Log.e("GamepadJoystickTestFragment", "onGenericMotionEvent: setDisplayError")
        }
        return true
    }

    /**
     * The axis value with the device's flat (dead) zone taken as 0.
     */
    private fun centeredAxis(event: MotionEvent, device: InputDevice?, axis: Int): Float {
        val value = event.getAxisValue(axis)
        val flat = device?.getMotionRange(axis, event.source)?.flat ?: 0f
        return if (value.absoluteValue > flat) value else 0f
    }
}
