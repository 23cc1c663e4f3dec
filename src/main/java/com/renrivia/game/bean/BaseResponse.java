/*
 * Generic reply holder whose data is a single T. Getters and setters are plain, and toString
 * prints all four fields.
 */
package com.renrivia.game.bean;

/**
 * Reply envelope of the main service: code (200 on success), success flag, message and data.
 */
public class BaseResponse<T> {
    private int code;
    private boolean success;
    private String message;
    /**
     * data is null until set, and getData returns it as given, with no cast or copy.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints through its own toString, so nested beans without one show only their class
        // and hash.
        return "BaseResponse{code=" + code + ", success=" + success + ", message='" + message + "', data=" + data + "}";
    }
}
