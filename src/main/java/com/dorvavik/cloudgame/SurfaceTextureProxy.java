/*
 * Wraps a GL texture in a 1920x1080 SurfaceTexture and returns a Surface that frames can be drawn
 * into. Each time a new frame arrives, it notifies StreamSDK through setOption.
 */
package com.dorvavik.cloudgame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceTextureProxy implements SurfaceTexture.OnFrameAvailableListener{
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;

    public Surface initSurfaceTextureProxy(int textureName){
        mSurfaceTexture = new SurfaceTexture(textureName);
        mSurfaceTexture.setDefaultBufferSize(1920, 1080);
        mSurface = new Surface(mSurfaceTexture);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        return mSurface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        StreamSDK.getInstance().setOption(Option.OPTION_SURFACE_AVAILABLE, String.valueOf(1));
    }
    /**
     * updateTexImage must run with the texture's GL context current, and only after
     * initSurfaceTextureProxy.
     */
    public void updateSurfaceTexture() {
        mSurfaceTexture.updateTexImage();
    }
}
