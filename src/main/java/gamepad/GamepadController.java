/*
 * Keeps one gamepad's button bits, thumbstick axes and trigger values in a single GamepadState and
 * tells a listener when that state changes. Every setter follows the same order: snapshot the
 * current state, write the new values in place, then call StateListener.onState only if a listener
 * is set and the snapshot differs from the result. The listener arrives through dispatch, and the
 * object it receives is this controller's own state, which later setter calls keep changing.
 */
package gamepad;

import app.input.InputDeviceHandler;

public class GamepadController extends InputDeviceHandler {

	/**
	 * Passed unchanged to every onState call so a listener shared by several controllers can tell
	 * them apart.
	 */
	public int playerIndex;

	// Bit masks for GamepadState.buttons
	public final int DPAD_UP = 0x0001;
	/**
	 * Each mask is one distinct bit, so OR-ing it sets only that button and AND-ing its complement
	 * clears only that button, leaving the other bits as they were.
	 */
	public final int DPAD_DOWN = 0x0002;
	public final int DPAD_LEFT = 0x0004;
	public final int DPAD_RIGHT = 0x0008;
	public final int START = 0x0010;
	public final int BACK = 0x0020;
	public final int LEFT_THUMB = 0x0040;
	public final int RIGHT_THUMB = 0x0080;
	public final int LEFT_SHOULDER = 0x0100;
	public final int RIGHT_SHOULDER = 0x0200;
	public final int GUIDE = 0x0400;
	public final int A = 0x1000;
	public final int B = 0x2000;
	public final int X = 0x4000;
	public final int Y = 0x8000;

	/**
	 * The single mutable state object for this controller; setters change its fields in place
	 * rather than replacing it.
	 */
	public GamepadState state;

	public GamepadController(int playerIndex) {
		// The same player index is handed to the parent handler and kept in the field above for
		// the callbacks.
		super(playerIndex, null);
		this.playerIndex = playerIndex;
		state = new GamepadState();
	}

	/**
	 * Stays null until dispatch is called, and until then setters still update state but notify no
	 * one.
	 */
	public StateListener listener;

	public void setA(boolean pressed) {
		// The copy must be taken before the write, because the write changes this.state itself and
		// there would be nothing left to compare it against.
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		// Example: with buttons 0x0010, pressing gives 0x0010 | 0x1000 = 0x1010, and releasing
		// from 0x1010 gives 0x1010 & ~0x1000 = 0x0010.
		if (pressed) {
			this.state.buttons = this.state.buttons | A;
		} else {
			this.state.buttons = this.state.buttons & ~A;
		}
		if (this.listener != null) {
			// Repeating a press on a button already down leaves the bits unchanged, so the
			// listener hears nothing; only real transitions are reported.
			if (!this.state.equals(oldState)) {
				// The live state is passed, not the snapshot, so a listener that needs the values
				// later must copy them itself.
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	/**
	 * Same snapshot, update and compare sequence as setA, using the B mask.
	 */
	public void setB(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | B;
		} else {
			this.state.buttons = this.state.buttons & ~B;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setBack(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | BACK;
		} else {
			this.state.buttons = this.state.buttons & ~BACK;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setDpadDown(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | DPAD_DOWN;
		} else {
			this.state.buttons = this.state.buttons & ~DPAD_DOWN;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setDpadLeft(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | DPAD_LEFT;
		} else {
			this.state.buttons = this.state.buttons & ~DPAD_LEFT;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setDpadRight(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | DPAD_RIGHT;
		} else {
			this.state.buttons = this.state.buttons & ~DPAD_RIGHT;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setDpadUp(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | DPAD_UP;
		} else {
			this.state.buttons = this.state.buttons & ~DPAD_UP;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	/**
	 * Identical pattern with the GUIDE mask.
	 */
	public void setGuide(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | GUIDE;
		} else {
			this.state.buttons = this.state.buttons & ~GUIDE;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setLeftShoulder(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | LEFT_SHOULDER;
		} else {
			this.state.buttons = this.state.buttons & ~LEFT_SHOULDER;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setLeftThumb(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | LEFT_THUMB;
		} else {
			this.state.buttons = this.state.buttons & ~LEFT_THUMB;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setRightShoulder(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | RIGHT_SHOULDER;
		} else {
			this.state.buttons = this.state.buttons & ~RIGHT_SHOULDER;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setRightThumb(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | RIGHT_THUMB;
		} else {
			this.state.buttons = this.state.buttons & ~RIGHT_THUMB;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	/**
	 * Identical pattern with the START mask.
	 */
	public void setStart(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | START;
		} else {
			this.state.buttons = this.state.buttons & ~START;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setX(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | X;
		} else {
			this.state.buttons = this.state.buttons & ~X;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	public void setY(boolean pressed) {
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		if (pressed) {
			this.state.buttons = this.state.buttons | Y;
		} else {
			this.state.buttons = this.state.buttons & ~Y;
		}
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}
	
	/**
	 * Both axes are written before the single comparison, so moving X and Y together yields one
	 * callback, and a call repeating the current position yields none.
	 */
	public void setLeftThumbPosition(short x, short y){
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		this.state.leftThumbX = x;
		this.state.leftThumbY = y;
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}
	
	/**
	 * Same as the left stick, for the right stick's two axes.
	 */
	public void setRightThumbPosition(short x, short y){
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		this.state.rightThumbX = x;
		this.state.rightThumbY = y;
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}
	
	/**
	 * Java bytes hold -128 to 127, so both triggers are stored in that signed range; as with the
	 * sticks, both are set before one change check.
	 */
	public void setTriggers(byte left, byte right){
		GamepadState oldState = new GamepadState();
		oldState.copyFrom(this.state);
		this.state.leftTrigger = left;
		this.state.rightTrigger = right;
		if (this.listener != null) {
			if (!this.state.equals(oldState)) {
				this.listener.onState(playerIndex, this.state);
			}
		}
	}

	@Override
	public void dispatch(StateListener listener) {
		// Replaces any earlier listener, and passing null stops notifications without stopping
		// state updates.
		this.listener = listener;
	}

	/**
	 * Called synchronously from inside the setter, after the state has already been changed.
	 */
	public interface StateListener {
		void onState(int playerIndex, GamepadState state);
	}
}
