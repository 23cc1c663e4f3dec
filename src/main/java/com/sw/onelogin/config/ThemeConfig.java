/*
 * Holds the appearance settings of the one-click sign-in page as plain fields that only the nested
 * Builder writes, while every getter just returns its field. Most Builder methods set a fixed
 * group of fields together, so groups can be set in any order, but a repeated call replaces every
 * value of its group. Nothing checks ranges or nulls: whatever a setter receives is stored as
 * given. Several fields have no Builder method at all and so always keep their initial value.
 */
package com.sw.onelogin.config;

import android.graphics.Typeface;
import android.view.Gravity;

import com.geetest.onelogin.config.UserInterfaceStyle;

/**
 * Look of the one-click sign-in page, built with {@link #builder()}. SWOneLoginSDK.requestToken
 * copies every value into the OneLogin theme. Values no setter is given for keep their defaults:
 * 0, false or null (no image, no extra text, the system typeface), a line spacing multiplier of
 * 1, centred privacy text and a light navigation bar.
 */
public class ThemeConfig {

    /**
     * Stays null unless setAuthBGImgPath is called.
     */
    private String authBGImgPath;
    /**
     * No Builder method writes this field, so getAuthBgVideoUri always returns null.
     */
    private String authBgVideoUri;
    /**
     * This field and the next three are written only together, by setAuthNavLayout; without that
     * call they read 0, 0, false and false.
     */
    private int navColor;
    private int authNavHeight;
    private boolean authNavTransparent;
    private boolean authNavGone;
    /**
     * The five return-image fields are written together by setAuthNavReturnImgView;
     * returnImgHidden is stored apart from the path, so a path can be set while the image is
     * hidden.
     */
    private String returnImgPath;
    private int returnImgWidth;
    private int returnImgHeight;
    private boolean returnImgHidden;
    private int returnImgOffsetX;
    /**
     * setAuthNavTextView writes this and the next six fields in one call, ending at
     * navWebTextSize.
     */
    private String navText;
    private int navTextColor;
    private int navTextSize;
    private boolean navWebTextNormal;
    private String navWebText;
    private int navWebTextColor;
    private int navWebTextSize;
    /**
     * Neither typeface has a Builder method, so both stay null whatever setAuthNavTextView is
     * given.
     */
    private Typeface navTextTypeface;
    private Typeface navWebTextTypeface;
    /**
     * From here through disableBtnIfUnChecked no Builder method writes any of these ten fields, so
     * their getters always return false or 0.
     */
    private boolean blockReturnKey;
    private boolean blockReturnBtn;
    private boolean dialogTheme;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogX;
    private int dialogY;
    private boolean dialogBottom;
    private boolean webViewDialogTheme;
    private boolean disableBtnIfUnChecked;
    /**
     * setLogBtnLayout writes this and the next six fields, both image paths and all three offsets,
     * in one call.
     */
    private String logBtnImgPath;
    private String logBtnDisableImgPath;
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnOffsetY;
    private int logBtnOffsetY_B;
    private int logBtnOffsetX;
    /**
     * The four loading-view fields have no Builder method, so the path stays null and the three
     * sizes stay 0.
     */
    private String loadingView;
    private int loadingViewWidth;
    private int loadingViewHeight;
    private int loadingViewOffsetRight;
    /**
     * Text, colour and size come from setLogBtnTextView while the typeface comes from its own
     * setter, so changing the text does not reset the typeface, and the other way round.
     */
    private String logBtnText;
    private int logBtnColor;
    private int logBtnTextSize;
    private Typeface logBtnTextTypeface;
    /**
     * setLogoImgView writes all seven logo fields together; calling it again replaces every one,
     * so to move only logoOffsetX the other six must be passed again.
     */
    private String logoImgPath;
    private int logoWidth;
    private int logoHeight;
    private boolean logoHidden;
    private int logoOffsetY;
    private int logoOffsetY_B;
    private int logoOffsetX;
    /**
     * numberText and numberTypeface have no Builder method and stay null; setNumberView writes
     * only the five int fields between them.
     */
    private String numberText;
    private int numberColor;
    private int numberSize;
    private int numberOffsetY;
    private int numberOffsetY_B;
    private int numberOffsetX;
    private Typeface numberTypeface;
    /**
     * No Builder method writes this, so it always reads false.
     */
    private boolean privacyAddFrenchQuotes;
    /**
     * setPrivacyCheckBox writes this field and the next four together.
     */
    private String unCheckedImgPath;
    private String checkedImgPath;
    private boolean privacyState;
    private int privacyCheckBoxWidth;
    private int privacyCheckBoxHeight;
    /**
     * setPrivacyClauseText writes all six name and URL fields together, as three name and URL
     * pairs.
     */
    private String clauseNameOne;
    private String clauseUrlOne;
    private String clauseNameTwo;
    private String clauseUrlTwo;
    private String clauseNameThree;
    private String clauseUrlThree;
    /**
     * No Builder method sets this array, so getPrivacyClauseTextStrings always returns null.
     */
    private String[] privacyClauseTextStrings;
    /**
     * Colours and text size come from setPrivacyClauseView and the two typefaces from
     * setPrivacyClauseViewTypeface, so neither call resets the other's fields.
     */
    private int baseClauseColor;
    private int clauseColor;
    private int privacyClauseTextSize;
    private Typeface privacyClauseBaseTypeface;
    private Typeface privacyClauseTypeface;
    /**
     * setPrivacyLayout writes this field, the three offsets and useNormalWebActivity together.
     */
    private int privacyLayoutWidth;
    private int privacyOffsetY;
    private int privacyOffsetY_B;
    private int privacyOffsetX;
    private boolean useNormalWebActivity;
    /**
     * No Builder method writes this or any field down to privacyUnCheckedToastText, so each keeps
     * its initial value.
     */
    private float privacyLineSpacingExtra;
    /**
     * Starts at 1.0f rather than 0, and with no setter getPrivacyLineSpacingMultiplier always
     * returns 1.0f.
     */
    private float privacyLineSpacingMultiplier = 1.0f;
    /**
     * Fixed at Gravity.CENTER for the same reason: nothing in the Builder changes it.
     */
    private int privacyTextGravity = Gravity.CENTER;
    private String privacyTextViewTv1;
    private String privacyTextViewTv2;
    private String privacyTextViewTv3;
    private String privacyTextViewTv4;
    private String privacyUnCheckedToastText;
    /**
     * setSloganView writes these five int fields; sloganTypeface below has no Builder method and
     * stays null.
     */
    private int sloganColor;
    private int sloganSize;
    private int sloganOffsetY;
    private int sloganOffsetY_B;
    private int sloganOffsetX;
    private Typeface sloganTypeface;
    private int statusBarColor;
    /**
     * LIGHT only until setStatusBar runs, which stores its argument as given, so
     * setStatusBar(color, null, false) leaves this null.
     */
    private UserInterfaceStyle navigationBarColor = UserInterfaceStyle.LIGHT;
    private boolean lightColor;
    /**
     * The switch fields come from three setters over disjoint groups: setSwitchView for these
     * seven, setSwitchViewLayout for the image path and size, and setSwitchViewTypeface for the
     * typeface; they can be called in any order.
     */
    private String switchText;
    private int switchColor;
    private int switchSize;
    private boolean switchHidden;
    private int switchOffsetY;
    private int switchOffsetY_B;
    private int switchOffsetX;
    private String switchImgPath;
    private int switchWidth;
    private int switchHeight;
    private Typeface switchTypeface;

