/*
 * A four-arrow direction pad used as one key in an on-screen layout. createDirectionView inflates
 * the pad together with its binding. attach stores the KeyBean as the tag, chooses W/A/S/D or
 * D-pad key codes and icons from the key type, then sizes and places the pad in stream pixels and
 * adds it to the container. work then installs touch listeners on each arrow, which also swap the
 * pad's background. edit gives the whole pad a move listener for layout editing, and onEdit
 * resizes the pad from a scale step.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.databinding.ItemDirectionBinding;
import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.DensityUtil;

public class DirectionView extends ConstraintLayout implements IKeyView {

    public DirectionView(Context context) {
        super(context);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * attach uses this binding, so pads must be created with createDirectionView rather than a
     * constructor.
     */
    ItemDirectionBinding binding;

    public static DirectionView createDirectionView(Context context) {
        ItemDirectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_direction,null,false);
        // The cast holds because the root of item_direction is a DirectionView.
        DirectionView directionView = (DirectionView) binding.getRoot();
        directionView.binding = binding;
        return directionView;
    }

    @Override
    public void edit(OnMoveTouchListener onMoveTouchListener) {
        // In edit mode the pad itself receives touches and shows the pressed background the whole
        // time.
        setOnTouchListener(onMoveTouchListener);
        setBackgroundResource(R.mipmap.bg_direction_pressed);
    }

    @Override
    public void work() {
        // Reads the KeyBean that attach stored, so work must be called after attach.
        KeyBean temp = (KeyBean) getTag();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Types 11 and 12 use OnTouchKeyListener and type 123 uses OnTouchGamepadListener. Any
            // other type leaves the arrows without listeners.
            switch (temp.getType()) {
                case 11:
                case 12:
                    childAt.setOnTouchListener(new OnTouchKeyListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // The pad shows pressed while any arrow is held and returns to
                                    // normal on release or cancel.
                                    DirectionView.this.setBackgroundResource(R.mipmap.bg_direction_pressed);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    DirectionView.this.setBackgroundResource(R.mipmap.bg_direction);
                                    break;
                            }
                            // The return value comes from the base listener, so the background
                            // swap never changes whether the touch is consumed.
                            return super.onTouch(v, event);
                        }
                    });
                    break;
                case 123:
                    childAt.setOnTouchListener(new OnTouchGamepadListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    DirectionView.this.setBackgroundResource(R.mipmap.bg_direction_pressed);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    DirectionView.this.setBackgroundResource(R.mipmap.bg_direction);
                                    break;
                            }
                            return super.onTouch(v, event);
                        }

                    });
                    break;
            }
        }
    }

    @Override
    public void attach(ViewGroup container, KeyBean key) {
        setTag(key);
        int childW;
        int childH;
        // The view ids are set to key codes. Type 11 uses W, D, S and A, while types 12 and 123
        // use the D-pad codes. Other types keep the layout's ids and icons.
        switch (((KeyBean) getTag()).getType()) {
            case 11:
                binding.up.setId(KeyEvent.KEYCODE_W);
                binding.right.setId(KeyEvent.KEYCODE_D);
                binding.down.setId(KeyEvent.KEYCODE_S);
                binding.left.setId(KeyEvent.KEYCODE_A);
                binding.up.setImageResource(R.drawable.ic_game_w);
                binding.right.setImageResource(R.drawable.ic_game_d);
                binding.down.setImageResource(R.drawable.ic_game_s);
                binding.left.setImageResource(R.drawable.ic_game_a);
                break;
            case 12:
            case 123:
                binding.up.setId(KeyEvent.KEYCODE_DPAD_UP);
                binding.right.setId(KeyEvent.KEYCODE_DPAD_RIGHT);
                binding.down.setId(KeyEvent.KEYCODE_DPAD_DOWN);
                binding.left.setId(KeyEvent.KEYCODE_DPAD_LEFT);
                binding.up.setImageResource(R.drawable.ic_game_up);
                binding.right.setImageResource(R.drawable.ic_game_right);
                binding.down.setImageResource(R.drawable.ic_game_down);
                binding.left.setImageResource(R.drawable.ic_game_left);
                break;
        }
        float x,y;
        int w,h;
        // An origin of (0,0) gets a 160dp square centred in the stream area. Example: a 1920x1080
        // stream and 160dp = 480px give x = 720 and y = 300.
        if (key.getX() == 0 && key.getY() == 0) {
            w = DensityUtil.dp2px(160, getContext());
            h = DensityUtil.dp2px(160, getContext());
            x = (DisplayUtil.getStreamWidth(getContext()) - w) / 2;
            y = (DisplayUtil.getStreamHeight(getContext()) - h) / 2;
        } else {
            int landW = DisplayUtil.getStreamWidth(getContext());
            int landH = DisplayUtil.getStreamHeight(getContext());
            // Sizes and positions are fractions of the landscape stream, so the two sides are
            // swapped if the stream is measured in portrait.
            if (landW < landH) {
                int temp = landW;
                landW = landH;
                landH = temp;
            }
            w = (int) (landW * key.getW());
            // Height also scales by width, so equal w and h give a square pad. For example, landW
            // 1920 with w = h = 0.2 gives 384 x 384 px.
            h = (int) (landW * key.getH());
            // Position uses each axis separately. For example, x 0.25 and y 0.5 on 1920x1080 put
            // the top-left corner at (480, 540).
            x = landW * key.getX();
            y = landH * key.getY();
        }
        if (getChildCount() > 0) {
            // Each arrow is a third of the pad, truncated. A 480px pad gives 158px arrows.
            childW = (int) (w * 0.33f);
            childH = (int) (h * 0.33f);
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
                params.width = childW;
                params.height = childH;
            }
        }
        // The pad is placed by translation from the container's origin, and its size comes from
        // the layout params below.
        setTranslationX(x);
        setTranslationY(y);
        container.addView(this, new ViewGroup.LayoutParams(w, h));
    }

    @Override
    public void onEdit(int scale, String text, int type) {
        int w = 0;
        int h = 0;
        // Scales 2 to 10 map to scale*10+100 dp, so 120 to 200dp in steps of 10. Scale 1, 0,
        // negative values and values above 10 all fall to 110dp. Only the pad is resized; the
        // arrow sizes set in attach stay as they were.
        switch (scale) {
            case 10:
                w = DensityUtil.dp2px(200, getContext());
                h = DensityUtil.dp2px(200, getContext());
                break;
            case 9:
                w = DensityUtil.dp2px(190, getContext());
                h = DensityUtil.dp2px(190, getContext());
                break;
            case 8:
                w = DensityUtil.dp2px(180, getContext());
                h = DensityUtil.dp2px(180, getContext());
                break;
            case 7:
                w = DensityUtil.dp2px(170, getContext());
                h = DensityUtil.dp2px(170, getContext());
                break;
            case 6:
                w = DensityUtil.dp2px(160, getContext());
                h = DensityUtil.dp2px(160, getContext());
                break;
            case 5:
                w = DensityUtil.dp2px(150, getContext());
                h = DensityUtil.dp2px(150, getContext());
                break;
            case 4:
                w = DensityUtil.dp2px(140, getContext());
                h = DensityUtil.dp2px(140, getContext());
                break;
            case 3:
                w = DensityUtil.dp2px(130, getContext());
                h = DensityUtil.dp2px(130, getContext());
                break;
            case 2:
                w = DensityUtil.dp2px(120, getContext());
                h = DensityUtil.dp2px(120, getContext());
                break;
            default:
                w = DensityUtil.dp2px(110, getContext());
                h = DensityUtil.dp2px(110, getContext());
                break;
        }

        // The layout params exist only after attach has added the pad to a container.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = w;
        params.height = h;
        setLayoutParams(params);
    }

    @Override
    public void onEditOpacity(int alpha) {

    }

    /**
     * Scale edits through this method have no effect here; resizing goes through onEdit.
     */
    @Override
    public void onEditScale(int scale) {

    }

}
