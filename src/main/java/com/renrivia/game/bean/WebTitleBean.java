/*
 * Holds the title-bar settings: title text, an optional right-side text or icon with its color, a
 * back-view flag and, when sharing is on, the ShareBean that describes what to share. Two builders
 * fill it. createOnlyShareText attaches a text-only share built from the current title and a given
 * URL to this instance. createH5Share instead wraps a caller-supplied ShareBean in a new bean,
 * sets the share icon and marks it as a share.
 */
package com.renrivia.game.bean;

import com.renrivia.game.R;

import java.text.MessageFormat;

public class WebTitleBean {
    public final static String SHARE_RIGHT_TEXT="收货地址";
    private String title;
    private String rightText;
    private int rightColor;
    private int rightTextIcon;
    private boolean showLeftBackView;

    private boolean mIsShare;
    private ShareBean shareBean;

    public boolean isShare() {
        return mIsShare;
    }

    public void setIsShare(boolean isShare) {
        this.mIsShare = isShare;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public int getRightColor() {
        // A stored color of zero or below falls back to R.color.txt_3; this includes the default 0
        // when setRightColor was never called. Any positive value is returned unchanged.
        return rightColor<=0?R.color.txt_3:rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public String getRightText() {
        return rightText;
    }
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightTextIcon() {
        return rightTextIcon;
    }

    public void setRightTextIcon(int rightTextIcon) {
        this.rightTextIcon = rightTextIcon;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isShowLeftBackView() {
        return showLeftBackView;
    }

    public void setShowLeftBackView(boolean showLeftBackView) {
        this.showLeftBackView = showLeftBackView;
    }

    /**
     * Reads the title at call time, so setTitle must run first; a null title appears in the
     * content as the text "null". Unlike createH5Share it sets neither the share flag nor the
     * icon, and it returns this for chaining.
     */
    public WebTitleBean createOnlyShareText(String url) {
        ShareBean shareBean=new ShareBean();
        shareBean.setTextOnly(true);
        shareBean.setContent(MessageFormat.format("示例平台-{0}-{1} -快去看看吧！",title,url));
        shareBean.setTitle(title);
        shareBean.setUrl(url);
        shareBean.setFormBanner(true);
        setShareBean(shareBean);
        return this;
    }

    /**
     * Changes the caller's ShareBean by clearing its banner flag before storing it; a null
     * argument throws on this first line.
     */
    public static WebTitleBean createH5Share(ShareBean shareBean){
        shareBean.setFormBanner(false);
        WebTitleBean bean=new WebTitleBean();
        bean.setRightTextIcon(R.mipmap.ic_share);
        bean.setShareBean(shareBean);
        bean.setIsShare(true);
        return bean;
    }

}
