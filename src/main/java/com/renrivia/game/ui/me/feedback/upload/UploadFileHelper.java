/*
 * Connects an image-pick result to background compression and then back to the caller.
 * onActivityResult lazily creates a single-thread executor and a handler, then queues a
 * CompressRunnable for the returned Uri. That runnable posts SUCCESS_WHAT or ERROR_WHAT to the
 * handler, which passes the file to ICompressCallback or shows a retry toast. onDestroy shuts the
 * executor down and drops pending messages, and a later onActivityResult creates both again.
 */
package com.renrivia.game.ui.me.feedback.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zalrilor.lib.util.ToastUtil;

public class UploadFileHelper {

    private Context mContext;
    /**
     * Codes shared with CompressRunnable; the handler treats every code other than SUCCESS_WHAT as
     * a failure.
     */
    public static final int ERROR_WHAT = 100; //错误返回码
    public static final int SUCCESS_WHAT = 101;

    private ExecutorService mService;
    private MainHandler mHandler;
    private ICompressCallback mCompressCallback;

    public UploadFileHelper(Context context, ICompressCallback compressCallback) {
        mContext = context;
        this.mCompressCallback = compressCallback;
    }

    /**
     * The intent itself must not be null; an intent without a data Uri queues nothing and shows no
     * message.
     */
    public void onActivityResult(Intent data) {
        initRes();
        // 要上传图片路径
        if (data.getData() != null) {
            mService.execute(new CompressRunnable(mContext, mHandler, data.getData()));
        }
    }

    private void initRes() {
        if (mContext == null) {
            return;
        }
        if (mService == null) {
            // A single thread compresses picks one at a time, in the order they arrive.
            mService = Executors.newSingleThreadExecutor();
        }
        if (mHandler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls initRes,
            // so results are handled on that thread.
            mHandler = new MainHandler();
        }
    }

    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A success whose obj is not a File, or one arriving with no callback set, is dropped
            // silently.
            if (SUCCESS_WHAT == msg.what) {
                if (msg.obj instanceof File) {
                    File file = (File) msg.obj;
                    if (mCompressCallback != null) {
                        mCompressCallback.compressSuccess(file);
                    }
                }
            } else {
                ToastUtil.show("请重新选择图片");
            }
        }
    }

    public void onDestroy() {
        if (mService != null && !mService.isShutdown()) {
            mService.shutdown();
            mService = null;
        }

        if (mHandler != null) {
            // Clearing the queue keeps an already posted result from reaching the callback after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
