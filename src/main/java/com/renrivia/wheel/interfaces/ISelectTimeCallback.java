/*
 * Declares one no-argument notification, so implementers receive no selection values.
 */
package com.renrivia.wheel.interfaces;

public interface ISelectTimeCallback {
	void onTimeSelectChanged();
}
