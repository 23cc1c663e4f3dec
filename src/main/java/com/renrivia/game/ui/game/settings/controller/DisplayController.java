/*
 * Sizes the game stream's surface views to match the chosen resolution setting and passes the
 * resulting size to the touch handler. A single eagerly created instance holds the binding and
 * touch handler given to init, plus viewWidth and viewHeight, which every sizing path writes and
 * resetTouch reads. realRate and realRateByReal compute a size, apply it to the surface layout,
 * surface view and mouse layer, then clear the correction window 20 ms later. fill instead derives
 * a size from the stream dimensions, capped to 2560x1600. onDetach drops the binding, so later
 * calls and pending callbacks do nothing.
 */
package com.renrivia.game.ui.game.settings.controller;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.renrivia.game.databinding.FragmentStreamBinding;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.touch.ITouch;
import com.renrivia.game.util.DisplayUtil;

import java.lang.ref.SoftReference;

import org.zalrilor.lib.Zalrilor;

public class DisplayController {

    /**
     * Current target size in pixels; it stays 1920x1080 until a sizing method overwrites it, and
     * it is what resetTouch passes on.
     */
    public int viewWidth = 1920;
    public int viewHeight = 1080;

    private static DisplayController instance = new DisplayController();

    public static DisplayController getInstance(){
        return instance;
    }

    /**
     * Read once from the settings cache when the singleton is built, so later changes to the
     * cached flag are not seen here.
     */
    private final boolean isAdjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();

    FragmentStreamBinding binding;

    public ITouch iTouch;

    public void onDetach(){
        iTouch = null;
        binding = null;
    }

    public void initSize(){
        if ("正常".equals(SettingControl.getInstance().getCacheData().getDisplay())) {
            realRate();
        }
    }

    /**
     * Stores the handler and binding first so realRate can use them; sizing runs only when refresh
     * is true and the display setting equals "正常", otherwise the views keep their current size.
     */
    public void init(ITouch it,FragmentStreamBinding mBinding,boolean refresh){
        iTouch = it;
        this.binding = mBinding;
        if ("正常".equals(SettingControl.getInstance().getCacheData().getDisplay())
                && refresh) {
            initSize();
        }
    }

