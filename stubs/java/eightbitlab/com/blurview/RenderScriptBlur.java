// Stand-in for the BlurView library's RenderScriptBlur (com.github.Dimezis:BlurView is not served by
// Maven Central): only the members this app calls; it blurs nothing and hands the bitmap back as it is.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class RenderScriptBlur {

    public RenderScriptBlur(@NonNull Context context) {
    }

    /**
     * The library blurs bitmap in place and returns it; this stand-in leaves it unchanged.
     */
    public final Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        return bitmap;
    }

    public final void destroy() {
    }
}
