/*
 * Reply holder with only code, success flag and message. An unset code reads 0 and an unset
 * success reads false.
 */
package com.renrivia.game.bean;

/**
 * Reply envelope without data.
 */
public class BaseEmptyResponse {
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is quoted with single quotes, so a null message shows as 'null'.
        return "BaseEmptyResponse{code=" + code + ", success=" + success + ", message='" + message + "'}";
    }
}
