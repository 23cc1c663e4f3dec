/*
 * Holds one process-wide, replaceable callback that other code can call to open the home web page.
 */
package org.zalrilor.lib.ctx;

import android.content.Context;

public class AppNavHandler {

    public static NavToPage navToPage = null;

    public interface NavToPage {
        void navToHomeWebPage(Context ctx);
    }
}
