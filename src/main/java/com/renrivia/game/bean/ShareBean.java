/*
 * Describes one share request: a type, title, text, link and icon, flags for text-only and
 * image-only sharing, an image given by address or as Base64 text, a follow-up text and a
 * formBanner flag. It only stores these values, and nothing here picks between them.
 */
package com.renrivia.game.bean;

/**
 * What to share and how.
 */
public class ShareBean {
    private int type;
    private String title;
    private String content;
    private String url;
    private String iconUrl;
    /**
     * textOnly and imageOnly are independent booleans, and nothing here stops both being true.
     */
    private boolean textOnly;
    private boolean imageOnly;
    private String imageUrl;
    /**
     * imageUrl and imageBase64 may both be set, and this class does not prefer either.
     */
    private String imageBase64;
    private String followText;
    /**
     * formBanner is false when unset, the boolean default.
     */
    private boolean formBanner;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isTextOnly() {
        return textOnly;
    }

    public void setTextOnly(boolean textOnly) {
        this.textOnly = textOnly;
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getFollowText() {
        return followText;
    }

    public void setFollowText(String followText) {
        this.followText = followText;
    }

    public boolean isFormBanner() {
        return formBanner;
    }

    public void setFormBanner(boolean formBanner) {
        this.formBanner = formBanner;
    }

}
