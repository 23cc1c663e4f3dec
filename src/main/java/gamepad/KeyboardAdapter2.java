/*
 * Delivers key presses by writing them into one reusable event and calling a single listener
 * synchronously on the caller's thread.
 */
package gamepad;

/**
 * Keyboard counterpart of InputEventEmitter: keeps the last key in event and hands the adapter
 * itself to the single listener (StreamSDK registers one that forwards keyCode and action to the
 * native side). With no listener, keys are dropped.
 */
public class KeyboardAdapter2 {

	public static class KeyEvent2 {
		public int keyCode = 0;
		/** 1 for press, 0 for release (IKeyboardEvent.KEY_STATUS_DOWN / KEY_STATUS_UP). */
		public int action = 0;
	}

	public interface KeyListener {
		void onEvent(KeyboardAdapter2 pad);
	}

	/**
	 * One instance is reused for every key, so a listener that keeps it sees it overwritten by the
	 * next key; it must copy keyCode and action during onEvent.
	 */
	public KeyEvent2 event = new KeyEvent2();
	public KeyListener listener;

	public void setListener(KeyListener l) {
		// Replaces any earlier listener; passing null stops delivery.
		this.listener = l;
	}

	public void emitCode(int keyCode, int action) {
		event.keyCode = keyCode;
		event.action = action;
		if (this.listener != null) {
			this.listener.onEvent(this);
		}
	}

	/**
	 * Key from a remote IKeyboardEvent (key, keystatus); same path as emitCode.
	 */
	public void sendKey(int key, int keyStatus) {
		emitCode(key, keyStatus);
	}
}
