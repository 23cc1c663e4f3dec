/*
 * Tracks pointer icon state: latest_type is the requested type and current_type the applied one,
 * and both start at -1. needUpdateIcon reports a pending change, and getLatestPointerIcon marks
 * that change as applied.
 */
package com.dorvavik.beans;

import android.graphics.Bitmap;
import android.view.PointerIcon;

import java.util.HashMap;

// 管理鼠标icon的model
public class PointerInfo {
    public int current_type = -1;
    public int latest_type = -1;
    public boolean isAbsCoordinate = true;
    public HashMap<Integer, PointerIcon> mPointerIcons = new HashMap<>();
    public PointerIcon invisibleIcon =  PointerIcon.create(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),  0, 0);

    public PointerIcon getLatestPointerIcon() {
        current_type = latest_type;
        // Returns null when no icon is registered for that type.
        return mPointerIcons.get(current_type);
    }

    public boolean needUpdateIcon() {
        return current_type != latest_type ;
    }
}