    public void realRate(){
        if(binding == null) return;
        SettingCacheBean bean = SettingControl.getInstance().getCacheData();
        // An empty resolution is written back into the cached bean as "1K", not only defaulted for
        // this call.
        if(TextUtils.isEmpty(bean.getResolution())) {
            bean.setResolution("1K");
        }
        // Each fixed preset is fitted to the screen by resetSize, and "跟随本机" uses fill; any other
        // value leaves viewWidth and viewHeight as they were.
        switch (bean.getResolution()){
            case "1K":
                resetSize(1920,1080);
                break;
            case "2K":
                resetSize(3840,2160);
                break;
            case "720P":
                resetSize(1280,720);
                break;
            case "跟随本机":
                fill();
                break;
        }
        // Runs after every branch, including fill, so the MATCH_PARENT that fill set is replaced
        // here with the computed pixel size.
        ViewGroup.LayoutParams params = binding.streamSurfaceLayout.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        binding.streamSurfaceLayout.setLayoutParams(params);

        // All three layers receive the same params object, so they always share one size.
        binding.surfaceView.setLayoutParams(params);
        binding.mouseMoveLayout.setLayoutParams(params);
        resetTouch(iTouch);
        binding.streamSurfaceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The binding may have been cleared by onDetach during the 20 ms delay.
                if(binding == null) return;
                SoftReference<ViewGroup> mz = new SoftReference<ViewGroup>(binding.correctionWindow);
                mz.get().removeAllViews();
            }
        },20L);
    }

    /**
     * Works like realRate but fits an explicit width and height instead of a preset.
     */
    public void realRateByReal(int realWidth,int realHeight){
        if(binding == null) return;
        resetSize(realWidth,realHeight);
        ViewGroup.LayoutParams params = binding.streamSurfaceLayout.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        binding.streamSurfaceLayout.setLayoutParams(params);
        binding.surfaceView.setLayoutParams(params);
        binding.mouseMoveLayout.setLayoutParams(params);
        resetTouch(iTouch);
        binding.streamSurfaceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(binding == null) return;
                SoftReference<ViewGroup> mz = new SoftReference<ViewGroup>(binding.correctionWindow);
                mz.get().removeAllViews();
            }
        },20L);
    }

    public void fill(){
        if(binding == null) return;
        ViewGroup.LayoutParams params = binding.streamSurfaceLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.streamSurfaceLayout.setLayoutParams(params);

        binding.surfaceView.setLayoutParams(params);
        binding.mouseMoveLayout.setLayoutParams(params);


        // Starts from the stream dimensions; if either exceeds 2560x1600, it scales down by the
        // axis that overshoots most, keeping the aspect ratio.
        viewWidth = DisplayUtil.getStreamWidth(Zalrilor.currentActivity());
        viewHeight = DisplayUtil.getStreamHeight(Zalrilor.currentActivity());

        // 2560x1600 标准
        if(viewHeight > 1600
                || viewWidth > 2560){
            // Example: 2800x2000 gives 1.25 against 1.09, so height caps at 1600 and width becomes
            // 2800*1600/2000 = 2240; 3200x2000 ties at 1.25 and takes the else branch, giving
            // 2560x1600.
            if(viewHeight / 1600f
                    >  viewWidth / 2560f){
                int temp = viewHeight;
                viewHeight = 1600;
                // Multiplies before dividing so integer division truncates only once.
                viewWidth = viewWidth * viewHeight / temp;
            }else{
                viewHeight = viewHeight * 2560 / viewWidth;
                viewWidth =  2560;
            }

        }else{
                // 其他情况,则可以理解为保持不变
                viewWidth = DisplayUtil.getStreamWidth(Zalrilor.currentActivity());
                viewHeight = DisplayUtil.getStreamHeight(Zalrilor.currentActivity());
        }
        resetTouch(iTouch);
    }

    /**
     * Fits w:h inside the stream area: it first scales to the full stream height, and if that is
     * too wide, it uses the full width and derives the height from the ratio.
     */
    public void resetSize(int w, int h){
        int maxWidth = DisplayUtil.getStreamWidth(Zalrilor.currentActivity());
        int maxHeight = DisplayUtil.getStreamHeight(Zalrilor.currentActivity());

        Log.e("@@@", "resetSize 1: "+w+" "+h+" "+maxWidth+" "+maxHeight);
        float rate = maxHeight  * 1.0f / h;
        int newWidth = (int) (w * rate);
        Log.e("@@@", "resetSize 2: "+newWidth);

        // Example: a 2400x1080 stream with 1920x1080 gives rate 1.0 and width 1920, under 2400, so
        // the result is 1920x1080; a 1920x1200 stream gives width 2133, so width 1920 and height
        // 1920*0.5625 = 1080.
        if (newWidth < maxWidth) {
            // 不足屏幕宽度, 将以屏幕高度为适应
            viewWidth = newWidth;
            viewHeight = maxHeight;
        }else {
            viewWidth = maxWidth;
            rate = h * 1.0f / w;
            viewHeight = (int) (viewWidth * rate);
        }

        // When the fit fills the stream exactly, as with a 1920x1080 stream and a 1920x1080
        // preset, height drops by one to 1079, so the result never equals the full stream size.
        if (viewHeight == maxHeight && viewWidth == maxWidth) {
            viewHeight--;
        }

        Log.e("@@@", "resetSize 3: "+viewWidth+" "+viewHeight);
    }



    /**
     * Does nothing without a handler; it resets the handler's scale before passing the new size.
     */
    public void resetTouch(ITouch itouch){
        if(itouch == null) return;
        itouch.recoverScale();
        itouch.resetSize(viewWidth, viewHeight);
    }

}
