/*
 * Holds the profile a user fills in (name, icon, birthday, sex and province/city) and checks that
 * the required parts are present. Sex is kept as a nullable Integer code that getSexual,
 * getSexualValue and the String overload of setSexual translate to and from display labels.
 * getBirthDay formats a numeric birthday string through DateUtil each time it is read. checkState
 * is the gate that reports the first missing field, and copy duplicates only the fields that
 * checkState looks at.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

import org.zalrilor.lib.util.DateUtil;
import org.zalrilor.lib.util.ToastUtil;

public class SaveUserMaterialBean {

    /**
     * Null means no sex has been chosen yet, and checkState fails on null. The codes 1, 2 and 3
     * are the ones getSexualValue turns into labels.
     */
    private Integer sexual;
    /**
     * Stored raw, either as a dash-separated date or as a numeric string that getBirthDay formats
     * when read.
     */
    private String birthDay;


    private String cityText;
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    private String userIcon;

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getBirthDay() {
        // Only a non-empty value with no dash is treated as a number: "1990-05-01" is returned
        // unchanged, while a digits-only value is parsed as a long and formatted. A value like
        // "abc" throws NumberFormatException, which is caught, so the raw string falls through to
        // the final return.
        if (!TextUtils.isEmpty(birthDay)) {
            if (!birthDay.contains("-")) {
                try {
                    return DateUtil.formatYearAndDay(Long.parseLong(birthDay));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getSexual() {
        return sexual == null ? -1 : sexual;   //-1 表示尚未选择
    }


    /**
     * Null, or any code other than 1 to 3, yields an empty string.
     */
    public String getSexualValue() {
        if (sexual == null) {
            return "";
        }
        switch (sexual) {
            case 1:
                return "男";
            case 2:
                return "女";
            case 3:
                return "保密";
            default:
                return "";
        }
    }


    public void setSexual(Integer sexual) {
        this.sexual = sexual;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String proName;
    private String cityName;

    private void toast(String msg) {
        ToastUtil.showCenter(msg);
    }


    /**
     * Reverse of getSexualValue: the two labels map to 1 and 2, and every other string, including
     * an empty one, maps to 3. A null argument throws NullPointerException, because switching on a
     * String calls hashCode on it.
     */
    public void setSexual(String sexName) {
        switch (sexName) {
            case "男":
                sexual = 1;
                return;
            case "女":
                sexual = 2;
                return;
            default:
                sexual = 3;
                return;
        }
    }

    /**
     * Both names must be non-empty or the call is ignored, so a half-filled province/city pair
     * never replaces the stored pair.
     */
    public void setCityData(String proName, String cityName) {
        if (TextUtils.isEmpty(proName) || TextUtils.isEmpty(cityName)) {
            return;
        }
        this.proName = proName;
        this.cityName = cityName;
    }

    /**
     * Checks birthday, sex, province and then city, stops at the first one missing, and shows its
     * toast only when showToast is true. userName, userIcon and cityText are not checked. It reads
     * the birthDay field directly, so the formatting in getBirthDay plays no part.
     */
    public boolean checkState(boolean showToast) {
        if (TextUtils.isEmpty(birthDay)) {
            if (showToast) {
                toast("请填写生日");
            }
            return false;
        }
        if (sexual == null) {
            if (showToast) {
                toast("请选择性别");
            }
            return false;
        }
        if (TextUtils.isEmpty(proName)) {
            if (showToast) {
                toast("请选择所在地省份");
            }
            return false;
        }
        if (TextUtils.isEmpty(cityName)) {
            if (showToast) {
                toast("请选择所在地城市");
            }
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "SaveUserMaterialBean{" +
                "birthDay='" + birthDay + '\'' +
                ", sexual=" + sexual +
                ", proName='" + proName + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }

    /**
     * The Integer sex code goes through the Integer overload of setSexual, so null stays null.
     * userName, userIcon and cityText are left null in the copy.
     */
    public SaveUserMaterialBean copy() {
        SaveUserMaterialBean temp = new SaveUserMaterialBean();
        temp.setSexual(sexual);
        temp.setCityName(cityName);
        temp.setProName(proName);
        temp.setBirthDay(birthDay);
        return temp;
    }

    /**
     * Returns true when no city name is set; when one is set, returns true only if cityText is
     * also non-empty.
     */
    public boolean haveCityData() {
        if (TextUtils.isEmpty(cityName)) {
            return true;
        } else {
            return !TextUtils.isEmpty(cityText);
        }
    }
}
