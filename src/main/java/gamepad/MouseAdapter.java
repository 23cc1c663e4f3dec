/*
 * Translates mouse buttons, pointer moves and wheel steps into emitter calls.
 */
package gamepad;

/**
 * Mouse front end of InputEventEmitter used by input.MouseHandler: buttons become the paired
 * press/release kinds (left 1/2, right 3/4, middle 5/6), moves and wheel steps become extended
 * events laid out like InputEventBridge's (x, y, wheel, wheel type).
 */
public class MouseAdapter extends InputEventEmitter {

	public void sendMouseLeftKey(boolean down) {
		emitKind12(down);
	}

	public void sendMouseRightKey(boolean down) {
		emitKind34(down);
	}

	public void sendMouseMiddleKey(boolean down) {
		emitKind56(down);
	}

	/**
	 * A move carries x and y, with wheel and wheel type set to zero.
	 */
	public void sendMouseXY(int x, int y) {
		emitExtended(x, y, 0, 0);
	}

	/**
	 * One notch is 120 (positive away from the user); vertical wheel, type 0.
	 */
	public void sendMouseWheel(int delta) {
		// A wheel step carries only the delta and sends x and y as zero, e.g. one notch away from
		// the user gives (0, 0, 120, 0).
		emitExtended(0, 0, delta, 0);
	}
}
