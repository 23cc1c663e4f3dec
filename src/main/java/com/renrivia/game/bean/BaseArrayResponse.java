/*
 * Generic reply holder whose data is a List<T> next to code, success flag and message. toString
 * prints every field, and the list prints through its own toString.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * Reply envelope whose data is a bare array.
 */
public class BaseArrayResponse<T> {
    private int code;
    private boolean success;
    private String message;
    /**
     * data stays null until set, which is distinct from an empty list.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, so a null message prints as 'null'.
        return "BaseArrayResponse{code=" + code + ", success=" + success + ", message='" + message + "', data=" + data + "}";
    }
}
