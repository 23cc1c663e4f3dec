/*
 * Turns Android key and motion events for a controller into logical button and axis notifications
 * for a DispatchListener. Key codes go through KeyLookup to a device button index, and setButton
 * finds its ElementBinding. Motion values are scaled to about ±32767, filtered by updateAxis, and
 * routed by setAxis to an output axis or button. Hat axis pairs become D-pad presses in updateHat.
 * State is kept on the GameController: a per-axis ElementState, the binding last used for each
 * device axis, hat direction bits and trigger-down flags. Only notifyButton and setTrigger call
 * the listener, and they do nothing while it is null.
 */
package gamepad2;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.mapping.ElementBinding;
import app.mapping.GameController;
import app.mapping.GamepadInput;
import app.scale.InputDefaults;
import app.scale.KeyLookup;

public class EventDispatcher {
    public DispatchListener listener;
    public void setListener(DispatchListener listener) { this.listener = listener; }

    /**
     * Filters raw axis readings before setAxis. The first reading only records the origin. Until
     * the axis is stabilizing, readings within 409 of the stored value are dropped and the stored
     * value is not updated, so drift is measured from the origin: origin 0, then 300 is dropped
     * and 500 starts stabilizing. From then on a value equal to the last one is dropped and any
     * change is passed on.
     */
    public final void updateAxis(GameController gctl, int axis_id, int value) {

        // Device axis indexes at or beyond axisCount are ignored.
        if (axis_id >= gctl.axisCount) return;

        // The branch below goes to the origin reset only for a first reading, or, while no change
        // has yet been accepted, when an axis whose origin is at -32767 or below, or exactly
        // 32767, reports a value within ±8190.
        GamepadInput.ElementState es = gctl.states.get(axis_id);

        // The first value, or a value back inside the dead zone of an axis that started at its limit, becomes the new origin
        if (es.seen && (es.unstable || !((es.origin <= -32767 || es.origin == 32767) && Math.abs(value) < 8191))) {
            // During the replay of the origin, settling forces the value through even if it equals
            // the stored one.
            if (value != es.value || es.settling) {
                es.unstable = true;
            } else {
                return;
            }
        } else {
            // After a reset the stored value equals the new reading, so the check below sees no
            // jump and returns unless the axis is already stabilizing.
            es.origin = es.value = es.initial = value;
            es.seen = true;
        }

        if (!es.stabilizing) {
            // Example: origin 0 and a reading of 500 gives a jump of 500, which is over 409.
            if (Math.abs(value - es.value) > 409) {
                es.stabilizing = true;
            } else {
                return;
            }

            // Replays the origin first through a recursive call; stabilizing is already set, so
            // that call skips this block and sends the origin to setAxis. The new value is then
            // sent after it, and the listener sees 0 and then 500 in the example.
            es.settling = true;
            updateAxis(gctl, axis_id, es.origin);
            es.settling = false;
        }
        es.value = value;
        setAxis(gctl, axis_id, value);
    }

    /**
     * Returns true only when KeyLookup knows the key code, so unknown keys stay with the rest of
     * the input chain.
     */
    public final boolean handleKeyDown(GameController gc, int dev_id, int key_code) {
        int button_id = KeyLookup.indexOf(key_code);
        if (button_id >= 0) {
            setButton(gc, button_id, InputDefaults.unit);
            return true; // consume
        }

        return false;
    }

    public final boolean handleKeyUp(GameController gc, int dev_id, int key_code) {
        int button_id = KeyLookup.indexOf(key_code);
        if (button_id >= 0) {
            setButton(gc, button_id, InputDefaults.zero);
            return true; // consume
        }

        return false;
    }

    /**
     * Actions other than down and up, and any exception, give false so the event is not reported
     * as handled.
     */
    public boolean dispatchKeyEvent(GameController gCtrl, KeyEvent ev) {
        try {
            int action = ev.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                return handleKeyDown(gCtrl, ev.getDeviceId(), ev.getKeyCode());
            } else if (action == KeyEvent.ACTION_UP) {
                return handleKeyUp(gCtrl, ev.getDeviceId(), ev.getKeyCode());
            }
        } catch (Exception e) {
            DebugLog.logError("EventDispatcher ", "dispatchKeyEvent err " + e);
            return false;
        }

