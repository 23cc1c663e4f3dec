/*
 * Result callback for saving an image; the failure exception may be null.
 */
package com.renrivia.game.util.pictures;

public interface SaveImgCallback {

    void saveSuccess();

    void saveFail(Exception e);
}
