/*
 * An image view that draws a cursor and switches between two images for an up state and a down
 * state. It starts in the up state, with the image stretched to fill its bounds.
 */
package com.renrivia.game.ui.view.vmouse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrivia.game.R;

public class MouseCursorView extends AppCompatImageView {
    private final int imageResIdState1 = R.drawable.vmouse_cursor1;
    private final int imageResIdState2 = R.drawable.vmouse_cursor2;
    /**
     * True means the up image is shown; only setUpState and setDownState change it.
     */
    private boolean isState1 = true;

    public MouseCursorView(Context context) {
        super(context);
        init();
    }

    public MouseCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MouseCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(imageResIdState1);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setUpState() {
        // The image is reloaded only when the state actually changes, so repeated calls with the
        // same state do nothing.
        if ( !this.isState1 ) {
            isState1 = true;
            updateImage();
        }
    }

    public void setDownState() {
        if ( isState1 ) {
            isState1 = false;
            updateImage();
        }
    }

    private void updateImage() {
        if ( isState1 ) {
            setImageResource(imageResIdState1);
        } else {
            setImageResource(imageResIdState2);
        }
    }

    public boolean isState1() {
        return isState1;
    }
}
