// Stand-in for the Geetest OneLogin one-click sign-in SDK (not served): only the members this app calls.
package com.geetest.onelogin.listener;

import android.content.Context;

/**
 * Click on a view the app added to the sign-in page.
 */
public interface CustomInterface {

    void onClick(Context context);
}
