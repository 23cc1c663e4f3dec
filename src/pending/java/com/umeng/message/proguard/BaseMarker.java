/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.umeng.message.proguard;

public abstract class BaseMarker {
}
