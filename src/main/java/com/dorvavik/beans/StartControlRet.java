/*
 * Pairs a result code with a handle; the no-argument constructor leaves both at zero.
 */
package com.dorvavik.beans;

import java.io.Serializable;

public class StartControlRet implements Serializable {

    public int rdc_result;
    public int handle;

    public StartControlRet() {
    }

    public StartControlRet(int rdc_result, int handle) {
        this.rdc_result = rdc_result;
        this.handle = handle;
    }
}
