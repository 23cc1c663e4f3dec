/*
 * Builds a fresh InputEvent2 on each emit call, fills some of its fields and passes it straight to
 * the current listener, if one is set. Each emit method sets a different combination of fields.
 * With no listener, the event is built and then dropped.
 */
package gamepad;

public class InputEventEmitter {

	/**
	 * An inner class, so each instance is tied to an emitter; every field starts at 0, so fields
	 * an emit method does not set reach the listener as 0.
	 */
	public class InputEvent2 {
		public int value1 = 0;
		public int value2 = 0;
		public int value3 = 0;
		public int type = 0;
		public int extra = 0;
		public float x = 0f;
		public float y = 0f;
	}

	public interface InputListener {
		void onEvent(InputEvent2 event);
	}

	public InputListener listener;

	public void emitPair(int value1, int value2) {
		InputEvent2 event = new InputEvent2();
		event.value1 = value1;
		event.value2 = value2;
		event.value3 = 0;
		event.type = 0;
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	/**
	 * Type is 5 when pressed and 6 when released, with the three int values zeroed.
	 */
	public void emitKind56(boolean pressed) {
		InputEvent2 event = new InputEvent2();
		event.value1 = 0;
		event.value2 = 0;
		event.value3 = 0;
		if (pressed) {
			event.type = 5;
		} else {
			event.type = 6;
		}
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	public void emitKind34(boolean pressed) {
		InputEvent2 event = new InputEvent2();
		event.value1 = 0;
		event.value2 = 0;
		event.value3 = 0;
		if (pressed) {
			event.type = 3;
		} else {
			event.type = 4;
		}
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	/**
	 * Only x and y are set; type stays at its default of 0.
	 */
	public void emitFloatPair(float x, float y) {
		InputEvent2 event = new InputEvent2();
		event.x = x;
		event.y = y;
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	public void emitCode(int code) {
		InputEvent2 event = new InputEvent2();
		event.value1 = 0;
		event.value2 = 0;
		event.value3 = code;
		event.type = 0;
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	public void emitKind12(boolean pressed) {
		InputEvent2 event = new InputEvent2();
		event.value1 = 0;
		event.value2 = 0;
		event.value3 = 0;
		if (pressed) {
			event.type = 1;
		} else {
			event.type = 2;
		}
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	/**
	 * The only emit method that sets extra; type is forced to 0.
	 */
	public void emitExtended(int value1, int value2, int value3, int extra) {
		InputEvent2 event = new InputEvent2();
		event.value1 = value1;
		event.value2 = value2;
		event.value3 = value3;
		event.type = 0;
		event.extra = extra;
		if (this.listener != null) {
			this.listener.onEvent(event);
		}
	}

	public void setListener(InputListener l) {
		// Replaces the previous listener, and null makes later emits silent.
		this.listener = l;
	}

}
