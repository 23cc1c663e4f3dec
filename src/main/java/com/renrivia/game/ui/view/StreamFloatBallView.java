/*
 * Floating control ball shown over a stream that can be dragged inside the screen, tapped to
 * expand or collapse a settings strip, and used to toggle keyboard or gamepad input or to exit.
 * Those buttons go through a KeyboardFragment and a GamePresenter, which must be set through their
 * setters before the buttons are used. While attached to a window it takes StreamSettingsEvent
 * from the event bus to update the toggles, its visibility, or the ball's color from a delay. When
 * the guide page must show, setClick wires the input later.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ItemStreamFloatBallBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.game.GamePresenter;
import com.renrivia.game.ui.game.KeyboardFragment;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticePersonStroageDialog;
import com.renrivia.game.util.guidepage.GuidePageController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

public class StreamFloatBallView extends LinearLayout {
    private static final String TAG = "StreamFloatBallView";
    ItemStreamFloatBallBinding itemBinding;
    View root;
    boolean useingGamepad;
    KeyboardFragment keyboardFragment;
    private GradientDrawable gradientDrawable;

    public StreamFloatBallView(Context context) {
        super(context);
        init();
    }

    public StreamFloatBallView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public StreamFloatBallView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        int screenHeight = DensityUtil.getScreenHeight(getContext());

        // Width takes the larger screen side and height the smaller, so the drag bounds assume
        // landscape; for example, sides of 1080 and 2340 give a width of 2340 and a height of
        // 1080.
        this.screenWidth = Math.max(screenWidth, screenHeight);
        this.screenHeight = Math.min(screenWidth, screenHeight);
        int dp10 = DensityUtil.dp2px(10f);
        setPadding(dp10, dp10, dp10, dp10);
        setBackgroundResource(R.color.transparent);

        itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_stream_float_ball, this, true);
        root = itemBinding.getRoot();

        // While the guide page must show, no click or touch listener is attached, so the ball
        // ignores input until setClick is called.
        if (!GuidePageController.getInstance().needShow()){
            itemBinding.setClick(onClickListener);
            root.setOnTouchListener(onTouchListener);
            itemBinding.ball.setOnTouchListener(onTouchListener);
        }
        SettingControl.getInstance().attachFloatBall(this);
    }

    public View getBallRootView() {
        return itemBinding.ballRoot;
    }


    public void setClick() {
        itemBinding.setClick(onClickListener);
        root.setOnTouchListener(onTouchListener);
        itemBinding.ball.setOnTouchListener(onTouchListener);
    }

    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.more) {
                clickMoreBtn();
            } else if (id == R.id.less) {
                doLess();
            } else if (id == R.id.settings) {
                // 设置按钮点击不做处理
            } else if (id == R.id.keyboard) {
                // Uses the checkbox state the click has already toggled; keyboardFragment must be
                // set before this click arrives.
                keyboardFragment.keyboardOnOrOff(itemBinding.keyboard.isChecked());
            }else if (id == R.id.gamepad) {
                // Until enableGamepad has run, a gamepad click asks the presenter to show its
                // switch instead of toggling; either way the shared isShowing flag mirrors the
                // checkbox.
                if (useingGamepad) {
                    keyboardFragment.gamepadOnOrOff(itemBinding.gamepad.isChecked());
                }else {
                    gamePresenter.showSwitch();
                }
                VirtualKeyboardManager.isShowing =  itemBinding.gamepad.isChecked();
            } else if (id == R.id.exit) {
                onExitClick();
            }
        }
    };

    public void clickMoreBtn() {
        itemBinding.settingsLayout.setVisibility(View.VISIBLE);
        itemBinding.more.setVisibility(View.GONE);
        // Posted so it runs after layout, when root's width includes the newly visible strip; if
        // the wider ball would pass the right edge, it is shifted left and centreX is updated so
        // the next drag starts from there.
        itemBinding.more.post(new Runnable() {
            @Override
            public void run() {
                int rootWidth = root.getWidth() + getPaddingLeft() + getPaddingRight();
                if (root.getTranslationX() + rootWidth > screenWidth) {
                    root.setTranslationX(centreX = screenWidth - rootWidth);
                }
            }
        });
    }

    private void onExitClick() {
        gamePresenter.userClickExitStream();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);
    }

    /**
     * Runs on the main thread because it changes views: actions 1 and 2 set the keyboard and
     * gamepad toggles, 3 sets the settings toggle, 4 recolours from the event's rtt, and 5 shows
     * or hides the ball; other actions do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreamSettingsEvent(StreamSettingsEvent event) {
        switch (event.getAction()) {
            case 1://键盘模式
                itemBinding.keyboard.setChecked(event.isOn_off());
                break;
            case 2://手柄模式
                itemBinding.gamepad.setChecked(event.isOn_off());
                break;
            case 3:
                itemBinding.settings.setChecked(event.isOn_off());
                break;
            case 4:
                setDelayMs(event.getRtt());
                break;
            case 5:
                setVisibility(event.isOn_off() ? VISIBLE : GONE);
                break;
        }
    }

    public void setDelayMs(int delay) {
        // The delay is capped at 999 and then bucketed: up to 40 takes GREEN_COLOR, up to 300
        // takes YELLOW_COLOR, and above that RED_COLOR; for example, 120 picks YELLOW_COLOR.
        if (delay > 999) {
            delay = 999;
        }

        if (delay <= GREEN_LIMIT) {
            changeBgColor(GREEN_COLOR);
        } else {
            if (delay <= YELLOW_LIMIT) {
                changeBgColor(YELLOW_COLOR);
            } else {
                changeBgColor(RED_COLOR);
            }
        }
    }

    private void changeBgColor(int limit) {
        // Skips work when the color matches the last one applied; the background is cached only if
        // it is a GradientDrawable, and mPreLimit is updated either way.
        if (mPreLimit != limit) {
            if (gradientDrawable == null) {
                Drawable background = itemBinding.ball.getBackground();
                if (background instanceof GradientDrawable) {
                    gradientDrawable = (GradientDrawable) background;
                }
            }
            if (gradientDrawable != null) {
                gradientDrawable.setColor(limit);
            }

            mPreLimit = limit;
        }
    }

    /**
     * Starts at -1 so the first setDelayMs call applies a color, since none of the three parsed
     * colors equals -1.
     */
    private int mPreLimit = -1;
    private static final int GREEN_LIMIT = 40;
    private static final int YELLOW_LIMIT = 300;
    private int GREEN_COLOR = Color.parseColor("#31C080");
    private int YELLOW_COLOR = Color.parseColor("#F5B439");
    private int RED_COLOR = Color.parseColor("#FF4933");

    /**
     * Checks the toggle and then runs the click handler directly, so the fragment turns the
     * keyboard on just as it would after a user tap.
     */
    public void showKeyboard() {
        itemBinding.keyboard.setChecked(true);
        onClickListener.onClick(itemBinding.keyboard);
    }

    public void doLess() {
        itemBinding.settingsLayout.setVisibility(View.GONE);
        itemBinding.more.setVisibility(View.VISIBLE);
    }

    /**
     * 启用手柄
     */
    public void enableGamepad(boolean checked) {
        // Marks the gamepad as available, so later gamepad clicks toggle it through
        // keyboardFragment instead of opening the presenter's switch.
        itemBinding.gamepad.setEnabled(true);
        itemBinding.gamepad.setChecked(checked);
        Drawable drawable = RsUtil.getDrawable(R.drawable.ic_ball_gamepad);
        itemBinding.gamepad.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        useingGamepad = true;
    }

    public void enableUserGamePad(){
        enableGamepad(false);
    }

    NoticePersonStroageDialog stroageDialog;

    View.OnTouchListener onTouchListener = new OnTouchListener() {
        // Counts the move events within one gesture whose position changed; fewer than 5 by
        // release counts as a tap.
        int moveTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float curX = event.getRawX();
            float curY = event.getRawY();
            switch (event.getAction()) {
                // Measures the ball plus this layout's padding at the start of each gesture;
                // returning true keeps the following move and up events coming here.
                case MotionEvent.ACTION_DOWN:///可以响应点击事件
                    rootWidth = root.getWidth() + getPaddingLeft() + getPaddingRight();
                    rootHeight = root.getHeight() + getPaddingTop() + getPaddingBottom();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // lastX and lastY are reset to 0 after each gesture, so the first move only
                    // records a position and offsets apply from the second. The ball is then
                    // clamped inside the screen; for example, centreX 2300 with rootWidth 120 and
                    // screenWidth 2340 becomes 2220.
                    if (lastX != 0 || lastY != 0) {
                        float offsetX = curX - lastX;
                        float offsetY = curY - lastY;

                        centreX += offsetX;
                        centreY += offsetY;

                        if (centreX < 0) {
                            centreX = 0;
                        } else if (centreX + rootWidth > screenWidth) {
                            centreX = screenWidth - rootWidth;
                        }

                        if (centreY < 0) {
                            centreY = 0;
                        } else if (centreY + rootHeight > screenHeight) {
                            centreY = screenHeight - rootHeight;
                        }

                        root.setTranslationX(centreX);
                        root.setTranslationY(centreY);
                    }
                    if (lastX != curX || lastY != curY) {
                        moveTime ++;
                    }
                    lastX = curX;
                    lastY = curY;
                    break;
                case MotionEvent.ACTION_UP:

                    // A gesture with fewer than 5 position changes acts as a tap and flips the
                    // ball between its expanded and collapsed states.
                    if (moveTime < 5) {
                        if (itemBinding.settingsLayout.getVisibility() == VISIBLE) {
                            doLess();
                        } else {
                            clickMoreBtn();
                        }
                    }
                    lastX = 0;
                    lastY = 0;
                    moveTime = 0;
                    break;
            }
            return false;
        }
    };

    //父窗口宽高
    int screenWidth = 0;
    int screenHeight = 0;

    //单前viewgroup宽高
    int rootWidth = 0;
    int rootHeight = 0;

    //父view中心点 X Y坐标
    float centreX ;
    /**
     * These hold root's current translation across gestures, are also changed by clickMoreBtn, and
     * start at 0.
     */
    float centreY ;

    //最后触摸的位置
    float lastX;
    float lastY;



    public void setKeyboardFragment(KeyboardFragment keyboardFragment) {
        this.keyboardFragment = keyboardFragment;
    }


    GamePresenter gamePresenter;

    public void setGamePresenter(GamePresenter gamePresenter) {
        this.gamePresenter = gamePresenter;
    }
}
