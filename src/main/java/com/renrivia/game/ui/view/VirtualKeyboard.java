/*
 * Builds an on-screen PC-style keyboard as a vertical stack of weighted rows, each key a TextView
 * (a CheckBox for the num-lock key) tagged with its KeyboardBean from the static KeyboardManager
 * tables. Each key's OnTouchKeyListener either sends press and release through the KeyboardAdapter
 * it got from StreamManager, or reports short taps to an outer click listener once one has been
 * set. Key labels and icons are written only by the refresh methods, first from onSizeChanged,
 * because centering an icon needs measured widths. Toggling the num-lock CheckBox relabels the
 * digit keys and flips isNumpadLock on the shared beans, which changes the code that keyCode
 * sends.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;

public class VirtualKeyboard extends LinearLayout {
    private boolean isSingleClick;
    /**
     * When non-null, keys stop sending key events and call this listener's onClick on short taps
     * instead; it is set through the overridden setOnClickListener.
     */
    private View.OnClickListener onClickKeyListener;
    private KeyboardAdapter mkeyboardAdpter;

    public VirtualKeyboard(Context context) {
        super(context);
        init();
    }

    public VirtualKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VirtualKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 32dp gives 88.0 +
     * 0.5, truncated to 88 px, and 3dp gives 8.25 + 0.5, truncated to 8 px.
     */
    public static int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Labels and icons are first applied here, not in init, because icon keys are padded using
        // their measured width, which only exists after layout; passing false means each resize
        // writes the plain names.
        doRefreshCaplslockKey(false);

    }

    public void destroy() {
        // Only drops this view's reference; each touch listener keeps the adapter it read from
        // StreamManager when it was created.
        mkeyboardAdpter = null;

    }
    /**
     * Builds one horizontal row per KeyboardManager.layoutList entry, top to bottom in list order.
     * The list must hold at least one row and every row array must be non-empty, since the first
     * and last children are fetched without checks.
     */
    private void init() {
        setGravity(Gravity.BOTTOM);
        setEnabled(false);
        //键盘
        int keyHeight = dp2px(32,getContext());
        // keyMargin is both the gap right of each key and the space above each row; padding, twice
        // that, is the outer border of the whole block.
        int keyMargin = dp2px(3,getContext());
        int padding = keyMargin*2;

        setOrientation(VERTICAL);
        LayoutParams parentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < KeyboardManager.layoutList.size(); index++) {
            KeyboardBean[] layout = KeyboardManager.layoutList.get(index);
            LinearLayout parentLayout = new LinearLayout(getContext());
            for (int i = 0; i < layout.length; i++) {
                KeyboardBean bean = layout[i];
                // Zero width plus a weight makes each row split its width by weight; in the bottom
                // row the weights sum to 16, so Space at 8 gets about half of the width left after
                // margins.
                LinearLayout.LayoutParams childParams = new LayoutParams(0, keyHeight, bean.weight);
                childParams.rightMargin = keyMargin;
                TextView itemView;
                // The num-lock key is a CheckBox with its button drawable removed, so it looks
                // like the other keys but keeps a checked state whose changes drive the numpad
                // relabeling.
                if (bean.id == KeyEvent.KEYCODE_NUM_LOCK) {
                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setButtonDrawable(null);
                    checkBox.setOnCheckedChangeListener(onCapslockCheckedChangeListener);
                    itemView = checkBox;
                } else {
                    itemView = new TextView(getContext());
                }

                // The view id is the Android key code; onTouch, keyCode and the NUM_LOCK checks
                // read it back from the view.
                itemView.setId(bean.id);
                itemView.setTextSize(bean.textSize);
                itemView.setTextColor(getResources().getColor(R.color.white));
                itemView.setLayoutParams(childParams);
                itemView.setPadding(0, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.bg_key);
                itemView.setGravity(Gravity.CENTER);
                itemView.setOnTouchListener(new OnTouchKeyListener(bean));
                // The tag is how the refresh methods and the checked-change listener find the bean
                // behind each view.
                itemView.setTag(bean);
                parentLayout.addView(itemView);

            }
            // The outer keys get the wider padding on their outer side, replacing keyMargin as the
            // last key's right margin.
            LayoutParams firstParams = (LayoutParams) parentLayout.getChildAt(0).getLayoutParams();
            firstParams.leftMargin = padding;

            LayoutParams lastParams = (LayoutParams) parentLayout.getChildAt(parentLayout.getChildCount() - 1).getLayoutParams();
            lastParams.rightMargin = padding;
            parentLayout.setPadding(0, keyMargin, 0, 0);
            parentLayout.setEnabled(false);
            parentLayout.setBackgroundColor(Color.parseColor("#bb111111"));

            addView(parentLayout, parentLayoutParams);
        }


        // The top row's top padding and the bottom row's bottom padding are widened to padding;
        // with a single row both calls hit the same view and the second sets its top back to
        // keyMargin.
        View topChild = getChildAt(0);
        topChild.setPadding(0, padding, 0, 0);

        View bottomChild = getChildAt(getChildCount() - 1);
        bottomChild.setPadding(0, keyMargin, 0, padding);

    }

    /**
     * Icon keys get the drawable at its minimum size and a left padding that centres it, e.g. a
     * measured width of 90 px and a 40 px icon give 25 px. Text keys show capslockName when
     * isCapslock is true and one is defined, otherwise name.
     */
    private void doRefreshCaplslockKey(boolean isCapslock) {
        for (int index = 0; index < getChildCount(); index++) {
            LinearLayout parentLayout = (LinearLayout) getChildAt(index);
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                TextView itemView = (TextView) parentLayout.getChildAt(i);
                KeyboardBean bean = (KeyboardBean) itemView.getTag();
                if (bean.iconRes > 0) {
                    Drawable drawable = getDrawable(getContext(), bean.iconRes);
                    itemView.setCompoundDrawables(drawable, null, null, null);
                    itemView.setPadding((itemView.getMeasuredWidth() - drawable.getBounds().width()) / 2, 0, 0, 0);
                } else {
                    itemView.setText(isCapslock && !TextUtils.isEmpty(bean.capslockName) ? bean.capslockName : bean.name);
                }

            }
        }
    }

    /**
     * Ids 7 through 16 are Android's KEYCODE_0 to KEYCODE_9; with the lock on, those keys read
     * Num0 to Num9 and their shared bean is flagged so that keyCode sends the cloned id. Every
     * other text key, and every key when the lock is off, is reset to its plain name and
     * unflagged. Icon keys are not touched.
     */
    private void doRefreshNumpadlockKey(boolean isNumpadlock) {
        for (int index = 0; index < getChildCount(); index++) {
            LinearLayout parentLayout = (LinearLayout) getChildAt(index);
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                TextView itemView = (TextView) parentLayout.getChildAt(i);
                KeyboardBean bean = (KeyboardBean) itemView.getTag();
                if (bean.iconRes == 0) {
                    if (isNumpadlock && (bean.id >= 7 && bean.id <= 16)) {
                        itemView.setText(MessageFormat.format("Num{0}", bean.name));
                        bean.isNumpadLock = true;
                    } else {
                        itemView.setText(bean.name);
                        bean.isNumpadLock = false;
                    }
                }

            }
        }
    }

    // Handles both the caps lock and the numpad lock toggle keys
    CheckBox.OnCheckedChangeListener onCapslockCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Dispatches on the tagged bean's id; in init this listener is attached only to the
            // NUM_LOCK CheckBox.
            KeyboardBean bean = (KeyboardBean) compoundButton.getTag();
            switch (bean.id) {
                case KeyEvent.KEYCODE_CAPS_LOCK:
                    doRefreshCaplslockKey(isChecked);
                    break;
                case KeyEvent.KEYCODE_NUM_LOCK:
                    doRefreshNumpadlockKey(isChecked);
                    break;
            }

        }
    };

    public static Drawable getDrawable(Context context, int resid) {

        // Bounds are set to the minimum size because setCompoundDrawables draws with the
        // drawable's own bounds; doRefreshCaplslockKey also reads those bounds when centering the
        // icon.
        Drawable drawable = context.getResources().getDrawable(resid, context.getTheme());
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;

    }

    public void setSingleClick(boolean singleClick) {
        isSingleClick = singleClick;
    }

    public void setkeyboardAdpter(KeyboardAdapter mKeyboardAdpter) {
        this.mkeyboardAdpter = mKeyboardAdpter;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The same listener is also kept as onClickKeyListener, which switches every key from
        // sending key events to reporting taps; passing null switches back.
        super.setOnClickListener(l);
        this.onClickKeyListener = l;
    }

    /**
     * One instance is created per key, so pressedTime counts the move events of that key's current
     * touch only.
     */
    private class OnTouchKeyListener implements OnTouchListener {
        KeyboardBean bean;
        int pressedTime;
        View view;
        /**
         * Read once from the StreamManager singleton when init builds the listener;
         * setkeyboardAdpter does not change which adapter the keys send to.
         */
        KeyboardAdapter keyboardAdapter = StreamManager.getInstance().getKeyboardAdpter();

        public OnTouchKeyListener(KeyboardBean bean) {
            this.bean = bean;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view.getId() == KeyEvent.KEYCODE_NUM_LOCK) {
                // Returning false leaves the touch to the CheckBox's own click handling, which
                // toggles it and fires the checked-change listener.
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // With no click listener, down sends the code with state 1 and up sends it
                    // with state 0, so press and release are reported separately.
                    if (onClickKeyListener == null) {
                        keyboardAdapter.sendKey(keyCode(view), 1);
                    }
                    SettingControl.shock(view);
                    view.setPressed(true);
                    this.view = view;
                    // Returning true on down keeps the rest of this gesture coming to this
                    // listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Counts move events, not elapsed time; ten or more of them during one touch
                    // stop the tap callback.
                    pressedTime++;
                    return false;
                case MotionEvent.ACTION_UP:
                    // A touch with fewer than 10 moves counts as a tap, e.g. 3 moves then up calls
                    // onClick but 12 moves do not; the release at 239 is sent whenever there is no
                    // click listener, however many moves there were.
                    if (pressedTime < 10) {
                        if (onClickKeyListener != null) {
                            onClickKeyListener.onClick(view);
                        }
                    }
                    if (onClickKeyListener == null) {
                        keyboardAdapter.sendKey(keyCode(view), 0);
                    }
                    // Reset so that the next touch on this key starts counting from zero.
                    pressedTime = 0;
                    view.setPressed(false);
                    return false;
            }

            return false;
        }

        /**
         * The key's code; with numpad lock on, a digit key sends its numpad code, as cloneNumpad
         * maps it for the editor.
         */
        private int keyCode(View view) {
            return bean.isNumpadLock ? bean.cloneNumpad().id : view.getId();
        }
    }

    /**
     * Static key tables shared by every VirtualKeyboard; each bean is the same object in all
     * keyboards, so isNumpadLock set through one keyboard is also seen by the listeners of the
     * others.
     */
    public static class KeyboardManager {
        public final static int KEYCODE_HIDE = -1000;
        public final static int KEYCODE_KEYBOARD = -1001;

        /**
         * Function row: every key has weight 1 and the default text size.
         */
        static KeyboardBean one[] = {new KeyboardBean(KeyEvent.KEYCODE_ESCAPE, "Esc", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F1, "F1", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F2, "F2", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F3, "F3", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F4, "F4", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F5, "F5", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F6, "F6", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F7, "F7", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F8, "F8", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F9, "F9", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F10, "F10", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F11, "F11", 1),
                new KeyboardBean(KeyEvent.KEYCODE_F12, "F12", 1),
                new KeyboardBean(KeyEvent.KEYCODE_INSERT, "Ins", 1),
                new KeyboardBean(KeyEvent.KEYCODE_FORWARD_DEL, "Del", 1),
                new KeyboardBean(KeyEvent.KEYCODE_PAGE_UP, "PgUp", 1),
                new KeyboardBean(KeyEvent.KEYCODE_PAGE_DOWN, "PgDn", 1),
                new KeyboardBean(KeyEvent.KEYCODE_MOVE_HOME, "Home", 1),
                new KeyboardBean(KeyEvent.KEYCODE_MOVE_END, "End", 1),
        };
        /**
         * Digit row; the fourth argument is the alternate label shown when the caps refresh runs
         * with true, and Back is an icon key of weight 2.
         */
        static KeyboardBean two[] = {new KeyboardBean(KeyEvent.KEYCODE_GRAVE, "`", 1, "~"),
                new KeyboardBean(KeyEvent.KEYCODE_1, "1", 1, "!").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_2, "2", 1, "@").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_3, "3", 1, "#").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_4, "4", 1, "$").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_5, "5", 1, "%").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_6, "6", 1, "^").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_7, "7", 1, "&").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_8, "8", 1, "*").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_9, "9", 1, "(").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_0, "0", 1, ")").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_MINUS, "-", 1, "_"),
                new KeyboardBean(KeyEvent.KEYCODE_EQUALS, "=", 1, "+"),
                new KeyboardBean(KeyEvent.KEYCODE_DEL, "Back", 2, R.mipmap.ic_key_back),

        };
        static KeyboardBean three[] = {new KeyboardBean(KeyEvent.KEYCODE_TAB, "Tab", 1.5f),
                new KeyboardBean(KeyEvent.KEYCODE_Q, "q", 1, "Q").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_W, "w", 1, "W").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_E, "e", 1, "E").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_R, "r", 1, "R").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_T, "t", 1, "T").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_Y, "y", 1, "Y").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_U, "u", 1, "U").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_I, "i", 1, "I").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_O, "o", 1, "O").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_P, "p", 1, "P").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_LEFT_BRACKET, "[", 1, "{"),
                new KeyboardBean(KeyEvent.KEYCODE_RIGHT_BRACKET, "]", 1, "}"),
                new KeyboardBean(KeyEvent.KEYCODE_BACKSLASH, "\\", 1, "|"),

        };
        /**
         * Caps is built as an ordinary TextView, because init makes a CheckBox only for NUM_LOCK.
         */
        static KeyboardBean four[] = {new KeyboardBean(KeyEvent.KEYCODE_CAPS_LOCK, "Caps", 2.5f),
                new KeyboardBean(KeyEvent.KEYCODE_A, "a", 1, "A").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_S, "s", 1, "S").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_D, "d", 1, "D").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_F, "f", 1, "F").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_G, "g", 1, "G").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_H, "h", 1, "H").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_J, "j", 1, "J").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_K, "k", 1, "K").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_L, "l", 1, "L").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_SEMICOLON, ";", 1, ":"),
                new KeyboardBean(KeyEvent.KEYCODE_APOSTROPHE, "'", 1, "\""),
                new KeyboardBean(KeyEvent.KEYCODE_ENTER, "Enter", 2),

        };
        static KeyboardBean five[] = {new KeyboardBean(KeyEvent.KEYCODE_SHIFT_LEFT, "Shift", 2.5f),
                new KeyboardBean(KeyEvent.KEYCODE_Z, "z", 1, "Z").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_X, "x", 1, "X").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_C, "c", 1, "C").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_V, "v", 1, "V").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_B, "b", 1, "B").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_N, "n", 1, "N").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_M, "m", 1, "M").setTextSize(RsUtil.getTextSize(R.dimen.txt_15)),
                new KeyboardBean(KeyEvent.KEYCODE_COMMA, ",", 1, "<"),
                new KeyboardBean(KeyEvent.KEYCODE_PERIOD, ".", 1, ">"),
                new KeyboardBean(KeyEvent.KEYCODE_SLASH, "/", 1, "?"),
                new KeyboardBean(KeyEvent.KEYCODE_DPAD_UP, "up", 1, R.mipmap.ic_key_up),
                new KeyboardBean(KeyEvent.KEYCODE_SHIFT_RIGHT, "Shift", 1),
        };
        static KeyboardBean six[] = {new KeyboardBean(KeyEvent.KEYCODE_FUNCTION, "Fn", 1),
                new KeyboardBean(KeyEvent.KEYCODE_CTRL_LEFT, "Ctrl", 1),
                new KeyboardBean(KeyEvent.KEYCODE_ALT_LEFT, "Alt", 1),
                new KeyboardBean(KeyEvent.KEYCODE_WINDOW, "Win", 1, R.mipmap.ic_key_win),
                new KeyboardBean(KeyEvent.KEYCODE_NUM_LOCK, "小键盘", 1),
                new KeyboardBean(KeyEvent.KEYCODE_SPACE, "Space", 8),
                new KeyboardBean(KeyEvent.KEYCODE_DPAD_LEFT, "left", 1, R.mipmap.ic_key_left),
                new KeyboardBean(KeyEvent.KEYCODE_DPAD_DOWN, "down", 1, R.mipmap.ic_key_down),
                new KeyboardBean(KeyEvent.KEYCODE_DPAD_RIGHT, "right", 1, R.mipmap.ic_key_right),
        };

        /**
         * Rows are built in this list's order, top first; the static block runs after the array
         * initialisers above because Java runs static initialisers in textual order.
         */
        static List<KeyboardBean[]> layoutList = new ArrayList<>();

        static {
            layoutList.add(one);
            layoutList.add(two);
            layoutList.add(three);
            layoutList.add(four);
            layoutList.add(five);
            layoutList.add(six);
        }


    }

    /**
     * Describes one key: id is the Android key code and view id, weight its share of the row,
     * iconRes a drawable id with 0 meaning a text key, and capslockName an optional alternate
     * label.
     */
    public static class KeyboardBean {
        public int id;
        public String name;
        public String capslockName;
        /**
         * Used by keys that are not given setTextSize, such as the function keys and punctuation.
         */
        public float textSize = RsUtil.getTextSize(R.dimen.txt_10);
        public boolean isNumpadLock;
        public int iconRes;
        public float weight;

        /**
         * Leaves weight at 0, which with zero-width layout params would give a key no width;
         * cloneNumpad uses it and then copies the weight.
         */
        public KeyboardBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public KeyboardBean(int id, String name, float weight) {
            this.id = id;
            this.weight = weight;
            this.name = name;
        }

        public KeyboardBean(int id, String name, float weight, int iconRes) {
            this.id = id;
            this.name = name;
            this.weight = weight;
            this.iconRes = iconRes;
        }

        public KeyboardBean(int id, String name, float weight, String capslockName) {
            this.id = id;
            this.weight = weight;
            this.name = name;
            this.capslockName = capslockName;
        }

        /**
         * Returns this so that it can be chained onto a constructor inside the static arrays.
         */
        public KeyboardBean setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        //克隆 小键盘按键
        public KeyboardBean cloneNumpad() {
            // Copies every field, adding 137 to id and prefixing the name with Num, e.g. KEYCODE_5
            // (12) becomes id 149 named Num5. keyCode reads only the id, and the copy is never
            // added to a row.
            KeyboardBean bean = new KeyboardBean(id, name);
            bean.id = id + 137;
            bean.name = MessageFormat.format("Num{0}", name);
            bean.iconRes = iconRes;
            bean.textSize = textSize;
            bean.weight = weight;
            bean.capslockName = capslockName;
            bean.isNumpadLock = isNumpadLock;
            return bean;
        }
    }
}
