/*
 * Builds an on-screen four-arm direction pad for a game stream and turns touches on it into key or
 * gamepad presses. createDirectionView inflates the layout and stores the binding. attach tags the
 * view with its KeyBean, sets each arm's id to a key code, positions and sizes the pad, and adds
 * it to the parent. work then installs one ComboDpadTouchListener on the container and on all four
 * arms. That listener maps the touch offset from the pad's centre to up to two held directions and
 * sends only changes, releasing everything when the touch ends. attach must run before work,
 * because work reads the tag and the arm ids that attach sets.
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
import com.renrivia.game.databinding.ItemXboxDirectionBinding;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.keyboard.KeyboardManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.util.DisplayUtil;
import com.dorvavik.sdk.SwManager;

import org.zalrilor.lib.util.DensityUtil;

public class XboxDirectionView extends ConstraintLayout implements IKeyView {

    public XboxDirectionView(Context context) {
        super(context);
    }

    public XboxDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XboxDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only by createDirectionView; a view built through a constructor alone leaves it null,
     * and attach, work and onEdit all dereference it.
     */
    ItemXboxDirectionBinding binding;
    /**
     * Chooses in attach between placing the pad from the KeyBean's stored X/Y (true) and a fixed
     * default spot (false).
     */
    private boolean hasEdit = false;

    public static XboxDirectionView createDirectionView(Context context, boolean hasEidt) {
        // Inflated with a null parent and attachToRoot false, so the view has no layout params
        // until attach adds it to a parent.
        ItemXboxDirectionBinding directionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_xbox_direction, null, false);
        // The layout's root element must be this class, or this cast fails.
        XboxDirectionView XboxDirectionView = (XboxDirectionView) directionBinding.getRoot();
        XboxDirectionView.binding = directionBinding;
        XboxDirectionView.hasEdit = hasEidt;
        return XboxDirectionView;
    }

    @Override
    public void edit(OnMoveTouchListener onMoveTouchListener) {
        setOnTouchListener(onMoveTouchListener);
    }

    @Override
    public void work() {
        // Reads the KeyBean stored by attach, so attach must run first.
        KeyBean keyBean = (KeyBean) getTag();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i);
            // Types 11 and 12 send keyboard keys using each arm's id, which attach set to a key
            // code; type 123 sends gamepad D-pad events instead. Any other type installs no
            // listener.
            switch (keyBean.getType()) {
                case 11:
                case 12:
                {
                    ComboDpadTouchListener listener =
                            new ComboDpadTouchListener(this, binding.up, binding.right, binding.down, binding.left, false);
                    // The same listener goes on the container and all four arms, so a touch
                    // starting on any arm drives one shared pressed state, measured against the
                    // container.
                    this.setOnTouchListener(listener);
                    binding.up.setOnTouchListener(listener);
                    binding.right.setOnTouchListener(listener);
                    binding.down.setOnTouchListener(listener);
                    binding.left.setOnTouchListener(listener);
                }
                break;
                case 123:
                {
                    ComboDpadTouchListener listener =
                            new ComboDpadTouchListener(this, binding.up, binding.right, binding.down, binding.left, true);
                    this.setOnTouchListener(listener);
                    binding.up.setOnTouchListener(listener);
                    binding.right.setOnTouchListener(listener);
                    binding.down.setOnTouchListener(listener);
                    binding.left.setOnTouchListener(listener);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attach(ViewGroup parent, KeyBean keyBean) {
        setTag(keyBean);
        setBackgroundResource(R.drawable.bg_direction_circle);
        // The arm ids set here are the key codes that the keyboard listener sends later, so this
        // has to happen before work.
        switch (((KeyBean) getTag()).getType()) {
            case 11: // W D S A
            {
                binding.up.setId(KeyEvent.KEYCODE_W);
                binding.right.setId(KeyEvent.KEYCODE_D);
                binding.down.setId(KeyEvent.KEYCODE_S);
                binding.left.setId(KeyEvent.KEYCODE_A);
            }
            break;
            case 12:
            case 123: // 方向键
                binding.up.setId(KeyEvent.KEYCODE_DPAD_UP);
                binding.right.setId(KeyEvent.KEYCODE_DPAD_RIGHT);
                binding.down.setId(KeyEvent.KEYCODE_DPAD_DOWN);
                binding.left.setId(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            default:
                break;
        }
        int wh;
        int xboxSize;
        int screenWidth;
        int screenHeight;
        float tx;
        float ty;
        if (hasEdit) {
            // A bean at (0,0) is treated as unplaced: the pad gets the default 120 dp size and is
            // centred in the stream area. The subtraction and halving use ints, so an odd
            // remainder loses half a pixel.
            if (keyBean.getX() == 0 && keyBean.getY() == 0) {
                wh = dp2px(120, this.getContext());
                tx = (DisplayUtil.getStreamWidth(getContext()) - wh) / 2;
                ty = (DisplayUtil.getStreamHeight(getContext()) - wh) / 2;
            } else {
                screenWidth = DisplayUtil.getStreamWidth(this.getContext());
                screenHeight = DisplayUtil.getStreamHeight(this.getContext());
                // Swapped if needed so the longer side counts as the width, matching the landscape
                // fractions stored in X and Y.
                if (screenWidth < screenHeight) {
                    int temp = screenHeight;
                    screenHeight = screenWidth;
                    screenWidth = temp;
                }
                // An xboxSize of 0 falls back to 6; getRealSize shows the resulting size.
                xboxSize = keyBean.getXboxSize() != 0 ? keyBean.getXboxSize() : 6;
                wh = getRealSize(60.0F, xboxSize);
                // X and Y are fractions of the stream size: an X of 0.25 on a width of 1920 gives
                // a translation of 480 px.
                tx = keyBean.getX() * screenWidth;
                ty = keyBean.getY() * screenHeight;
            }
            setTranslationX(tx);
            setTranslationY(ty);
            // The pad has to be added before onEditScale below, because onEdit reads
            // getLayoutParams, which stays null until the view has a parent.
            parent.addView(this, new ViewGroup.LayoutParams(wh, wh));
        } else {
            setCustomTranslation(parent);
        }
        // Reapplies the bean's size and opacity so the arms match the outer box; in the (0,0) case
        // this replaces the 120 dp default with the xboxSize-based size.
        onEditScale(keyBean.getXboxSize());
        onEditOpacity(keyBean.getOpacity());
    }

    private void setCustomTranslation(ViewGroup parent) {
        // Uses the device screen height rather than the stream height, placing a 120 dp pad 159 dp
        // from the left and 244 dp above the bottom edge.
        int screenHeight = DensityUtil.getScreenHeight(getContext());
        int wh = 120;
        wh = dp2px(wh, getContext());
        setTranslationX(dp2px(159, getContext()));
        setTranslationY(screenHeight - dp2px(244, getContext()));
        parent.addView(this, new ViewGroup.LayoutParams(wh, wh));
    }

    @Override
    public void onEditScale(int size) {
        // Resizes through onEdit, then records the size on the tagged KeyBean through setSize so
        // it stays with the bean.
        onEdit(size, "", 0);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setSize(size);
            this.setTag(keyBean);
        }
    }

    @Override
    public void onEditOpacity(int opacity) {
        // Opacity is in tenths: 1 to 10 maps to alpha 0.1 to 1.0. Any value below 1, including an
        // unset 0, becomes 3 (alpha 0.3) for both display and storage.
        if (opacity < 1) {
            opacity = 3;
        }
        setAlpha(opacity / 10f);
        if (getTag() instanceof KeyBean) {
            KeyBean keyBean = (KeyBean) getTag();
            keyBean.setOpacity(opacity);
            this.setTag(keyBean);
        }
    }

    private int getRealSize(float origin, int xboxSize) {
        // Grows the base by 20% of itself for each step above 1, times the xbox scale: base 60 at
        // size 6 with a scale of 1 gives 60 + 5 × 12 = 120 dp, the same as the unplaced default,
        // while size 1 keeps 60 dp. dp2px then applies the xbox scale a second time.
        return dp2px(origin + (xboxSize - 1) * origin * 0.2f * KeyboardManager.getXboxScale(), getContext());
    }

    @Override
    public void onEdit(int size, String name, int alpha) {
        // Size 0 is read as 6. The outer box has a 60 dp base; each arm has a 20.5 by 25.5 dp
        // base, scaled the same way.
        int xboxSize = size != 0 ? size : 6;// 默认 6
        // Needs the view to already have a parent; otherwise getLayoutParams returns null here.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = getRealSize(60.0F, xboxSize);
        params.height = getRealSize(60.0F, xboxSize);
        setLayoutParams(params);

        int ww = getRealSize(20.5F, xboxSize);
        int wh = getRealSize(25.5F, xboxSize);
        ViewGroup.LayoutParams upParams = binding.up.getLayoutParams();
        upParams.width = ww;
        upParams.height = wh;
        binding.up.setLayoutParams(upParams);

        ViewGroup.LayoutParams downParams = binding.down.getLayoutParams();
        downParams.width = ww;
        downParams.height = wh;
        binding.down.setLayoutParams(downParams);

        ViewGroup.LayoutParams leftParams = binding.left.getLayoutParams();
        // Left and right swap width and height, so the horizontal arms are 25.5 wide and 20.5 tall
        // in base units.
        leftParams.width = wh;
        leftParams.height = ww;
        binding.left.setLayoutParams(leftParams);

        ViewGroup.LayoutParams rightParams = binding.right.getLayoutParams();
        rightParams.width = wh;
        rightParams.height = ww;
        binding.right.setLayoutParams(rightParams);
    }

    public static int dp2px(float dpValue, Context context) {
        // Multiplies dp by display density, adds 0.5 for rounding, then multiplies by the xbox
        // scale before truncating: 120 dp at density 2 with a scale of 1 gives 240 px. A null
        // context makes the density 0, leaving only the rounding term.
        float scale = 0.0F;
        if (context != null) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return (int) ((dpValue * scale + 0.5f) * KeyboardManager.getXboxScale());
    }


    /**
     * 十字键（或 WASD）触屏监听，发送手柄方向键或键盘按键
     */
    private static class ComboDpadTouchListener implements View.OnTouchListener {
        private final View upView;
        private final View rightView;
        private final View downView;
        private final View leftView;
        private final View parent;
        /**
         * True sends gamepad D-pad events; false sends the arm ids as key codes through
         * keyboardAdapter.
         */
        private final boolean useGamepad;
        private final KeyboardAdapter keyboardAdapter;

        /**
         * The last state sent for each direction; setDirState compares against these so only
         * changes go out.
         */
        private boolean upPressed;
        private boolean rightPressed;
        private boolean downPressed;
        private boolean leftPressed;

        ComboDpadTouchListener(View parent,
                               View upView,
                               View rightView,
                               View downView,
                               View leftView,
                               boolean useGamepad) {
            this.parent = parent;
            this.upView = upView;
            this.rightView = rightView;
            this.downView = downView;
            this.leftView = leftView;
            this.useGamepad = useGamepad;
            // Fetched once here and left null in gamepad mode; with a null adapter, presses only
            // change the arms' pressed look.
            this.keyboardAdapter = useGamepad ? null : StreamManager.getInstance().getKeyboardAdpter();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Consuming DOWN keeps MOVE and UP events coming to this listener. UP and CANCEL
            // release every held direction, and other actions, including secondary-pointer ones,
            // return false.
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    SettingControl.shock(view);
                    updatePressed(motionEvent);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    updatePressed(motionEvent);
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    releaseAll();
                    return true;
                }
                default:
                    return false;
            }
        }

        private void updatePressed(MotionEvent motionEvent) {
            int[] location = new int[2];
            // Raw screen coordinates minus the container's screen position give a point relative
            // to the container, so the result is the same whichever arm received the event.
            parent.getLocationOnScreen(location);
            float x = motionEvent.getRawX() - location[0];
            float y = motionEvent.getRawY() - location[1];

            float centerX = parent.getWidth() / 2f;
            float centerY = parent.getHeight() / 2f;
            float dx = x - centerX;
            float dy = y - centerY;
            float absX = Math.abs(dx);
            float absY = Math.abs(dy);
            // The dead zone is 12% of the smaller side: a 240 px pad ignores touches within 28.8
            // px of its centre and releases all directions there.
            float deadZone = Math.min(parent.getWidth(), parent.getHeight()) * 0.12f;
            float distance = (float) Math.hypot(dx, dy);

            boolean up = false;
            boolean right = false;
            boolean down = false;
            boolean left = false;

            // The nonzero-axis check stops minAxis / maxAxis from dividing zero by zero when the
            // dead zone is 0.
            if (distance >= deadZone && (absX > 0 || absY > 0)) {
                float minAxis = Math.min(absX, absY);
                float maxAxis = Math.max(absX, absY);
                // A ratio over 0.6 counts as a diagonal and presses two arms: dx 50 and dy −40
                // give 0.8, pressing up and right, while dy −20 gives 0.4, pressing only right. A
                // zero offset on an axis counts as right or down.
                if (minAxis / maxAxis > 0.6f) {
                    right = dx >= 0;
                    left = dx < 0;
                    up = dy < 0;
                    down = dy >= 0;
                } else if (absX > absY) {
                    right = dx >= 0;
                    left = dx < 0;
                } else {
                    up = dy < 0;
                    down = dy >= 0;
                }
            }

            applyState(up, right, down, left);
        }

        /**
         * 应用状态，支持长按上-右等组合
         */
        private void applyState(boolean up, boolean right, boolean down, boolean left) {
            setDirState(Direction.UP, up);
            setDirState(Direction.RIGHT, right);
            setDirState(Direction.DOWN, down);
            setDirState(Direction.LEFT, left);
        }

        /**
         * A direction is sent only when its state changes, so repeated MOVE events do not resend
         * keys that are already held.
         */
        private void setDirState(Direction direction, boolean down) {
            switch (direction) {
                case UP:
                    if (down != upPressed) {
                        upPressed = down;
                        setPressed(upView, direction, down);
                    }
                    break;
                case RIGHT:
                    if (down != rightPressed) {
                        rightPressed = down;
                        setPressed(rightView, direction, down);
                    }
                    break;
                case DOWN:
                    if (down != downPressed) {
                        downPressed = down;
                        setPressed(downView, direction, down);
                    }
                    break;
                case LEFT:
                    if (down != leftPressed) {
                        leftPressed = down;
                        setPressed(leftView, direction, down);
                    }
                    break;
                default:
                    break;
            }
        }

        private void setPressed(View child, Direction direction, boolean down) {
            // Updates the arm's pressed look, then sends either a gamepad event or the arm's id as
            // a key code, with 1 for down and 0 for up.
            child.setPressed(down);
            if (useGamepad) {
                sendGamepad(direction, down);
            } else if (keyboardAdapter != null) {
                keyboardAdapter.sendKey(child.getId(), down ? 1 : 0);
            }
        }

        private void sendGamepad(Direction direction, boolean down) {
            switch (direction) {
                case UP:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadUP(down);
                    break;
                case RIGHT:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadRight(down);
                    break;
                case DOWN:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadDown(down);
                    break;
                case LEFT:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadLeft(down);
                    break;
                default:
                    break;
            }
        }

        private void releaseAll() {
            // Because setDirState checks for changes, this sends releases only for directions
            // currently held.
            applyState(false, false, false, false);
        }

        private enum Direction {
            UP,
            RIGHT,
            DOWN,
            LEFT
        }
    }

}
