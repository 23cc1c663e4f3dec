/*
 * Base for ad view holders: keeps the context and ad config, makes subclasses supply getView,
 * load, show and onStop, and gives onResume, onPause and onBitmap empty defaults.
 */
package com.umeng.message.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public abstract class AdHolder {

    public final Context context;

    public final AdConfig config;

    public AdHolder(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract View getView();

    public abstract void load();

    public void onResume() {

    }

    public void onPause() {

    }

    public abstract void onStop();

    public void onBitmap(Bitmap bitmap) {

    }

    public abstract void show();

}