        return false;
    }

    /**
     * Axis ranges and hats come from the controller that GamepadManager2 holds for the event's
     * device id, while the values are fed into gCtrl. Only ACTION_MOVE is read, but the method
     * returns true for every action that does not throw.
     */
    public boolean dispatchMotionEvent(GameController gCtrl, MotionEvent ev) {
        try {
            int element_idx = ev.getActionIndex();
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                GamepadManager2 gpManager = GamepadManager2.getInstance();
                GameController gc = gpManager.getController(ev.getDeviceId());
                if (gc != null) {
                    int axle_idx;
                    for (axle_idx = 0; axle_idx < gc.axes.size(); ++axle_idx) {
                        InputDevice.MotionRange mr = gc.axes.get(axle_idx);
                        float range = mr.getRange();
                        float axisValue = ev.getAxisValue(mr.getAxis(), element_idx);
                        // Maps [min, min+range] onto [-1, 1]. With min -1 and range 2, a raw 0.5
                        // gives 0.5, and after the scaling below 16383. A raw -1 gives -32767,
                        // never -32768.
                        float normalized_axis_value = 2.0f * (axisValue - mr.getMin()) / range - 1.0f;

                        int value_int = (int) (normalized_axis_value * 32767.0);
                        updateAxis(gCtrl, axle_idx, value_int);
                    }
                    // gc.hats holds x and y ranges in pairs, so each hat uses entries 2*idx and
                    // 2*idx+1, and a trailing odd entry is skipped.
                    for (axle_idx = 0; axle_idx < gc.hats.size()/2; ++axle_idx) {
                        // Rounding snaps an analog hat reading to -1, 0 or 1; updateHat rejects
                        // anything else.
                        int h = Math.round(ev.getAxisValue(gc.hats.get(axle_idx*2).getAxis(), element_idx));
                        int v = Math.round(ev.getAxisValue(gc.hats.get(axle_idx*2+1).getAxis(), element_idx));
                        updateHat(gCtrl, gc.deviceId, axle_idx, h, v);
                    }
                }
            }

        } catch (Exception e) {
            DebugLog.logError("EventDispatcher ", "dispatchGenericMotionEvent err " + e);
            return false;
        }

        return true; // consume all
    }

    /**
     * Returns true only when the direction bits changed. A single hatState is kept per controller,
     * whatever the idx.
     */
    public boolean updateHat(GameController gCtrl, int dev_id, int idx, int h, int v) {
        if ((h < -1) || (h > 1) || (v < -1) || (v > 1))
            return false;

        int newstate = 0;
        if (h < 0)
            newstate |= 0x2000; // left
        else if (h > 0) newstate |= 0x4000; // right

        if (v < 0)
            newstate |= 0x0800; // up
        else if (v > 0) newstate |= 0x1000; // down

        // XOR leaves only the directions that changed. Example: up (0x0800) followed by up-right
        // (0x4800) gives a delta of 0x4000, so only DPAD_RIGHT is reported, as pressed.
        int delta = newstate ^ gCtrl.hatState;
        if (delta != 0) {
            if ((delta & 0x0800) != 0) {
                notifyButton(gCtrl, GamepadInput.ButtonCode.DPAD_UP, (newstate & 0x0800) != 0);
            }
            if ((delta & 0x1000) != 0) {
                notifyButton(gCtrl, GamepadInput.ButtonCode.DPAD_DOWN, (newstate & 0x1000) != 0);
            }
            if ((delta & 0x2000) != 0) {
                notifyButton(gCtrl, GamepadInput.ButtonCode.DPAD_LEFT, (newstate & 0x2000) != 0);
            }
            if ((delta & 0x4000) != 0) {
                notifyButton(gCtrl, GamepadInput.ButtonCode.DPAD_RIGHT, (newstate & 0x4000) != 0);
            }
            gCtrl.hatState = newstate;
            return true;
        }

        return false;
    }

    /**
     * Only the first element whose button key has this index is used. A button bound to an axis
     * sends high when pressed and low when released, through setTrigger, so trigger press handling
     * applies.
     */
    public final void setButton(GameController gCtrl, int button_index, byte pressed) {
        for (int i = 0; i < gCtrl.elements.size(); i++) {
            ElementBinding eb = gCtrl.elements.get(i);
            if (eb.key.kind == GamepadInput.ElementKind.BUTTON && button_index == ((ElementBinding.ButtonElement)eb.key).buttonIndex) {

                if (eb.binding.kind == GamepadInput.ElementKind.AXIS) {
                    ElementBinding.AxisBinding ab = (ElementBinding.AxisBinding)eb.binding;
                    int value = (pressed != 0) ? ab.high : ab.low;
                    setTrigger(gCtrl, ab.axis, value);
                } else {
                    notifyButton(gCtrl, ((ElementBinding.ButtonBinding)eb.binding).button, (pressed != 0));
                }
                break;
            }
        }
    }

    /**
     * Picks the first axis element whose key range contains the value. The range may be stored
     * either way round: "+a2" covers 0..32767, while "-a2" is stored as min 0 and max -32768 and
     * is matched by the second clause.
     */
    public final void setAxis(GameController gCtrl, int deviceAxisIndex, int value) {
        // もう一度ループで実際に変換に使用するelementを抽出。
        // 以前使用していたものからelementを切り替え
        ElementBinding prevElement = gCtrl.activeBindings.get(deviceAxisIndex);
        ElementBinding curElement = null;
        for (int i = 0; i < gCtrl.elements.size(); i++) {
            ElementBinding eb = gCtrl.elements.get(i);
            if (eb.key.kind == GamepadInput.ElementKind.AXIS) {
                ElementBinding.AxisElement aekey = (ElementBinding.AxisElement)eb.key;
                if ((deviceAxisIndex == aekey.axisIndex)) {
                    // A value on a shared edge such as 0 matches both half-axis elements, and list
                    // order decides which one wins.
                    if ((aekey.axisMin < aekey.axisMax && value >= aekey.axisMin && value <= aekey.axisMax) ||
                            (aekey.axisMin >= aekey.axisMax && value >= aekey.axisMax && value <= aekey.axisMin)) {
                        curElement = eb;
                        break;
                    }
                }
            }
        }

        // When the axis leaves one element's range for another element or for none, the previous
        // output is released or zeroed first, so a half-axis button does not stay held.
        if (prevElement != null && (curElement == null || !isSameElement(prevElement, curElement))) {
            resetElement(gCtrl, prevElement);
        }

        // Use the axis data
        if (curElement != null) {
            if (curElement.binding.kind == GamepadInput.ElementKind.AXIS) {
                // Convert axis to axis
                ElementBinding.AxisElement aekey = (ElementBinding.AxisElement)curElement.key;
                ElementBinding.AxisBinding abinding = (ElementBinding.AxisBinding)curElement.binding;
                int to_value;

                // Linear remap from the key range onto the binding range. Example: key 0..32767
                // bound to 0..-32768 maps 32767 to -32768. A full key -32768..32767 bound to
                // 0..32767 maps 0 to 16383.
                if (aekey.axisMin != abinding.low || aekey.axisMax != abinding.high) {
                    float to_value_f = (float) (value - aekey.axisMin) / (aekey.axisMax - aekey.axisMin) * (abinding.high - abinding.low);
                    to_value = (int) to_value_f + abinding.low;
                } else {
                    to_value = value;
                }
                setTrigger(gCtrl, abinding.axis, to_value);

            } else if (curElement.binding.kind == GamepadInput.ElementKind.BUTTON) {
                // Convert axis to button
                ElementBinding.AxisElement aekey = (ElementBinding.AxisElement)curElement.key;
                ElementBinding.ButtonBinding bbinding = (ElementBinding.ButtonBinding)curElement.binding;
                byte pressed;
                // The midpoint lies between axisMin and axisMax. For a key of 0..32767 it is 16383
                // and presses at 16383 or more; for 0..-32768 it is -16384, and the reversed test
                // presses at -16384 or less.
                int half_range = (aekey.axisMax - aekey.axisMin) / 2;
                int half_value = aekey.axisMin + half_range;

                if (aekey.axisMax < aekey.axisMin) {
                    pressed = (value <= half_value) ? InputDefaults.unit : InputDefaults.zero;
                } else {
                    pressed = (value >= half_value) ? InputDefaults.unit : InputDefaults.zero;
                }
                notifyButton(gCtrl, bbinding.button, (pressed != 0));
            }
        }
        // Stores null as well, so after an axis leaves every range the next call has nothing to
        // reset.
        gCtrl.activeBindings.put(deviceAxisIndex, curElement);
    }

    /**
     * Compares only the output targets, so two key ranges that drive the same axis or button count
     * as the same and switching between them sends no reset.
     */
    public final boolean isSameElement(ElementBinding aData, ElementBinding bData) {
        if (aData.binding.kind != bData.binding.kind) {
            return false;
        }
        switch (aData.binding.kind) {
            case AXIS: {
                ElementBinding.AxisBinding aabind = (ElementBinding.AxisBinding) aData.binding;
                ElementBinding.AxisBinding babind = (ElementBinding.AxisBinding) bData.binding;
                return aabind.axis == babind.axis;
            }
            case BUTTON: {
                ElementBinding.ButtonBinding abbind = (ElementBinding.ButtonBinding) aData.binding;
                ElementBinding.ButtonBinding bbbind = (ElementBinding.ButtonBinding) bData.binding;
                return abbind.button == bbbind.button;
            }
            default:
                return false;
        }
    }

    /**
     * Setting a trigger axis to 0 also releases its trigger button in setTrigger.
     */
    public final void resetElement(GameController gCtrl, ElementBinding eData) {
        switch (eData.binding.kind) {
            case AXIS: {
                setTrigger(gCtrl, ((ElementBinding.AxisBinding)eData.binding).axis, 0);
                break;
            }
            case BUTTON: {
                notifyButton(gCtrl, ((ElementBinding.ButtonBinding)eData.binding).button, false);
                break;
            }
            default:
                break;
        }
    }

    public final void notifyButton(GameController gCtrl, GamepadInput.ButtonCode button, boolean pressed) {
        if (listener != null) {
            listener.onButtonChanged(gCtrl, gCtrl.deviceId, gCtrl.playerIndex, button, pressed);
        }
    }

    /**
     * Derives trigger buttons from trigger axis values: the press is sent before the axis value
     * once a value rises above 0, and the release after the axis value, once it returns to exactly
     * 0. Example: 0 to 12000 sends the button down and then 12000; 12000 to 0 sends 0 and then the
     * button up. Negative values change neither flag, and other axes are only forwarded.
     */
    public final void setTrigger(GameController gCtrl, GamepadInput.ElementCode axis, int value) {
        if (axis == GamepadInput.ElementCode.LEFT_TRIGGER && !gCtrl.leftTriggerDown && value > 0) {
            notifyButton(gCtrl, GamepadInput.ButtonCode.LEFT_TRIGGER, true);
            gCtrl.leftTriggerDown = true;
        }
        if (axis == GamepadInput.ElementCode.RIGHT_TRIGGER && !gCtrl.rightTriggerDown && value > 0) {
            notifyButton(gCtrl, GamepadInput.ButtonCode.RIGHT_TRIGGER, true);
            gCtrl.rightTriggerDown = true;
        }

        if (listener != null) {
            listener.onAxisChanged(gCtrl, gCtrl.deviceId, gCtrl.playerIndex, axis, value);
        }

        if (axis == GamepadInput.ElementCode.LEFT_TRIGGER && gCtrl.leftTriggerDown && value == 0) {
            notifyButton(gCtrl, GamepadInput.ButtonCode.LEFT_TRIGGER, false);
            gCtrl.leftTriggerDown = false;
        }
        if (axis == GamepadInput.ElementCode.RIGHT_TRIGGER && gCtrl.rightTriggerDown && value == 0) {
            notifyButton(gCtrl, GamepadInput.ButtonCode.RIGHT_TRIGGER, false);
            gCtrl.rightTriggerDown = false;
        }
    }
}
