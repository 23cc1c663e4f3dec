/*
 * Adds nothing to VibratorManager; its constructor only passes the Context through.
 */
package gamepad2;

import android.content.Context;

public class ContextVibratorManager extends VibratorManager {

    public ContextVibratorManager(Context ctx) {
        super(ctx);
    }


}
