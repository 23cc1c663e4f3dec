/*
 * Inflates the game activity layout through data binding and picks which of two pointer views to
 * show from cached settings. The binding stays public and is also exposed through getD.
 */
package com.renrivia.game.ui.game;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGameBinding;
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

public class GameView extends BaseView<GamePresenter> {
    public ActivityGameBinding d;

    private int mWeight;

    private int mHeight;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        d = DataBindingUtil.setContentView(activity, R.layout.activity_game);
        // Must follow setContentView, because setMouseViewVisible dereferences d.
        setMouseViewVisible(SettingControl.getInstance().getCacheData());
    }

    /**
     * The mouse-keyboard view can appear only when touch mode equals "滑鼠" and getShowMouseKey is
     * true; in that mode mouseView is hidden. A null cache, an empty mode or any other mode shows
     * mouseView and hides the mouse-keyboard view.
     */
    private void setMouseViewVisible(SettingCacheBean cacheData) {
        if (cacheData == null) {
            d.mouseView.setVisibility(View.VISIBLE);
            d.mouseKeyboardView.setVisibility(View.GONE);
        } else {
            String touchMode = cacheData.getTouchMode();
            if (TextUtils.isEmpty(touchMode)) {
                d.mouseView.setVisibility(View.VISIBLE);
                d.mouseKeyboardView.setVisibility(View.GONE);
            } else {
                if ("滑鼠".equals(touchMode)) {
                    d.mouseView.setVisibility(View.GONE);
                    d.mouseKeyboardView.setVisibility(cacheData.getShowMouseKey() ? View.VISIBLE : View.GONE);
                } else {
                    d.mouseView.setVisibility(View.VISIBLE);
                    d.mouseKeyboardView.setVisibility(View.GONE);
                }

                // On TV this hides mouseView only when a touch mode is set; with a null cache or
                // an empty mode, mouseView stays visible.
                if (AppConfig.IS_TV) {
                    d.mouseView.setVisibility(View.GONE);
                }
            }
        }
    }
    public ActivityGameBinding getD() {
        return d;
    }
}
