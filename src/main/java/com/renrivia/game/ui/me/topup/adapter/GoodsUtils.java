/*
 * Static helpers for price and size text: one shrinks the currency sign and fractional part of a
 * price, one shrinks any given range, and one tests whether an expiry time falls within the next
 * 24 hours.
 */
package com.renrivia.game.ui.me.topup.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.text.MessageFormat;

public class GoodsUtils {

    /**
     * 将字符串（单位元）转换为头部（￥）减小，小数点后减小
     *
     * @param price price
     * @return spannable
     */
    public static Spannable getStr(double price) {

        // Negative prices show as zero.
        price = price < 0 ? 0 : price;
        // MessageFormat drops trailing zeros, so 12.5 gives ¥12.5 and 12.0 gives ¥12, which has no
        // decimal span.
        String content = MessageFormat.format("¥{0}", price);
        Spannable spannable = new SpannableString(content);
        // For ¥12.5, the sign at index 0 and the range from the dot at index 3 to the end are
        // shrunk.
        spannable.setSpan(new RelativeSizeSpan(0.58f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (content.contains(".")) {
            int index = content.indexOf(".");
            if (index >= 0) {
                spannable.setSpan(new RelativeSizeSpan(0.58f), index, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static Spannable getScaleStr(String target, int start, int end) {
        return getScaleStr(target, start, end, 0.5f);
    }

    public static Spannable getScaleStr(String target, int start, int end, float scale) {
        Spannable WordtoSpan = new SpannableString(target);
        WordtoSpan.setSpan(new RelativeSizeSpan(scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    /**
     * @return true 即将到期（24小时内）
     */
    public static boolean userInfiniteTimeIsOut(long userExpireTime1) {
        boolean userInfiniteTimeIsOut = false;
        // 当前时间
        long currentTime = System.currentTimeMillis();
        // 即将到期时间差 24h 小时
        long difValue = userExpireTime1 - currentTime;
        int oulTime = 1000 * 60 * 60 * 24;
        // True only when expiry is strictly in the future and less than 86,400,000 ms away; a past
        // expiry returns false.
        if (difValue > 0 && difValue < oulTime) {
            userInfiniteTimeIsOut = true;
        }
        return userInfiniteTimeIsOut;
    }

}
