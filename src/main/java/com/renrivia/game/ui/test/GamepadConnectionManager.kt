package com.renrivia.game.ui.test

import android.content.Context
import android.hardware.input.InputManager
import android.os.Handler
import android.os.Looper
import android.view.InputDevice

/**
 * Watches the system's input devices for gamepads (and joysticks) while the gamepad test screen is
 * open, and tells [listener] when one is connected or removed.
 */
class GamepadConnectionManager(context: Context, private val listener: Listener) :
    InputManager.InputDeviceListener {

    interface Listener {
        fun onGamepadConnected(device: InputDevice)

        fun onGamepadDisconnected(deviceId: Int)
    }

    private val inputManager = context.getSystemService(Context.INPUT_SERVICE) as InputManager

    /**
     * Ids of the gamepads known to be connected, so that a removal (when the device can no longer
     * be looked up) is only reported for a gamepad.
     */
    private val gamepadIds = mutableSetOf<Int>()

    fun start() {
        gamepadIds.clear()
        getConnectedGamepads().forEach { gamepadIds.add(it.id) }
        inputManager.registerInputDeviceListener(this, Handler(Looper.getMainLooper()))
    }

    fun stop() {
        inputManager.unregisterInputDeviceListener(this)
        gamepadIds.clear()
    }

    /**
     * The gamepads connected now, in the order of the system's device ids.
     */
    fun getConnectedGamepads(): List<InputDevice> {
        return inputManager.inputDeviceIds.toList().mapNotNull { inputManager.getInputDevice(it) }
            .filter { isGamepad(it) }
    }

    override fun onInputDeviceAdded(deviceId: Int) {
        val device = inputManager.getInputDevice(deviceId) ?: return
        if (isGamepad(device) && gamepadIds.add(deviceId)) {
            listener.onGamepadConnected(device)
        }
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        if (gamepadIds.remove(deviceId)) {
            listener.onGamepadDisconnected(deviceId)
        }
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        val device = inputManager.getInputDevice(deviceId)
        if (device != null && isGamepad(device)) {
            if (gamepadIds.add(deviceId)) {
                listener.onGamepadConnected(device)
            }
        } else if (gamepadIds.remove(deviceId)) {
            listener.onGamepadDisconnected(deviceId)
        }
    }

    companion object {
        /**
         * A physical device whose sources include the gamepad or joystick class.
         */
        @JvmStatic
        fun isGamepad(device: InputDevice): Boolean {
            if (device.isVirtual) return false
            val sources = device.sources
            return sources and InputDevice.SOURCE_GAMEPAD == InputDevice.SOURCE_GAMEPAD ||
                    sources and InputDevice.SOURCE_JOYSTICK == InputDevice.SOURCE_JOYSTICK
        }
    }
}
