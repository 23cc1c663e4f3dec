/*
 * Callback contract through which an SDK call hands back its single Result.
 */
package com.sw.onelogin.iinterface.listener;

import com.sw.onelogin.bean.Result;

/**
 * Receives the result of an SDK call (init reports SUCCESS or INIT_FAIL).
 */
public interface BaseListener {

    void onResult(Result result);
}
