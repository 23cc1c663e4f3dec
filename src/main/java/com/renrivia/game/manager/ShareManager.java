/*
 * Turns a share request, given as a JSON string or a ShareBean, into a share through the Umeng
 * ShareAction API. The public share overloads parse and null-check their input and funnel into
 * doShare. doShare maps the bean's type to a SHARE_MEDIA platform, checking first that the
 * matching app is installed, then chooses a text-only, image-only (URL or base64 bitmap) or
 * web-link share. Every ShareAction is given the static listener, which shows a toast and forwards
 * each event to the caller-supplied mUMShareListener. All activities come from
 * Zalrilor.currentActivity() at call time.
 */
package com.renrivia.game.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.ShareBean;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.pictures.BitmapUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.ToastUtil;

public class ShareManager {

    /**
     * Type codes compared against ShareBean.getType() in doShare; any other value matches no case,
     * leaves the platform null, and nothing is shared or reported.
     */
    public static final int WEIXIN = 1;
    public static final int WEIXIN_CIRCLE = 2;
    public static final int QQ = 3;
    public static final int QZONE = 4;
    public static final int SINA = 5;

    /**
     * Caller's listener, shared static state. Only the overloads taking a listener replace it, and
     * nothing here clears it, so a later share without a listener still reports to the previous
     * caller's listener.
     */
    public static UMShareListener mUMShareListener;

    /**
     * The listener is stored before sharing so the static forwarding listener reaches it for this
     * share's events.
     */
    public static void share(String shareStr, UMShareListener listener) {
        mUMShareListener = listener;
        share(shareStr);
    }

    /**
     * Null or empty input is ignored. JSON "null" gives a null bean, which share(ShareBean) then
     * drops. Malformed JSON makes Gson throw, and the exception reaches the caller.
     */
    public static void share(String shareStr) {
        if (!TextUtils.isEmpty(shareStr)) {
            ShareBean shareBean = new Gson().fromJson(shareStr, ShareBean.class);
            share(shareBean);
        }
    }

    public static void share(ShareBean shareBean, UMShareListener listener) {
        mUMShareListener = listener;
        share(shareBean);
    }

    /**
     * A null bean is dropped silently, with no callback.
     */
    public static void share(ShareBean shareBean) {
        if (shareBean != null) {
            doShare(shareBean);
        }
    }

