/*
 * Presenter for a full-screen preview of one screenshot file. startPreview starts the screen and
 * keeps the file in mTarget. onCreate makes the window transparent for the status bar.
 */
package com.renrivia.game.ui.me.feedback.presenter;

import android.content.Context;
import android.os.Bundle;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.feedback.view.ImgPreviewView;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import java.io.File;

public class ImgPreviewPresenter extends BasePresenter<ImgPreviewView> {
    public  File mTarget;

    @Override
    protected ImgPreviewView initView() {
        return new ImgPreviewView();
    }
    public void startPreview(Context context, File bitmap) {
        super.start(context);
        this.mTarget = bitmap;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusBarUtils.setTransparentForWindow(activity.getWindow());
    }
}
