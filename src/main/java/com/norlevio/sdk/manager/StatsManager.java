/*
 * Declares an empty manager class with no fields or methods.
 */
package com.norlevio.sdk.manager;

public class StatsManager {}
