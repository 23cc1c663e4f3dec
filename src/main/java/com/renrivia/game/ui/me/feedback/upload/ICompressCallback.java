/*
 * Receives the compressed image file; only successful compressions reach it.
 */
package com.renrivia.game.ui.me.feedback.upload;

import java.io.File;

public interface ICompressCallback {
    void compressSuccess(File file);
}
