/*
 * Builds the root view for an in-app popup message. The constructor attaches the click and close
 * listeners first. It then either hosts a view supplied by the agent's custom in-app handler or
 * builds the default card: a rounded, elevated background holding an optional icon, a bold title,
 * a one-line content text and an optional close button. popupHeight starts at 80dp and changes
 * only when a custom handler sets a positive height that differs from it. The icon is taken from
 * the first source that yields a bitmap: a cached download of the URL, then a named drawable
 * resource, then the app's own icon.
 */
package com.umeng.message.proguard;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.common.UPLog;
import com.umeng.message.entity.UMessage;

import java.io.File;

public final class InAppPopupBuilder {
    public final PopupMessage data;
    public final PopupLayout popupView;
    public final PopupCloseListener closeListener;
    public int popupHeight;

    public InAppPopupBuilder(Activity activity, PopupMessage data) {
        this.data = data;
        popupView = new PopupLayout(activity, data);
        popupView.setClipChildren(false);
        popupView.setClipToPadding(false);
        popupView.setClickable(true);
        popupView.setOnClickListener(new PopupClickListener(data));
        closeListener = new PopupCloseListener(data);
        popupView.setDismissListener(closeListener);
        // Default height; callers read popupHeight when sizing the popup.
        popupHeight = DpUtil.dpToPx(80);

        UMessage message = data.message;
        UPushInAppMessageHandler handler = ConfigHolder.agent.inAppMessageHandler;
        if (handler != null) {
            try {
                // The params are full width (-1) and popupHeight tall, and are passed to the
                // handler so it can change them, including the height.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, popupHeight);
                layoutParams.gravity = Gravity.CENTER;
                View view = handler.getView(activity, message, layoutParams);
                if (view != null) {
                    // A view can have only one parent, so a handler view that is still attached is
                    // detached before addView.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }

                    // For example, if the handler sets a height of 360 px while the default is 240
                    // px, popupHeight becomes 360; a height of 0 or a negative value such as -2
                    // keeps the default.
                    int viewHeight = layoutParams.height;
                    if (viewHeight > 0 && viewHeight != popupHeight) {
                        popupHeight = viewHeight;
                    }

                    popupView.setBackgroundColor(0);
                    popupView.addView(view, layoutParams);
                    // With a custom view, the default layout below is skipped entirely.
                    return;
                }
            } catch (Throwable e) {
                // If the handler throws, or returns null, the default layout is built instead.
                UPLog.e("Pop", "custom view error", e);
            }
        }

        // The same 8dp value is used as elevation and passed to the rounded background shape.
        int padding = DpUtil.dpToPx(8);
        float elevation = padding;
        popupView.setElevation(elevation);
        popupView.setTranslationZ(elevation);

        RoundedBackgroundShape shape = new RoundedBackgroundShape(padding);
        Drawable background = new ShapeDrawable(shape);
        popupView.setBackgroundDrawable(background);

        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.setPadding(DpUtil.dpToPx(12), 0, DpUtil.dpToPx(26), 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER_VERTICAL;
        wrapper.setLayoutParams(params);
        popupView.addView(wrapper);

        Bitmap bitmap = null;

        try {
            if (message.isLargeIconFromInternet()) {
                String media = message.getLargeIconUrl();
                if (!TextUtils.isEmpty(media)) {
                    // The cached file is named by the MD5 of the icon URL and decoded within 48dp
                    // by 48dp bounds.
                    File file = new File(FileUtil.getCacheDir(activity), UMUtils.MD5(media));
                    int width = DpUtil.dpToPx(48);
                    bitmap = FileUtil.decodeBitmap(file, width, DpUtil.dpToPx(48));
                }
            }

            if (bitmap == null) {
                String iconName = message.getLargeIconDrawableName();
                int res = -1;
                if (!TextUtils.isEmpty(iconName)) {
                    try {
                        // A lookup failure leaves res at -1, so the next fallback is tried.
                        res = ResourceUtil.getDrawableId(iconName);
                    } catch (Exception ignored) {
                    }
                }

                if (res > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
                }
            }

            if (bitmap == null) {
                PackageManager pm = activity.getPackageManager();
                int iconId = pm.getPackageInfo(activity.getPackageName(), 0).applicationInfo.icon;
                if (iconId > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), iconId);
                }
            }
        } catch (Throwable e) {
            UPLog.e("Pop", e);
        }

        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            ImageView imageView = new ImageView(activity);
            int size = DpUtil.dpToPx(48);
            // The icon is 48dp tall, keeps its aspect ratio, and is at most twice as wide as tall.
            // For example, at 144 px per 48dp a 300x100 bitmap gives min(288, 432) = 288 px, and a
            // 100x100 bitmap gives 144 px.
            int width = Math.min(size * 2, bitmap.getWidth() * size / bitmap.getHeight());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(width, size);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            iconParams.leftMargin = DpUtil.dpToPx(4);
            wrapper.addView(imageView, iconParams);

            Drawable drawable = new RoundBitmapDrawable(bitmap, DpUtil.dpToPx(8));
            imageView.setImageDrawable(drawable);
        }

        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(-1, -2);
        paramsContent.gravity = Gravity.CENTER_VERTICAL;
        // The text column is pushed 10dp away from the icon whenever a bitmap was found.
        if (bitmap != null) {
            paramsContent.leftMargin = DpUtil.dpToPx(10);
        }
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(contentLayout, paramsContent);

        TextView title = new TextView(activity);
        title.setText(data.message.getTitle());
        title.setSingleLine();
        title.setMaxLines(1);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(-14341836);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setEllipsize(TextUtils.TruncateAt.END);
        contentLayout.addView(title);

        TextView content = new TextView(activity);
        content.setText(data.message.getContent());
        content.setTextColor(-14341836);
        content.setSingleLine();
        content.setMaxLines(1);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        contentParams.topMargin = DpUtil.dpToPx(4);
        contentLayout.addView(content, contentParams);

        // The close button is added only when the shared config enables it. It is a 24dp frame
        // pinned to the top end of the popup and shares closeListener with the popup's dismiss
        // listener.
        if (ConfigManager2.instance.config.showCloseButton) {
            int closeIconSize = DpUtil.dpToPx(24);
            FrameLayout dismissFrame = new FrameLayout(activity);
            CloseButtonView dismissButton = new CloseButtonView(activity);
            int vPadding = DpUtil.dpToPx(3);
            int hPadding = DpUtil.dpToPx(8);
            dismissFrame.setPadding(vPadding, hPadding, hPadding, vPadding);
            dismissFrame.addView(dismissButton);
            FrameLayout.LayoutParams dismissParams = new FrameLayout.LayoutParams(closeIconSize, closeIconSize);
            dismissParams.gravity = Gravity.END | Gravity.TOP;
            popupView.addView(dismissFrame, dismissParams);
            dismissFrame.setOnClickListener(closeListener);
        }
    }
}
