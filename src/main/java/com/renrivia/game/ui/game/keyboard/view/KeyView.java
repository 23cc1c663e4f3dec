/*
 * Text-view key that places itself in a parent from a KeyBean and switches between play and edit
 * modes. attach sizes and positions it from the bean, then sets text and background by bean type
 * and background name. work installs a touch listener chosen by id and type, while edit installs a
 * move listener and a pressed-style background. onEdit resizes the view from a 1 to 10 size step
 * and replaces its text. The bean is kept as the view's tag, which each mode reads back.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

public class KeyView extends AppCompatTextView implements IKeyView {

    public KeyView(Context context) {
        super(context);
    }

    @Override
    public void attach(ViewGroup parent, KeyBean bean) {
        // Default side is 56 dp, or 48 dp for type 132.
        int def = 56;
        if (bean.getType() == 132) {
            def = 48;
        }

        int width, height;
        float tx, ty;
        // A bean with both x and y 0 has no stored position, so it is centred in the stream area
        // at the default size.
        if (bean.getX() == 0 && bean.getY() == 0) {
            width = DensityUtil.dp2px(def, getContext());
            height = DensityUtil.dp2px(def, getContext());
            tx = (DisplayUtil.getStreamWidth(getContext()) - width) / 2;
            ty = (DisplayUtil.getStreamHeight(getContext()) - height) / 2;
        } else {
            int width1 = DisplayUtil.getStreamWidth(parent.getContext());
            int height1 = DisplayUtil.getStreamHeight(parent.getContext());

            // The swap makes width1 the longer side, so stored fractions are landscape-relative in
            // either orientation.
            if (width1 < height1) {
                int any = width1;
                width1 = height1;
                height1 = any;
            }
            // x and y are fractions of the landscape size: x 0.5 on 1920 by 1080 gives tx 960.
            tx = bean.getX() * width1;
            ty = bean.getY() * height1;

            // Width and height are both fractions of the longer side, so w and h of 0.05 on 1920
            // give a 96 by 96 square.
            width = (int) (width1 * bean.getW());
            height = (int) (width1 * bean.getH());
        }
        // The tag is set first because the private attach reads the bean back from it.
        setTag(bean);
        attach(parent, tx, ty, width, height, bean.getId(), bean.getTitle());

    }

    /**
     * 设置
     */
    private void attach(ViewGroup parent, float x, float y, int w, int h, int id, String title) {
        // Added before styling; translation, not margins, places it.
        parent.addView(this, new ViewGroup.LayoutParams(w, h));
        setId(id);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_14));
        setTextColor(RsUtil.getColor(R.color.txt_c));
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTranslationX(x);
        setTranslationY(y);
        KeyBean keyBean = (KeyBean) getTag();

        // Type 132 shows an eye icon at half opacity and no text.
        if (keyBean.getType() == 132) {
            setBackgroundResource(R.drawable.ic_keyboard_eye);
            setAlpha(0.5f);
        } else {
            // Without a background name, the title is shown on a circle. With one, the named
            // drawable is used and no text is set; if the name resolves to nothing, the background
            // stays unchanged.
            if (TextUtils.isEmpty(keyBean.getBgName())) {
                setText(title);
                setBackgroundResource(R.drawable.bg_game_circle);
            } else {
                Drawable drawable = null;
                int id2 = RsUtil.getDrawableId(keyBean.getBgName());
                if (id2 > 0) {
                    drawable = RsUtil.getDrawable(id2);
                }
                if (drawable != null) {
                    setBackgroundDrawable(drawable);
                }
            }
        }
    }

    public void edit(OnMoveTouchListener listener) {
        // A null listener keeps any existing touch listener.
        if (listener != null) {
            setOnTouchListener(listener);
        }
        KeyBean keyBean = (KeyBean) getTag();
        if (keyBean.getType() == 132) {
            setBackgroundResource(R.drawable.ic_keyboard_eye);
            setAlpha(0.5f);
        } else {

            if (TextUtils.isEmpty(keyBean.getBgName())) {
                setBackgroundResource(R.mipmap.bg_game_circle_pressed);
            } else {
                // The pressed look is the background name plus _pressed, looked up as a mipmap. If
                // it is not found, the current background stays.
                int id = RsUtil.getMipmapId(keyBean.getBgName() + "_pressed");
                if (id > 0) {
                    Drawable drawable = RsUtil.getDrawable(id);
                    if (drawable != null) {
                        setBackgroundDrawable(drawable);
                    }
                }
            }
        }
    }

    /**
     * 工作
     */
    public void work() {
        // Any positive id gets the plain key listener whatever the type. Otherwise the type picks
        // it: 1 to 6 the mouse listener, 101 to 108 and 111 to 118 the gamepad listener, 130 the
        // hot-key listener, 132 the visibility listener, and anything else the plain key listener.
        if (getId() > 0) {
            setOnTouchListener(new OnTouchKeyListener());
        } else {
            switch (((KeyBean) getTag()).getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    setOnTouchListener(new OnTouchKeyMouseListener());
                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 111:
                case 112:
                case 113:
                case 114:
                case 115:
                case 116:
                case 117:
                case 118:
                    setOnTouchListener(new OnTouchGamepadListener());
                    break;

                case 130:
                    setOnTouchListener(new OnTouchHotKeyListener());
                    break;

                case 132:
                    setOnTouchListener(new OnTouchVisibleKeyListener());
                    break;

                default:
                    setOnTouchListener(new OnTouchKeyListener());
                    break;
            }
        }
    }

    /**
     * 透明度修改
     */
    public void onEditOpacity(int opacity) {

    }

    public void onEditScale(int scale) {
    }

    public void onEdit(int scale, String text, int innerType) {
        int w_h;
        // Maps the size step to a side in dp. Step 5 gives 56, matching attach's default; step 1,
        // or any value outside 2 to 10, gives 33.
        switch (scale) {
            case 2:
                w_h = 39;
                break;

            case 3:
                w_h = 44;

                break;

            case 4:
                w_h = 50;

                break;

            case 5:
                w_h = 56;

                break;

            case 6:
                w_h = 61;
                break;

            case 7:
                w_h = 67;
                break;

            case 8:
                w_h = 72;
                break;
            case 9:
                w_h = 86;
                break;

            case 10:
                w_h = 98;
                break;


            default:
                w_h = 33;
                break;
        }

        int w = DensityUtil.dp2px(w_h, getContext());
        int h = DensityUtil.dp2px(w_h, getContext());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without layout params the step is ignored and a 56 dp square is used.
        if (layoutParams == null) {
            w = DensityUtil.dp2px(56, getContext());
            h = DensityUtil.dp2px(56, getContext());
            layoutParams = new ViewGroup.LayoutParams(w, h);
        }
        layoutParams.width = w;
        layoutParams.height = h;
        setLayoutParams(layoutParams);
        setText(text);
    }
}
