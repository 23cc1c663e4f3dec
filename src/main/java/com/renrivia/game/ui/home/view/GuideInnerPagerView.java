/*
 * A FrameLayout for one guide page. It finds its image and its enter button among its inflated
 * children; setData puts an image resource on the image, and setClickListener attaches a filtering
 * click listener to the button.
 */
package com.renrivia.game.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renrivia.game.R;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class GuideInnerPagerView extends FrameLayout {
    private ImageView mGuideContent;
    private View mPageBtn;

    public GuideInnerPagerView(@NonNull Context context) {
        super(context);
    }

    public GuideInnerPagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideInnerPagerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both fields stay null until inflation finishes, so setData or setClickListener called
        // earlier, or on an instance without these child ids, throws NullPointerException.
        mGuideContent = findViewById(R.id.page_content);
        mPageBtn = findViewById(R.id.page_enter);
    }

    public void setData(int resId, int guideWidth, int guideHeight) {
        mGuideContent.setImageResource(resId);
    }

    public void setClickListener(OnFilterClickListener onFilterClickListener) {
        mPageBtn.setOnClickListener(onFilterClickListener);
    }
}
