/*
 * Declares an empty utility class with no fields or methods.
 */
package com.norlevio.sdk.utils;

public class AppUtils {}
