/*
 * Callback through which EventDispatcher reports logical button and axis changes, tagged with the
 * controller, its device id and its player index.
 */
package gamepad2;

import app.mapping.GameController;
import app.mapping.GamepadInput;

public interface DispatchListener {
    void onButtonChanged(GameController gc, int dev_id, int player, GamepadInput.ButtonCode button, boolean pressed);
    void onAxisChanged(GameController gc, int dev_id, int player, GamepadInput.ElementCode axis, int value);
}
