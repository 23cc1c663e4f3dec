/*
 * Wraps a single task id, fixed at construction, with no accessors.
 */
package com.renrivia.game.bean.requests;

public class TaskIdBean {
    public TaskIdBean(int id) {
        this.taskId = id;
    }

    private int taskId;
}
