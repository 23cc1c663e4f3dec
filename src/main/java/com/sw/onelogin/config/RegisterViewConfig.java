/*
 * Holds one extra view for the sign-in page and can only be made through the nested Builder,
 * because the constructor is private.
 */
package com.sw.onelogin.config;

import android.view.View;

import com.geetest.onelogin.listener.CustomInterface;

/**
 * A view the app adds to the one-click sign-in page: the view itself, the id of the page view it
 * goes into (0 for the page's root) and an optional click handler. SWOneLoginSDK copies it into
 * the OneLogin register-view config.
 */
public class RegisterViewConfig {

    private View view;
    /**
     * Stays 0 unless setRootViewId is called.
     */
    private int rootViewId;
    /**
     * Stays null unless setCustomInterface is called.
     */
    private CustomInterface customInterface;

    private RegisterViewConfig() {
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {

        /**
         * Every setter writes into this one instance and build returns it as is, so two build
         * calls give the same object and later setter calls still change it.
         */
        private final RegisterViewConfig config = new RegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public RegisterViewConfig build() {
            return config;
        }
    }
}