    /**
     * The platform stays null when the type is unknown or the needed app is missing. For a missing
     * app, a toast is shown and onError goes straight to the caller's listener, not through the
     * static listener, so its error toast is not shown.
     */
    private static void doShare(ShareBean shareBean) {
        SHARE_MEDIA platform = null;
        switch (shareBean.getType()) {
            case SINA:
                if (InstallUtil.isWeibo(Zalrilor.currentActivity())) {
                    platform = SHARE_MEDIA.SINA;
                } else {
                    ToastUtil.show("请安装微博后再试一次。");
                    if (mUMShareListener != null) mUMShareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("微博未安装"));
                }
                break;
            case QZONE:
                if (InstallUtil.isQQ(Zalrilor.currentActivity())) {
                    platform = SHARE_MEDIA.QZONE;
                } else {
                    ToastUtil.show("请安装QQ后再试一次。");
                    if (mUMShareListener != null) mUMShareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("QQ未安装"));
                }
                break;
            case QQ:
                if (InstallUtil.isQQ(Zalrilor.currentActivity())) {
                    platform = SHARE_MEDIA.QQ;
                } else {
                    ToastUtil.show("请安装QQ后再试一次。");
                    if (mUMShareListener != null) mUMShareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("QQ未安装"));
                }
                break;
            case WEIXIN_CIRCLE:
                if (InstallUtil.isWX(Zalrilor.currentActivity())) {
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else {
                    ToastUtil.show("请安装微信后再试一次。");
                    if (mUMShareListener != null) mUMShareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("微信未安装"));
                }
                break;
            case WEIXIN:
                if (InstallUtil.isWX(Zalrilor.currentActivity())) {
                    platform = SHARE_MEDIA.WEIXIN;
                } else {
                    ToastUtil.show("请安装微信后再试一次。");
                    if (mUMShareListener != null) mUMShareListener.onError(SHARE_MEDIA.WEIXIN, new Throwable("微信未安装"));
                }
                break;
        }
        // Unknown type or missing app: stop here with nothing shared.
        if (platform == null) return;
        // Text-only is checked first, so a bean flagged both text-only and image-only is shared as
        // text.
        if (shareBean.isTextOnly()) {
            shareOnlyText(platform, shareBean);
            return;
        }
        // A non-empty image URL takes priority over base64 data. If BitmapUtil yields no bitmap,
        // the bitmap overload returns without sharing or calling any listener.
        if (shareBean.isImageOnly()) {
            if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
                shareImage(shareBean.getImageUrl(), platform, shareBean.getFollowText());
            } else {
                shareImage(BitmapUtil.base64ToBitmap(shareBean.getImageBase64()), platform, shareBean.getFollowText());
            }
            return;
        }

        // Default case: a web-link share whose thumbnail is the icon URL, or the launcher icon
        // when no icon URL is set.
        Activity mActivity = Zalrilor.currentActivity();
        UMImage umImage;
        if (TextUtils.isEmpty(shareBean.getIconUrl())) {
            umImage = new UMImage(mActivity, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(mActivity, shareBean.getIconUrl());
        }
        umImage.setThumb(umImage);

        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        web.setThumb(umImage);
        // The callback is the static forwarding listener, so the user sees result toasts and the
        // caller's listener still gets each event.
        new ShareAction(Zalrilor.currentActivity()).withMedia(web).setPlatform(platform).setCallback(listener).share();
        System.out.println("start");
    }

    /**
     * An empty URL returns without sharing and without any callback. Follow text, when present, is
     * copied to the clipboard before the share starts.
     */
    private static void shareImage(String imageUrl, SHARE_MEDIA platform, String followText) {
        if (TextUtils.isEmpty(imageUrl)) return;
        if (!TextUtils.isEmpty(followText)) copyToClipboard(followText);
        Activity mActivity = Zalrilor.currentActivity();

        UMImage image = new UMImage(mActivity, imageUrl);
        // The image is compressed with SCALE style and PNG format before being handed to the share
        // action.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(Zalrilor.currentActivity()).withMedia(image).setPlatform(platform).setCallback(listener).share();
    }

    /**
     * Same flow as the URL overload, but the image source is an already decoded bitmap, and a null
     * bitmap ends the call.
     */
    private static void shareImage(Bitmap bitmap, SHARE_MEDIA platform, String followText) {
        if (bitmap == null) return;
        if (!TextUtils.isEmpty(followText)) copyToClipboard(followText);
        Activity mActivity = Zalrilor.currentActivity();

        UMImage image = new UMImage(mActivity, bitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(Zalrilor.currentActivity()).withMedia(image).setPlatform(platform).setCallback(listener).share();
    }

    /**
     * Copies text only when there is a current activity and a clipboard service; otherwise nothing
     * is copied and no toast is shown.
     */
    private static void copyToClipboard(String followText) {
        if (TextUtils.isEmpty(followText)) return;
        Activity mActivity = Zalrilor.currentActivity();
        if (mActivity != null && !TextUtils.isEmpty(followText)) {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(null, followText));
                // The confirmation toast is posted to the UI thread, so it shows even when this
                // runs on another thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.renrivia.game.util.ToastUtil.showNormalStyle("复制成功", Gravity.BOTTOM);
                    }
                });
            }
        }
    }

    /**
     * Only getContent() is sent; the title, URL and images in the bean are not used on this path.
     */
    private static void shareOnlyText(SHARE_MEDIA mSHARE_MEDIA, ShareBean shareBean) {
        new ShareAction(Zalrilor.currentActivity()).setPlatform(mSHARE_MEDIA).withText(shareBean.getContent()).setCallback(listener).share();
    }

    /**
     * Single listener given to every ShareAction. onResult, onError and onCancel each show a
     * toast, while onStart shows none, and every callback then forwards to mUMShareListener when
     * one is set.
     */
    static UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mUMShareListener != null) mUMShareListener.onStart(share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功");
            if (mUMShareListener != null) mUMShareListener.onResult(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享错误：" + throwable.getMessage());
            if (mUMShareListener != null) mUMShareListener.onError(share_media, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享");
            if (mUMShareListener != null) mUMShareListener.onCancel(share_media);
        }
    };

}
