/*
 * A text-view key for a gamepad-style overlay. The `hasEdit` flag set by `createKeyView` decides
 * whether `attach` places the key from the KeyBean's fractions or from a fixed position per type.
 * `attach` turns the bean's size level into pixels, adds the view with styling, and keeps the bean
 * as the tag. `edit`, `onEditScale` and `onEditOpacity` read and update that bean, and `work`
 * picks a touch listener from the view id or the bean type. Every pixel size goes through `dp2px`,
 * which also applies the overlay-wide scale from KeyboardManager.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.ui.game.keyboard.KeyboardManager;
import com.renrivia.game.util.DisplayUtil;

import org.zalrilor.lib.util.RsUtil;

public class XBoxKeyView extends AppCompatTextView implements IKeyView {
    /**
     * Only `createKeyView` sets this; views made with the plain constructor use the fixed per-type
     * layout.
     */
    private boolean hasEdit = false;

    public XBoxKeyView(Context context) {
        super(context);
    }

    public static XBoxKeyView createKeyView(Context context, boolean hasEdit) {
        XBoxKeyView keyView = new XBoxKeyView(context);
        keyView.hasEdit = hasEdit;
        return keyView;
    }

    @Override
    public void attach(ViewGroup viewGroup, KeyBean keyBean) {
        float ix = 0;
        float iy = 0;
        boolean isFunButton = isFunButton(keyBean.getType());
        // An xbox size of 0 means unset: function buttons default to level 6 and others to 3.
        // Level 6 on a function button is 40 + 40*5*0.1 = 60dp before scaling.
        int size = keyBean.getXboxSize() == 0 ? isFunButton ? 6 : 3 : keyBean.getXboxSize();
        size = getKeyButtonSize(keyBean.getType(), size);
        if (keyBean.getX() == 0 && keyBean.getY() == 0) {
            // Centering on the unswapped stream size; the division is integer division.
            ix = (DisplayUtil.getStreamWidth(getContext()) - size) / 2;
            iy = (DisplayUtil.getStreamHeight(getContext()) - size) / 2;
        } else {
            int w = DisplayUtil.getStreamWidth(viewGroup.getContext());
            int h = DisplayUtil.getStreamHeight(viewGroup.getContext());
            // The long side is used as the width, as in landscape.
            if (w < h) {
                int temp = w;
                w = h;
                h = temp;
            }
            ix = w * keyBean.getX();
            iy = h * keyBean.getY();
        }
        // The tag must be set before the private `attach` runs, because it reads the bean back
        // from the tag.
        setTag(keyBean);

        attach(viewGroup, size, size, keyBean.getId(), keyBean.getTitle());
        // Outside edit mode the stored x and y are ignored in favour of the fixed layout.
        if (hasEdit) {
            setTranslationX(ix);
            setTranslationY(iy);
        } else {
            setCustomTranslation(keyBean);
        }
        onEditOpacity(keyBean.getOpacity());
    }

    /**
     * Offsets are measured from the left or right edge and from the bottom in scaled dp. Types not
     * listed, such as 115 to 118, stay at 0,0. For type 102 on a 1920 width at density 3 and scale
     * 1, x = 1920 - 795 = 1125.
     */
    private void setCustomTranslation(KeyBean keyBean) {
        int w = DisplayUtil.getStreamWidth(getContext());
        int h = DisplayUtil.getStreamHeight(getContext());
        int ix = 0;
        int iy = 0;
        switch (keyBean.getType()) {
            case 101:
                ix = dp2px(189 + 10 + 5);
                iy = h - dp2px(350 + 5);
                break;
            case 102:
                ix = w - dp2px(260 + 5);
                iy = h - dp2px(350 + 5);
                break;
            case 103:
                ix = dp2px(0 + 5);
                iy = h - dp2px(365 + 5);
                break;
            case 104:
                ix = dp2px(62 + 5);
                iy = h - dp2px(314 + 5);
                break;
            case 105:
                ix = w - dp2px(74);
                iy = h - dp2px(365 + 5);
                break;
            case 106:
                ix = w - dp2px(136);
                iy = h - dp2px(314 + 5);
                break;
            case 107:
                ix = dp2px(184 + 5);
                iy = h - dp2px(79 + 5);
                break;
            case 108:
                ix = w - dp2px(280);
                iy = h - dp2px(79 + 5);
                break;
            case 111:
                ix = w - dp2px(186 + 5);
                iy = h - dp2px(131);
                break;
            case 112:
                ix = w - dp2px(131 + 5);
                iy = h - dp2px(181 + 5);
                break;
            case 113:
                ix = w - dp2px(131 + 5);
                iy = h - dp2px(71 + 5);
                break;
            case 114:
                ix = w - dp2px(76 + 5);
                iy = h - dp2px(126 + 5);
                break;
        }
        setTranslationX(ix);
        setTranslationY(iy);
    }


    @Override
    public void onEditScale(int size) {
        // If the view has no layout params yet, the base 40 or 30 dp is used instead of the level;
        // the level itself is saved on the bean either way.
        int size1 = getKeyButtonSize(((KeyBean) getTag()).getType(), size);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            boolean isFunButton = isFunButton(((KeyBean) getTag()).getType());
            size1 = dp2px(isFunButton ? 40 : 30);
            params = new ViewGroup.LayoutParams(size1, size1);
        }
        params.width = size1;
        params.height = size1;
        setLayoutParams(params);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setSize(size);
            setTag(keyBean);
        }
    }

    @Override
    public void onEditOpacity(int opacity) {
        // Opacity is in tenths, so 7 gives alpha 0.7; values below 1 become 3, i.e. 0.3.
        if (opacity < 1) {
            opacity = 3;
        }
        float alpha = opacity / 10.0f;
        setAlpha(alpha);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setOpacity(opacity);
            setTag(keyBean);
        }
    }


    /**
     * The view is added with its size first, then styled; its id comes from the bean, and `work`
     * checks that id.
     */
    private void attach(ViewGroup viewGroup, int w, int h, int id, String text) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        viewGroup.addView(this, params);
        setId(id);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, RsUtil.getDimen(R.dimen.txt_14));
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.key_button_status_color));
        setTypeface(null, Typeface.BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        KeyBean keyBean = (KeyBean) getTag();
        // Type 132 shows only the eye icon; a bean with a background name shows that drawable, if
        // one is found, and no text; otherwise the title is drawn on a circle.
        if (keyBean.getType() == 132) {
            // 眼睛
            setBackgroundResource(R.drawable.ic_keyboard_eye);
        } else {
            if (!TextUtils.isEmpty(keyBean.getBgName())) {
                int drawableId = RsUtil.getDrawableId(keyBean.getBgName());
                Drawable drawable = drawableId > 0 ? RsUtil.getDrawable(drawableId) : null;
                if (drawable != null) {
                    setBackgroundDrawable(drawable);
                }
            } else {
                // 圆形
                setText(text);
                setBackgroundResource(R.drawable.bg_game_circle3);
            }
        }
    }


    @Override
    public void edit(OnMoveTouchListener listener) {
        if (listener != null) {
            setOnTouchListener(listener);
        }
        KeyBean keyBean = (KeyBean) getTag();
        if (keyBean.getType() == 132) {
            // 点击状态 眼睛
            setBackgroundResource(R.drawable.ic_keyboard_eye);
        } else {
            if (!TextUtils.isEmpty(keyBean.getBgName())) {
                // The pressed look is a mipmap with the suffix `_pressed`; if none is found, the
                // current background stays.
                int drawableId = RsUtil.getMipmapId(keyBean.getBgName() + "_pressed");
                Drawable drawable = drawableId > 0 ? RsUtil.getDrawable(drawableId) : null;
                if (drawable != null) {
                    setBackgroundDrawable(drawable);
                }
            } else {
                setBackgroundResource(R.drawable.bg_game_circle3);
            }
        }
    }

    @Override
    public void work() {
        // A positive id always gets the plain key listener whatever the type; otherwise the type
        // picks the listener.
        if (getId() > 0) {
            setOnTouchListener(new OnTouchKeyListener());
        } else {
            KeyBean keyBean = (KeyBean) getTag();
            switch (keyBean.getType()) {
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
                    // 快捷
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

    private int getKeyButtonSize(int type, int size) {
        boolean isFunButton = isFunButton(type);
        int baseSize = isFunButton ? 40 : 30;
        // Level 1 is the base size and each further level adds 10%; a non-function level 3 is 30 +
        // 30*2*0.1 = 36dp.
        float result = baseSize + baseSize * (size - 1) * 0.1f;
        return dp2px(result);
    }

    @Override
    public void onEdit(int opacity, String backgroundPressedFileName, int size) {
        // The `opacity` argument carries the size level, and the string becomes the label text.
        onEditScale(opacity);
        setText(backgroundPressedFileName);
    }

    private int dp2px(float dp) {
        final float scale = getContext() != null ? getContext().getResources().getDisplayMetrics().density : 0.0f;
        // The half-pixel rounding is added before multiplying by the xbox scale, and the cast then
        // truncates.
        return (int) ((dp * scale + 0.5f) * KeyboardManager.getXboxScale());
    }

    /**
     * Only types 103 to 108 and 111 to 114 use the larger 40dp base size.
     */
    boolean isFunButton(int type) {
        switch (type) {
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
                return true;
            default:
                return false;
        }
    }

}
