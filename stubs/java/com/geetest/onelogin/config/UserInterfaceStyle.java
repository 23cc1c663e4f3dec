// Stand-in for the Geetest OneLogin one-click sign-in SDK (not served): only the members this app calls.
package com.geetest.onelogin.config;

/**
 * Light or dark system bar content on the sign-in page.
 */
public enum UserInterfaceStyle {
    LIGHT,
    DARK
}