    /**
     * Private, so ThemeConfig.builder() is the only way to get an instance.
     */
    private ThemeConfig() {
    }

    /**
     * Each call starts a new Builder around a new ThemeConfig, so configs built from separate
     * builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAuthBGImgPath() {
        return authBGImgPath;
    }

    public String getAuthBgVideoUri() {
        return authBgVideoUri;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getAuthNavHeight() {
        return authNavHeight;
    }

    public boolean isAuthNavTransparent() {
        return authNavTransparent;
    }

    public boolean isAuthNavGone() {
        return authNavGone;
    }

    public String getReturnImgPath() {
        return returnImgPath;
    }

    public int getReturnImgWidth() {
        return returnImgWidth;
    }

    public int getReturnImgHeight() {
        return returnImgHeight;
    }

    public boolean isReturnImgHidden() {
        return returnImgHidden;
    }

    public int getReturnImgOffsetX() {
        return returnImgOffsetX;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public boolean isNavWebTextNormal() {
        return navWebTextNormal;
    }

    public String getNavWebText() {
        return navWebText;
    }

    public int getNavWebTextColor() {
        return navWebTextColor;
    }

    public int getNavWebTextSize() {
        return navWebTextSize;
    }

    public Typeface getNavTextTypeface() {
        return navTextTypeface;
    }

    public Typeface getNavWebTextTypeface() {
        return navWebTextTypeface;
    }

    public boolean isBlockReturnKey() {
        return blockReturnKey;
    }

    public boolean isBlockReturnBtn() {
        return blockReturnBtn;
    }

    public boolean isDialogTheme() {
        return dialogTheme;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogX() {
        return dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public boolean isDialogBottom() {
        return dialogBottom;
    }

    public boolean isWebViewDialogTheme() {
        return webViewDialogTheme;
    }

    public boolean isDisableBtnIfUnChecked() {
        return disableBtnIfUnChecked;
    }

    public String getLogBtnImgPath() {
        return logBtnImgPath;
    }

    public String getLogBtnDisableImgPath() {
        return logBtnDisableImgPath;
    }

    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    public int getLogBtnOffsetX() {
        return logBtnOffsetX;
    }

    public String getLoadingView() {
        return loadingView;
    }

    public int getLoadingViewWidth() {
        return loadingViewWidth;
    }

    public int getLoadingViewHeight() {
        return loadingViewHeight;
    }

    public int getLoadingViewOffsetRight() {
        return loadingViewOffsetRight;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnColor() {
        return logBtnColor;
    }

    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    public Typeface getLogBtnTextTypeface() {
        return logBtnTextTypeface;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public int getLogoOffsetY_B() {
        return logoOffsetY_B;
    }

    public int getLogoOffsetX() {
        return logoOffsetX;
    }

    public String getNumberText() {
        return numberText;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getNumberOffsetY() {
        return numberOffsetY;
    }

    public int getNumberOffsetY_B() {
        return numberOffsetY_B;
    }

    public int getNumberOffsetX() {
        return numberOffsetX;
    }

    public Typeface getNumberTypeface() {
        return numberTypeface;
    }

    public boolean isPrivacyAddFrenchQuotes() {
        return privacyAddFrenchQuotes;
    }

    public String getUnCheckedImgPath() {
        return unCheckedImgPath;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public int getPrivacyCheckBoxWidth() {
        return privacyCheckBoxWidth;
    }

    public int getPrivacyCheckBoxHeight() {
        return privacyCheckBoxHeight;
    }

    public String getClauseNameOne() {
        return clauseNameOne;
    }

    public String getClauseUrlOne() {
        return clauseUrlOne;
    }

    public String getClauseNameTwo() {
        return clauseNameTwo;
    }

    public String getClauseUrlTwo() {
        return clauseUrlTwo;
    }

    public String getClauseNameThree() {
        return clauseNameThree;
    }

    public String getClauseUrlThree() {
        return clauseUrlThree;
    }

    public String[] getPrivacyClauseTextStrings() {
        return privacyClauseTextStrings;
    }

    public int getBaseClauseColor() {
        return baseClauseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public int getPrivacyClauseTextSize() {
        return privacyClauseTextSize;
    }

    public Typeface getPrivacyClauseBaseTypeface() {
        return privacyClauseBaseTypeface;
    }

    public Typeface getPrivacyClauseTypeface() {
        return privacyClauseTypeface;
    }

    public int getPrivacyLayoutWidth() {
        return privacyLayoutWidth;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    public int getPrivacyOffsetX() {
        return privacyOffsetX;
    }

    public boolean isUseNormalWebActivity() {
        return useNormalWebActivity;
    }

    public float getPrivacyLineSpacingExtra() {
        return privacyLineSpacingExtra;
    }

    public float getPrivacyLineSpacingMultiplier() {
        return privacyLineSpacingMultiplier;
    }

    public int getPrivacyTextGravity() {
        return privacyTextGravity;
    }

    public String getPrivacyTextViewTv1() {
        return privacyTextViewTv1;
    }

    public String getPrivacyTextViewTv2() {
        return privacyTextViewTv2;
    }

    public String getPrivacyTextViewTv3() {
        return privacyTextViewTv3;
    }

    public String getPrivacyTextViewTv4() {
        return privacyTextViewTv4;
    }

    public String getPrivacyUnCheckedToastText() {
        return privacyUnCheckedToastText;
    }

    public int getSloganColor() {
        return sloganColor;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganOffsetY_B() {
        return sloganOffsetY_B;
    }

    public int getSloganOffsetX() {
        return sloganOffsetX;
    }

    public Typeface getSloganTypeface() {
        return sloganTypeface;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Returns LIGHT unless setStatusBar stored another value, null included.
     */
    public UserInterfaceStyle getNavigationBarColor() {
        return navigationBarColor;
    }

