/*
 * Holds one gamepad snapshot as seven public fields. copyFrom and equals are what
 * GamepadController uses to take a before-image and decide whether a change needs reporting.
 */
package gamepad;

public class GamepadState {

	public int buttons = 0;
	public byte leftTrigger = 0;
	public byte rightTrigger = 0;
	public short leftThumbX = 0;
	public short leftThumbY = 0;
	public short rightThumbX = 0;
	public short rightThumbY = 0;

	/**
	 * Copies all seven fields so that the equals comparison afterwards sees every field.
	 */
	public void copyFrom(GamepadState other) {
		this.buttons = other.buttons;
		this.leftTrigger = other.leftTrigger;
		this.rightTrigger = other.rightTrigger;
		this.leftThumbX = other.leftThumbX;
		this.leftThumbY = other.leftThumbY;
		this.rightThumbX = other.rightThumbX;
		this.rightThumbY = other.rightThumbY;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares all seven fields; two states are equal only when every button bit, trigger and
		// axis matches.
		GamepadState other = (GamepadState) obj;
		return this.buttons == other.buttons &&
				this.leftTrigger == other.leftTrigger &&
				this.rightTrigger == other.rightTrigger &&
				this.leftThumbX == other.leftThumbX &&
				this.leftThumbY == other.leftThumbY &&
				this.rightThumbX == other.rightThumbX &&
				this.rightThumbY == other.rightThumbY;
	}

	/**
	 * Buttons print in decimal, so A plus START (0x1010) shows as 4112.
	 */
	public String toString(){
		String retVal = "";
		retVal += "buttonState:" + this.buttons;
		retVal += " leftTrigger:" + this.leftTrigger;
		retVal += " rightTrigger:" + this.rightTrigger;
		retVal += " leftThumbX:" + this.leftThumbX;
		retVal += " leftThumbY:" + this.leftThumbY;
		retVal += " rightThumbX:" + this.rightThumbX;
		retVal += " rightThumbY:" + this.rightThumbY;
		return retVal;
	}
}
