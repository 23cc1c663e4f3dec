/*
 * Shows an in-app card for one label inside an activity. showMessage picks either the message
 * passed in or the last card saved for the label, then applies a per-day check and a show-count
 * check. Types 5 and 6 are shown at once; other types first download their image, and
 * onBitmapsReady builds the card with the image bytes. Both paths store the show time under the
 * label's KEY_LAST_SHOW_CARD_TS_ key, which showMessage reads on its next call.
 */
package com.umeng.message.proguard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.entity.UInAppMessage;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengCardMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppCardPresenter implements MessageCallback, BitmapsCallback {
    public final Activity activity;
    public final String label;
    public final IUmengInAppMsgCloseCallback closeCallback;
    /**
     * showMessage sets this before any display or download starts, and onBitmapsReady relies on
     * it.
     */
    public UInAppMessage message;

    public InAppCardPresenter(Activity activity, String cardLabel, IUmengInAppMsgCloseCallback closeCallback) {
        this.activity = activity;
        this.label = cardLabel;
        this.closeCallback = closeCallback;
    }

    public final void showMessage(UInAppMessage msg) {
        InAppMessageManager inAppMgr = InAppMessageManager.getInstance(activity);
        String lastCardKey = "KEY_LAST_CARD_ID_" + this.label;
        String lastCardJson = StringUtil.orDefault(inAppMgr.d.a(lastCardKey), "");
        UInAppMessage lastMsg;
        // An empty lookup result means there is no last card, and malformed JSON is treated the
        // same way.
        if (!TextUtils.isEmpty(lastCardJson)) {
            try {
                lastMsg = new UInAppMessage(new JSONObject(lastCardJson));
            } catch (JSONException e) {
                e.printStackTrace();
                lastMsg = null;
            }
        } else {
            lastMsg = null;
        }
        UInAppMessage msgToShow;

        if (msg != null) {
            // When a different message replaces the last card, a RemoveFileTask is run for the
            // file path derived from the old msg_id.
            if (lastMsg != null && !msg.msg_id.equals(lastMsg.msg_id)) {
                File fileX = new File(FileUtil.getPath(activity, lastMsg.msg_id));
                InAppMessageManager.getInstance(activity);
                TaskExecutor.execute(new RemoveFileTask(fileX));
            }
            msgToShow = msg;
        } else if (lastMsg != null) {
            msgToShow = lastMsg;
        } else {
            return;
        }

        this.message = msgToShow;

        // For show_type 1, a(msg_id, 0) runs only when the last show time falls on a different
        // calendar day. The year is compared too, so 10 January of one year and 10 January of the
        // next count as different days. A missing timestamp defaults to 0, which always falls on a
        // past day.
        if (this.message.show_type == 1) {
            String curLabel = this.label;
            Calendar lastCalendar = Calendar.getInstance();
            InAppMessageManager inAppMgrX = InAppMessageManager.getInstance(activity);
            String lastShowKey = "KEY_LAST_SHOW_CARD_TS_" + curLabel;
            lastCalendar.setTimeInMillis(Long.parseLong(StringUtil.orDefault(inAppMgrX.d.a(lastShowKey), "0")));
            Calendar curCalendar = Calendar.getInstance();

            if (lastCalendar.get(Calendar.DAY_OF_YEAR) != curCalendar.get(Calendar.DAY_OF_YEAR)
                    || lastCalendar.get(Calendar.YEAR) != curCalendar.get(Calendar.YEAR)) {

                InAppMessageManager.getInstance(activity).a(this.message.msg_id, 0);
            }
        }

        InAppMessageManager inAppMsgMgr = InAppMessageManager.getInstance(activity);
        if (InAppMessageManager.a(this.message)) {
            int k = this.message.show_times;
            InAppMessageManager inAppMgrY = InAppMessageManager.getInstance(activity);
            // A show_times of 0 always passes. Otherwise the value read under msg_id, defaulting
            // to 0, must be below it: show_times 3 allows the card while that value is 0, 1 or 2.
            if (k == 0 || Integer.parseInt(StringUtil.orDefault(inAppMgrY.d.a(this.message.msg_id), "0")) < k) {
                int msgType = this.message.msg_type;

                if (msgType != 5 && msgType != 6) {
                    ImageDownloadTask imageDownloadTask = new ImageDownloadTask(activity, this.message);
                    imageDownloadTask.callback = this;
                    imageDownloadTask.execute(this.message.image_url);
                } else {

                    // On this path a(message, label) runs before the card is shown; on the image
                    // path it runs afterwards.
                    InAppMessageManager.getInstance(activity).a(this.message, this.label);

                    try {
                        UmengCardMessage cardMsg = new UmengCardMessage();
                        cardMsg.j = this.closeCallback;
                        Bundle bundle = new Bundle();
                        bundle.putString("label", this.label);
                        bundle.putString("msg", this.message.getRaw().toString());
                        cardMsg.setArguments(bundle);

                        cardMsg.show(activity.getFragmentManager(), this.label);

                        // If show throws, the catch skips both this call and the timestamp write.
                        InAppMessageManager.getInstance(activity).a(this.message.msg_id, 1);

                        InAppMessageManager inAppMgrZ = InAppMessageManager.getInstance(activity);
                        String curLbl = this.label;

                        String prefKey = "KEY_LAST_SHOW_CARD_TS_" + curLbl;
                        String curTimeMillis = "" + System.currentTimeMillis();
                        PreferenceWriteTask prefWriteTask = new PreferenceWriteTask(inAppMgrZ, prefKey, curTimeMillis);

                        TaskExecutor.execute(prefWriteTask);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onBitmapsReady(Bitmap[] bitmaps) {
        // Only the first bitmap is used. If it is null no card is shown, but a(message, label)
        // below still runs.
        Bitmap bitmap = bitmaps[0];
        if (bitmap != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The image reaches the card as PNG bytes under bitmapByte. PNG is lossless, so
                // the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] imageData = byteArrayOutputStream.toByteArray();

                UmengCardMessage cardMsg = new UmengCardMessage();
                cardMsg.j = this.closeCallback;
                Bundle bundle = new Bundle();
                bundle.putString("label", this.label);
                bundle.putString("msg", this.message.getRaw().toString());
                bundle.putByteArray("bitmapByte", imageData);

                cardMsg.setArguments(bundle);

                cardMsg.show(activity.getFragmentManager(), this.label);

                InAppMessageManager.getInstance(activity).a(this.message.msg_id, 1);

                InAppMessageManager instance1 = InAppMessageManager.getInstance(activity);
                String lbl = this.label;

                String key = "KEY_LAST_SHOW_CARD_TS_" + lbl;

                String currentTimeMillis = "" + System.currentTimeMillis();
                PreferenceWriteTask task = new PreferenceWriteTask(instance1, key, currentTimeMillis);

                TaskExecutor.execute(task);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This sits outside the try block, so it also runs when building or showing the card
        // threw.
        InAppMessageManager.getInstance(activity).a(this.message, this.label);
    }

    @Override
    public final void onMessageReady(UInAppMessage message) {

    }
}
