/*
 * Generic reply holder with the same four fields as BaseResponse but success declared first.
 * toString prints the fields in that order.
 */
package com.renrivia.game.bean;

/**
 * Reply envelope of the business (stream/pay) service: success flag, code, message and data.
 */
public class BusinessResponse<T> {
    private boolean success;
    private int code;
    private String message;
    /**
     * data is null until set. Unset success reads false and unset code reads 0.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BusinessResponse{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
