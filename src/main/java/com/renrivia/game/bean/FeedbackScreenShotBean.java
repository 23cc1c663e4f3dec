/*
 * Represents one screenshot slot in the feedback form: either a placeholder flagged by
 * isPlaceHolder or a slot holding an image File. The one-argument constructor leaves the File
 * null.
 */
package com.renrivia.game.bean;

import java.io.File;

public class FeedbackScreenShotBean {
    private boolean isPlaceHolder;
    private File imgRes;

    public FeedbackScreenShotBean(boolean isPlaceHolder) {
        this.isPlaceHolder = isPlaceHolder;
    }

    public FeedbackScreenShotBean(File imgRes, boolean isPlaceHolder) {
        this.imgRes = imgRes;
        this.isPlaceHolder = isPlaceHolder;
    }

    public File getImgRes() {
        return imgRes;
    }

    public void setImgRes(File imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }
}
