/*
 * ClassicsFooter subclass whose only change is to hide the footer's icon view after each
 * setNoMoreData call.
 */
package com.renrivia.game.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renrivia.game.R;

public class GameFooter extends ClassicsFooter {

    public GameFooter(Context context) {
        super(context);
        init();
    }

    public GameFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        boolean r = super.setNoMoreData(noMoreData);
        // Runs after super for both true and false, so the icon stays hidden whatever state super
        // set; super's return value is passed through unchanged.
        findViewById(R.id.srl_classics_icon).setVisibility(View.GONE);
        return r;
    }
}
