/*
 * Reports the result of an asynchronous step: success with no data, or fail with a code and
 * message.
 */
package com.norlevio.sdk.core;

public interface FlameCallback {

    void success();

    void fail(String code, String msg);
}
