// Stand-in for the Geetest OneLogin one-click sign-in SDK (not served): only the members this app calls.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Look of the one-click sign-in page. The stand-in never shows that page, so the builder only
 * accepts the settings.
 */
public class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static class Builder {

        public Builder setAuthBGImgPath(String authBGImgPath) {
            return this;
        }

        public Builder setAuthBgVideoUri(String authBgVideoUri) {
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String returnImgPath, int returnImgWidth, int returnImgHeight, boolean returnImgHidden, int returnImgOffsetX) {
            return this;
        }

        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navWebTextNormal, String navWebText, int navWebTextColor, int navWebTextSize) {
            return this;
        }

        public Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface navWebTextTypeface) {
            return this;
        }

        public Builder setBlockReturnEvent(boolean blockReturnKey, boolean blockReturnBtn) {
            return this;
        }

        public Builder setDialogTheme(boolean isDialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean isDialogBottom, boolean isWebViewDialogTheme) {
            return this;
        }

        public Builder setLogBtnDisableIfUnChecked(boolean disableIfUnChecked) {
            return this;
        }

        public Builder setLogBtnLayout(String logBtnImgPath, String logBtnDisableImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            return this;
        }

        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight) {
            return this;
        }

        public Builder setLogBtnTextView(String logBtnText, int logBtnColor, int logBtnTextSize) {
            return this;
        }

        public Builder setLogBtnTextViewTypeface(Typeface logBtnTextTypeface) {
            return this;
        }

        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            return this;
        }

        public Builder setNumberText(String numberText) {
            return this;
        }

        public Builder setNumberView(int numberColor, int numberSize, int numberOffsetY, int numberOffsetY_B, int numberOffsetX) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface numberTypeface) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean addFrenchQuotes) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int checkBoxWidth, int checkBoxHeight) {
            return this;
        }

        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo, String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String... clauseTextStrings) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClauseTextSize) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            return this;
        }

        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX, boolean useNormalWebActivity) {
            return this;
        }

        public Builder setPrivacyLineSpacing(float lineSpacingExtra, float lineSpacingMultiplier) {
            return this;
        }

        public Builder setPrivacyTextGravity(int gravity) {
            return this;
        }

        public Builder setPrivacyTextView(String textViewTv1, String textViewTv2, String textViewTv3, String textViewTv4) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String toastText) {
            return this;
        }

        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            return this;
        }

        public Builder setSloganViewTypeface(Typeface sloganTypeface) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, UserInterfaceStyle navigationBarStyle, boolean isLightColor) {
            return this;
        }

        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchHidden, int switchOffsetY, int switchOffsetY_B, int switchOffsetX) {
            return this;
        }

        public Builder setSwitchViewLayout(String switchImgPath, int switchWidth, int switchHeight) {
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface switchTypeface) {
            return this;
        }

        /**
         * The setters all ignore their arguments and build() returns a config holding none of
         * them, so nothing chosen here reaches a sign-in page; the real builder keeps each value
         * for the page it draws.
         */
        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