    public boolean isLightColor() {
        return lightColor;
    }

    public String getSwitchText() {
        return switchText;
    }

    public int getSwitchColor() {
        return switchColor;
    }

    public int getSwitchSize() {
        return switchSize;
    }

    public boolean isSwitchHidden() {
        return switchHidden;
    }

    public int getSwitchOffsetY() {
        return switchOffsetY;
    }

    public int getSwitchOffsetY_B() {
        return switchOffsetY_B;
    }

    public int getSwitchOffsetX() {
        return switchOffsetX;
    }

    public String getSwitchImgPath() {
        return switchImgPath;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    public Typeface getSwitchTypeface() {
        return switchTypeface;
    }

    /**
     * Each setter returns this Builder so calls chain, and none reads the config first, so setting
     * a group twice keeps only the last values.
     */
    public static class Builder {

        /**
         * Created once with the Builder, so every setter writes into the same object that build
         * returns; a setter called after build changes a config already handed out.
         */
        private final ThemeConfig config = new ThemeConfig();

        private Builder() {
        }

        /**
         * All three values are replaced at once, so changing only lightColor still requires
         * passing the colour and navigation style again, or they are overwritten.
         */
        public Builder setStatusBar(int statusBarColor, UserInterfaceStyle navigationBarColor, boolean lightColor) {
            config.statusBarColor = statusBarColor;
            config.navigationBarColor = navigationBarColor;
            config.lightColor = lightColor;
            return this;
        }

        /**
         * Stores the path as given, null included.
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            config.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * Replaces all four navigation-bar fields; for example setAuthNavLayout(color, 0, false,
         * true) stores a height of 0 and authNavGone as true.
         */
        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            config.navColor = navColor;
            config.authNavHeight = authNavHeight;
            config.authNavTransparent = authNavTransparent;
            config.authNavGone = authNavGone;
            return this;
        }

        /**
         * Leaves navTextTypeface and navWebTextTypeface untouched, so they stay null.
         */
        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navWebTextNormal, String navWebText, int navWebTextColor, int navWebTextSize) {
            config.navText = navText;
            config.navTextColor = navTextColor;
            config.navTextSize = navTextSize;
            config.navWebTextNormal = navWebTextNormal;
            config.navWebText = navWebText;
            config.navWebTextColor = navWebTextColor;
            config.navWebTextSize = navWebTextSize;
            return this;
        }

