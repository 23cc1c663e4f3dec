/*
 * Carries a control id plus two ints and an object payload, in the manner of a handler message;
 * each constructor fills a different subset of fields. Fields not given stay at zero or null.
 */
package com.dorvavik.cloudgame;

/**
 * Application 自定义消息类型
 *
 */
public class ControlMessage {
    public Constant.ControlId controlId;
    public int arg1;
    public int arg2;
    public Object obj;

    @Override
    public String toString() {
        return "ControlMessage{" +
                "controlId=" + controlId +
                ", arg1=" + arg1 +
                ", arg2=" + arg2 +
                ", obj=" + obj +
                '}';
    }

    public ControlMessage(Constant.ControlId controlId) {
        this.controlId = controlId;
    }

    public ControlMessage() {
    }
    public ControlMessage(Constant.ControlId controlId, Object obj)
    {
        this.controlId = controlId;
        this.arg1 = arg1;
        this.obj = obj;
    }
    /**
     * Stores the single int value in arg1; arg2 stays zero.
     */
    public ControlMessage(Constant.ControlId controlId,int value) {
        this.controlId = controlId;
        this.arg1 = value;
    }
}
