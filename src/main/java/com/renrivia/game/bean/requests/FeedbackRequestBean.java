/*
 * Collects a user's feedback form: source and question type, free text, time, device and
 * peripheral models, contact details, and lists of uploaded image and log object keys. Most string
 * setters store null in place of an empty string, so an unfilled field is absent rather than
 * blank. The key lists are created on first get, so callers can add to them directly.
 * uploadBtnCanClick reads the stored fields to decide whether the form is complete enough to
 * submit.
 */
package com.renrivia.game.bean.requests;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRequestBean {
    private int feedbackSource;
    /**
     * Boxed so that null means not yet chosen. The int getters for questionType and notUseType
     * unbox, and throw NullPointerException while the field is still null.
     */
    private Integer questionType;
    private String content;
    private String questionTime;
    private Integer notUseType;
    private String mouseModel;
    private String keyboardModel;
    private String otgModel;
    private String phoneModel;
    private String osVersion;
    private String mobile;
    private String qq;
    private List<String> imageObjectKeys;
    private List<String> logObjectKeys;

    /**
     * Creates and keeps an empty ArrayList when none is set, so repeated calls return the same
     * list and additions persist. Setting null brings this behaviour back on the next call.
     */
    public List<String> getImageObjectKeys() {
        if (imageObjectKeys == null) {
            imageObjectKeys = new ArrayList<>();
        }
        return imageObjectKeys;
    }

    public void setImageObjectKeys(List<String> imageObjectKeys) {
        this.imageObjectKeys = imageObjectKeys;
    }

    public List<String> getLogObjectKeys() {
        if (logObjectKeys == null) {
            logObjectKeys = new ArrayList<>();
        }
        return logObjectKeys;
    }

    public void setLogObjectKeys(List<String> logObjectKeys) {
        this.logObjectKeys = logObjectKeys;
    }

    public int getFeedbackSource() {
        return feedbackSource;
    }

    public void setFeedbackSource(int feedbackSource) {
        this.feedbackSource = feedbackSource;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getContent() {
        return content;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both are stored as null. A whitespace-only
     * string such as " " is not empty and is kept.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        } else
            this.content = null;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        if (!TextUtils.isEmpty(questionTime)) {
            this.questionTime = questionTime;
        } else
            this.questionTime = null;
    }

    public int getNotUseType() {
        return notUseType;
    }

    public void setNotUseType(int notUseType) {
        this.notUseType = notUseType;
    }

    public String getMouseModel() {
        return mouseModel;
    }

    public void setMouseModel(String mouseModel) {
        if (!TextUtils.isEmpty(mouseModel)) {
            this.mouseModel = mouseModel;
        }else {
            this.mouseModel = null;
        }
    }

    public String getKeyboardModel() {
        return keyboardModel;
    }

    public void setKeyboardModel(String keyboardModel) {
        if (!TextUtils.isEmpty(keyboardModel)) {
            this.keyboardModel = keyboardModel;
        }else {
            this.keyboardModel = null;
        }
    }

    public String getOtgModel() {
        return otgModel;
    }

    public void setOtgModel(String otgModel) {
        if (!TextUtils.isEmpty(otgModel)) {
            this.otgModel = otgModel;
        }else {
            this.otgModel = null;
        }
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * Unlike the other string setters, phoneModel and osVersion keep an empty string as given.
     */
    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            this.mobile = mobile;
        } else
            this.mobile = null;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        if (!TextUtils.isEmpty(qq)) {
            this.qq = qq;
        }else {
            this.qq = null;
        }
    }

    /**
     * Pairs a picture URL with a type number. The one-argument constructor sets the type to 1.
     */
    public static class ScreenshotsBean {
        public ScreenshotsBean(String picUrl) {
            this.picUrl = picUrl;
            this.picType = 1;
        }

        public ScreenshotsBean(String picUrl, int PicType) {
            this.picUrl = picUrl;
            this.picType = PicType;
        }

        private int picType;//图片类型
        private String picUrl;

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * All of three things must hold: content is non-empty, questionType is not -1, and either
     * questionType is above 1 or notUseType and the mouse, keyboard and OTG models are all filled.
     * Example: questionType 2 with content "lag" returns true without any model. questionType 1
     * with content but an empty otgModel returns false.
     */
    public boolean uploadBtnCanClick() {
        boolean is2Request = (notUseType !=null
                && !TextUtils.isEmpty(mouseModel)
                && !TextUtils.isEmpty(keyboardModel)
                && !TextUtils.isEmpty(otgModel));
        if (questionType!=null && questionType>1){
            is2Request = true;
        }
        return (!TextUtils.isEmpty(content) && is2Request && questionType !=-1);
    }
}