        /**
         * returnImgHidden is stored next to the path rather than worked out from it, so a null
         * path with hidden false is accepted as is.
         */
        public Builder setAuthNavReturnImgView(String returnImgPath, int returnImgWidth, int returnImgHeight, boolean returnImgHidden, int returnImgOffsetX) {
            config.returnImgPath = returnImgPath;
            config.returnImgWidth = returnImgWidth;
            config.returnImgHeight = returnImgHeight;
            config.returnImgHidden = returnImgHidden;
            config.returnImgOffsetX = returnImgOffsetX;
            return this;
        }

        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            config.logoImgPath = logoImgPath;
            config.logoWidth = logoWidth;
            config.logoHeight = logoHeight;
            config.logoHidden = logoHidden;
            config.logoOffsetY = logoOffsetY;
            config.logoOffsetY_B = logoOffsetY_B;
            config.logoOffsetX = logoOffsetX;
            return this;
        }

        /**
         * Writes the slogan's colour, size and three offsets; sloganTypeface is not among them.
         */
        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            config.sloganColor = sloganColor;
            config.sloganSize = sloganSize;
            config.sloganOffsetY = sloganOffsetY;
            config.sloganOffsetY_B = sloganOffsetY_B;
            config.sloganOffsetX = sloganOffsetX;
            return this;
        }

        /**
         * Does not touch numberText or numberTypeface, which stay null.
         */
        public Builder setNumberView(int numberColor, int numberSize, int numberOffsetY, int numberOffsetY_B, int numberOffsetX) {
            config.numberColor = numberColor;
            config.numberSize = numberSize;
            config.numberOffsetY = numberOffsetY;
            config.numberOffsetY_B = numberOffsetY_B;
            config.numberOffsetX = numberOffsetX;
            return this;
        }

        /**
         * Both image paths are stored as given, null included; the button text fields belong to
         * setLogBtnTextView and are left alone.
         */
        public Builder setLogBtnLayout(String logBtnImgPath, String logBtnDisableImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            config.logBtnImgPath = logBtnImgPath;
            config.logBtnDisableImgPath = logBtnDisableImgPath;
            config.logBtnWidth = logBtnWidth;
            config.logBtnHeight = logBtnHeight;
            config.logBtnOffsetY = logBtnOffsetY;
            config.logBtnOffsetY_B = logBtnOffsetY_B;
            config.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        /**
         * logBtnTextTypeface is left alone here; setLogBtnTextViewTypeface sets it.
         */
        public Builder setLogBtnTextView(String logBtnText, int logBtnColor, int logBtnTextSize) {
            config.logBtnText = logBtnText;
            config.logBtnColor = logBtnColor;
            config.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * Only logBtnTextTypeface changes, so this can be called before or after
         * setLogBtnTextView.
         */
        public Builder setLogBtnTextViewTypeface(Typeface logBtnTextTypeface) {
            config.logBtnTextTypeface = logBtnTextTypeface;
            return this;
        }

        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchHidden, int switchOffsetY, int switchOffsetY_B, int switchOffsetX) {
            config.switchText = switchText;
            config.switchColor = switchColor;
            config.switchSize = switchSize;
            config.switchHidden = switchHidden;
            config.switchOffsetY = switchOffsetY;
            config.switchOffsetY_B = switchOffsetY_B;
            config.switchOffsetX = switchOffsetX;
            return this;
        }

        /**
         * Sets the switch image path and size, leaving the text, colour and offsets from
         * setSwitchView as they were.
         */
        public Builder setSwitchViewLayout(String switchImgPath, int switchWidth, int switchHeight) {
            config.switchImgPath = switchImgPath;
            config.switchWidth = switchWidth;
            config.switchHeight = switchHeight;
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface switchTypeface) {
            config.switchTypeface = switchTypeface;
            return this;
        }

        /**
         * Each call overwrites the width, all three offsets and useNormalWebActivity, so each call
         * must repeat the offsets even when only the width changes.
         */
        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX, boolean useNormalWebActivity) {
            config.privacyLayoutWidth = privacyLayoutWidth;
            config.privacyOffsetY = privacyOffsetY;
            config.privacyOffsetY_B = privacyOffsetY_B;
            config.privacyOffsetX = privacyOffsetX;
            config.useNormalWebActivity = useNormalWebActivity;
            return this;
        }

        /**
         * A call such as (name, url, null, null, null, null) leaves clauses two and three null,
         * and replaces any earlier second or third clause.
         */
        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo, String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            config.clauseNameOne = clauseNameOne;
            config.clauseUrlOne = clauseUrlOne;
            config.clauseNameTwo = clauseNameTwo;
            config.clauseUrlTwo = clauseUrlTwo;
            config.clauseNameThree = clauseNameThree;
            config.clauseUrlThree = clauseUrlThree;
            return this;
        }

        /**
         * Writes the two clause colours and the text size; the clause typefaces come from
         * setPrivacyClauseViewTypeface and are kept.
         */
        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClauseTextSize) {
            config.baseClauseColor = baseClauseColor;
            config.clauseColor = clauseColor;
            config.privacyClauseTextSize = privacyClauseTextSize;
            return this;
        }

        /**
         * Both typefaces are replaced together; passing null for one clears it.
         */
        public Builder setPrivacyClauseViewTypeface(Typeface privacyClauseBaseTypeface, Typeface privacyClauseTypeface) {
            config.privacyClauseBaseTypeface = privacyClauseBaseTypeface;
            config.privacyClauseTypeface = privacyClauseTypeface;
            return this;
        }

        /**
         * Writes the two image paths, privacyState and the box size at once; calling it again
         * replaces all five.
         */
        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int privacyCheckBoxWidth, int privacyCheckBoxHeight) {
            config.unCheckedImgPath = unCheckedImgPath;
            config.checkedImgPath = checkedImgPath;
            config.privacyState = privacyState;
            config.privacyCheckBoxWidth = privacyCheckBoxWidth;
            config.privacyCheckBoxHeight = privacyCheckBoxHeight;
            return this;
        }

        /**
         * Returns the Builder's own instance, not a copy, and checks nothing, so a config built
         * with no setter calls holds only the initial values of its fields.
         */
        public ThemeConfig build() {
            return config;
        }
    }
}
