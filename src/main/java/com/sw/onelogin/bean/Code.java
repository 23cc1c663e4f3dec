/*
 * Lists the four outcomes a call can end with, each pairing a fixed integer code with a message
 * that toString prints beside it.
 */
package com.sw.onelogin.bean;

/**
 * Outcome of an SDK call. The constants are shared instances, so callers compare them by
 * identity; setMsg changes the message of the shared constant and returns it, so the message of
 * the latest failure is the one a listener reads.
 */
public enum Code {

    SUCCESS(0, "成功"),
    INIT_FAIL(-1, "初始化失败"),
    USER_CANCEL(-2, "用户取消"),
    OTHER_ERROR(-3, "其他错误");

    private final int code;
    /**
     * Non-final so setMsg can overwrite it; nothing restores the original text.
     */
    private String msg;

    Code(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Code setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String toString() {
        return "Code{code=" + code + ", msg='" + msg + "'}";
    }
}
