/*
 * Callback interface with a single no-argument failure notification.
 */
package com.renrivia.game.util.imageload;

public interface ImageLoadStateCallback {
     void loadFail();
}
