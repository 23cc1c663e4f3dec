/*
 * Static checks for phone number and verification code strings, plus masking of 11-character
 * numbers.
 */
package com.renrivia.game.util.phonenumber;

import android.text.TextUtils;

/**
 * 手机号y验证器
 */
public class AppPhoneNumberUtils {

    /**
     * 手机号
     */
    public static final int NUMBER = 11;
    /**
     * 验证码位数
     */
    public static final int CODE = 6;

    /**
     * 手机号码是否有效
     *
     * @param number 手机号
     * @return 手机号码正确返回true
     */
    public static boolean isMobileNumber(String number) {
        // Rejects null, empty or short input before the regex. The pattern is anchored, with a
        // three-character prefix and \d{8}, so only 11 characters can match.
        if (TextUtils.isEmpty(number) || number.length() < NUMBER) {
            return false;
        }
        String phoneRegex = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        return number.matches(phoneRegex);
    }

    /**
     * 手机号码长度是否正确
     *
     * @param phoneNumber 手机号
     * @return 长度正确返回 true
     */
    public static boolean mobileNumberLengthIsCorrect(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Any length of 11 or more passes, so "123456789012" counts as correct here.
        return phoneNumber.length() >= NUMBER;
    }

    /**
     * 验证码是否有值
     *
     * @param code 验证码
     * @return 有值 返回 TRUE
     */
    public static boolean verifyCodeLengthIsCorrect(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.length() > 0;
    }
    /**
     * 手机号掩码处理
     *
     * @param phoneNumber 用户手机号
     * @return 处理完成手机号
     */
    public static String getPhoneMask(String phoneNumber) {
        // Null, empty, or any length other than 11 is returned unchanged.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != NUMBER) {
            return phoneNumber;
        }
        String mask = "****";
        try {
            // Keeps the first three and last four characters: "13812345678" becomes "138****5678".
            return TextUtils.concat(phoneNumber.substring(0, 3), mask, phoneNumber.substring(7, 11)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }
}
