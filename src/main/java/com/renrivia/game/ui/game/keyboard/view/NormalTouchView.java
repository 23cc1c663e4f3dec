/*
 * A round on-screen key that, once in work mode, turns touches into streamed key or mouse-button
 * events. The inner key type picks one of three behaviours: a plain press and release, a toggle
 * that holds the key down on alternate taps (type 2), or a press that, after the long-press
 * timeout, turns finger drags into relative mouse moves and shows a direction arrow (type 3).
 * attach or onEdit set the size, title, images and type and clear mHaveHandleBitmap, so the next
 * onDraw rescales the bitmaps to the current view size. onTouchEvent rejects downs outside the
 * inner circle and feeds the GestureDetector, whose onDown and onScroll callbacks send the press
 * and the moves; onTouchEvent itself sends the release on up or cancel. In edit mode an
 * OnMoveTouchListener installed by edit receives the touches instead, and work removes it and
 * turns on sending.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.rustfisher.uijoystick.business.RoundCalculator;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.wheel.R;
import com.dorvavik.sdk.SwManager;

import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

/*****************************************************
 * 方向按键生成
 * <p/>
 * 分组：按键
 */
public class NormalTouchView extends View implements GestureDetector.OnGestureListener,IKeyView {
    /**
     * Margin added to the content size to get the view size: the view is VIEW_INSERT wider and
     * taller than mContentRect, and the touch circle in onTouchEvent is shrunk by the same amount.
     */
    public final static int VIEW_INSERT = (int) RsUtil.getDimen(R.dimen.sw_20dp);
    /**
     * What-code of the delayed message that GestureHandler turns into mStateIsLongPress = true.
     */
    private final static int LONG_PRESS = 0x2;
    private Bitmap mDirectionBmp;
    private float mContentCenterX = 0F;                //背景图坐标中心X
    private float mContentCenterY = 0F;                //背景图坐标中心Y
    /**
     * Last finger position. It is set on down, advanced by each mouse move sent from onScroll, and
     * reset to -1 on release; onDraw aims the arrow from the view center toward it.
     */
    private float mClickPointX = 0F;                  //点击事件X坐标
    private float mClickPointY = 0F;                  //点击事件Y坐标
    private Bitmap mBg;                                //方向按键的背景图
    private Bitmap mBgPress;                                //方向按键的按下背景图
    private Paint mContentPaint;                     //绘制内容的画笔
    private Rect mContentRect;                 //绘制内容的背景图的Rect
    /**
     * False means onDraw must recompute the center, the inset and the scaled bitmaps; attach and
     * onEdit clear it after changing the size or images.
     */
    private boolean mHaveHandleBitmap = false;        //背景图处理完毕
    private Handler mHandler;                         //计时处理Handler
    /**
     * Set only by GestureHandler once mLongPressTimeout has passed after a type-3 down, and
     * cleared on release; it gates onScroll and the arrow drawing.
     */
    private boolean mStateIsLongPress = false;       //是否为长按,只有在长按之后再触发左右事件
    private GestureDetector gestureDetector;
    private boolean mInPress = false;                 //是否是按下
    private boolean mIsWork = false;
    private int mWhileBgWidth;                      //方向底图的宽度
    private long mLongPressTimeout;
    private KeyBean mKeyBean;
    private int mViewKeyType;                       //View的按键类型
    /**
     * For type 2 this flips on each down, and while it is true the release on up is not sent and
     * onScroll sends nothing, so the key stays held until the next tap. Plain keys reset it to
     * false on down; type 3 leaves it unchanged.
     */
    private boolean mLongPressLock = false;
    private String mContentText;                         //按键名称
    /**
     * Left and top offset of the key image inside the view: half the difference between the view
     * width and the content width.
     */
    private int mInset;

    public NormalTouchView(Context context) {
        this(context, null);
    }

    public NormalTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Builds the detector, the default bitmaps, a 56 dp content rect and the text paint. The
     * detector's own long press is turned off because the type-3 long press is timed through
     * mHandler with the system long-press timeout.
     */
    public void init(Context context) {
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);         //设置是否响应长按事件

        mDirectionBmp = BitmapFactory.decodeResource(context.getResources(), com.rustfisher.uijoystick.R.drawable.ui_pic_joystick_arrow);
        mBg = BitmapFactory.decodeResource(context.getResources(), com.renrivia.game.R.mipmap.bg_game_circle);
        mBgPress = BitmapFactory.decodeResource(context.getResources(), com.renrivia.game.R.mipmap.bg_game_circle_pressed);

        mContentRect = new Rect(0, 0, DensityUtil.dp2px(56, getContext()), DensityUtil.dp2px(56, getContext()));                  //绘制底图的区域

        mHandler = new GestureHandler();

        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        mContentPaint.setTextSize(RsUtil.getDimen(com.renrivia.game.R.dimen.txt_14));
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();                //获取是否触发长按事件的响应时间
    }

    public Rect getContentRect() {
        return mContentRect;
    }

    /**
     * Type 3: after the long-press timeout, drags send relative mouse moves.
     */
    private boolean isPressAndMove() {
        return mViewKeyType == 3;
    }

    /**
     * Type 2: alternate taps hold and release the key.
     */
    private boolean isPersistentPress() {
        return mViewKeyType == 2;
    }

    /**
     * Draws the pressed or normal image at mInset, then the title centered, then, for a type-3 key
     * in long-press state, the arrow turned toward the finger.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mDirectionBmp == null) {
            return;
        }

        // Runs once after each size or image change. The arrow is scaled to the full view width
        // and the key images to mContentRect, using the laid-out getWidth(). With the view at
        // mContentRect plus VIEW_INSERT, mInset comes out as VIEW_INSERT / 2; for example (96 + 40
        // - 96) / 2 = 20 for a 40 px margin.
        if (!mHaveHandleBitmap) {
            mHaveHandleBitmap = true;

            //Start 底图处理--------------------------------------------------------------------------
            mContentCenterX = getWidth() / 2F;                                //底图的X坐标
            mContentCenterY = getHeight() / 2F;                               //底图的Y坐标
            mWhileBgWidth = getWidth();  //方向底图的宽度
            mDirectionBmp = Bitmap.createScaledBitmap(mDirectionBmp, mWhileBgWidth, mWhileBgWidth, true);
            mBg = Bitmap.createScaledBitmap(mBg, mContentRect.width(), mContentRect.height(), true);
            mBgPress = Bitmap.createScaledBitmap(mBgPress, mContentRect.width(), mContentRect.height(), true);
            //End 底图处理----------------------------------------------------------------------------
            mInset = (getWidth() - mContentRect.width()) / 2;
        }

        //绘制按键图片
        Bitmap bitmap = mInPress ? mBgPress : mBg;
        canvas.drawBitmap(bitmap, mInset, mInset, null);
        //绘制按键名称
        if (!TextUtils.isEmpty(mContentText)) {
            float txtWidth = mContentPaint.measureText(mContentText);
            float textLeft = (getWidth() - txtWidth) / 2;
            Paint.FontMetrics fontMetrics = mContentPaint.getFontMetrics();
            // The baseline puts the middle of the glyph box on the view's middle: with an ascent
            // of -28 and a descent of 7 it sits (28 - 7) / 2 = 10.5 px below the center.
            float textBaseY = getHeight() / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            mContentPaint.setColor(RsUtil.getColor(com.renrivia.game.R.color.txt_c));
            canvas.drawText(mContentText, textLeft, textBaseY, mContentPaint);
        }

        // Drawn only for type 3 after the long-press timeout; the angle runs from the view center
        // to the last finger point.
        if (mStateIsLongPress && isPressAndMove()) {
            float degree = (float) RoundCalculator.calTwoPointAngleDegree(mContentCenterX, mContentCenterY,
                    mClickPointX, mClickPointY);
            //绘制箭头，角度以180度为基准
            drawRotateBitmap(canvas, mDirectionBmp, 180 - degree,
                    mContentCenterX - mWhileBgWidth / 2, mContentCenterY - mWhileBgWidth / 2);
        }
    }


    /**
     * The last two parameters act as the top-left corner of the unrotated bitmap. The matrix moves
     * the bitmap's center to the origin, rotates it by angle degrees, then moves that center to
     * (centerX + cx, centerY + cy), so the bitmap turns about its own center. onDraw passes the
     * view center minus half the bitmap width, which lands the bitmap's center on the view's
     * center.
     */
    private static void drawRotateBitmap(Canvas canvas,
                                         Bitmap bitmap, float angle, float centerX, float centerY) {
        Matrix matrix = new Matrix();
        int cx = bitmap.getWidth() / 2;
        int cy = bitmap.getHeight() / 2;

        //将图像的中心点移到坐标原点
        matrix.postTranslate(-cx, -cy);
        //根据偏转角产生旋转
        matrix.postRotate(angle);
        //将图像的中心点移到（x,y）
        matrix.postTranslate(centerX + cx, centerY + cy);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * A down farther from the center than half the width minus VIEW_INSERT is refused, and
     * returning false on down means the rest of that gesture does not come here. For a view laid
     * out at w + VIEW_INSERT, this radius is (w - VIEW_INSERT) / 2.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //只响应中心圆形区域内的按下
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            float distance = (float) Math.sqrt(Math.pow((x - getWidth() / 2F), 2) + Math.pow((y - getHeight() / 2F), 2));
            double radius = getWidth() / 2D - VIEW_INSERT;
            if (distance > radius) {
                return false;
            }
        }

        // The detector runs first, so onDown and onScroll see the event before the release code
        // below clears the press state.
        boolean result = gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // A secondary finger lifting also ends the press, exactly as the last finger would.
            case MotionEvent.ACTION_POINTER_UP:
                // For type 3 the pending timeout message is dropped, so a tap shorter than the
                // timeout never enters long-press state.
                if (isPressAndMove()) {
                    if (mStateIsLongPress) {
                        //松开按键，左摇杆归零
                        SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumbXAndY(0, 0);
                    }
                    mHandler.removeMessages(LONG_PRESS);
                    mStateIsLongPress = false;
                }

                // A held type-2 key (lock true) skips the release, leaving the key down on the
                // stream until the next tap.
                if (mInPress && !mLongPressLock) {
                    handleSendEvent(false);
                    mInPress = false;
                    invalidate();
                }

                // -1 marks that no finger is active.
                mClickPointX = -1F;
                mClickPointY = -1F;
                mInPress = false;
                break;
        }

        return result;
    }

    /**
     * Marks the press. For type 3 it starts the long-press timer; for type 2 it flips the lock, so
     * the first tap holds the key and the second sends the press again, followed by the release on
     * up because the lock is now false. The press is sent only after work() has set mIsWork.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        mInPress = true;
        if (isPressAndMove()) {
            mHandler.sendEmptyMessageDelayed(LONG_PRESS, mLongPressTimeout);
        } else if (isPersistentPress()) {
            mLongPressLock = !mLongPressLock;
        } else {
            mLongPressLock = false;
        }
        invalidate();

        if (mIsWork) {
            handleSendEvent(true);
        }

        // Stored after sending, so onScroll measures its first delta from the down point.
        mClickPointX = motionEvent.getX();
        mClickPointY = motionEvent.getY();

        return true;
    }

    /**
     * Types 1, 2 and 3, the same types attach gives mouse-button images, send a mouse button code
     * with its own down and up value (1/2, 4/8, 16/32). Any other type sends the key id with 1 for
     * down and 0 for up. A null mKeyBean sends nothing, but shock still runs.
     */
    private void handleSendEvent(boolean down) {
        KeyBean keyBean = mKeyBean;
        if (keyBean != null) {
            switch (keyBean.getType()) {
                case 1:
                    sendMouse(down ? 1 : 2);
                    break;
                case 2:
                    sendMouse(down ? 4 : 8);
                    break;
                case 3:
                    sendMouse(down ? 16 : 32);
                    break;
                default:
                    StreamManager.getInstance().getKeyboardAdpter().sendKey(keyBean.getId(), down ? 1 : 0);
                    break;
            }
        }

        SettingControl.shock(this);
    }

    /**
     * Button-only mouse event: the three leading arguments are zero.
     */
    private void sendMouse(int event) {
        StreamManager.getInstance().getMouseAdapter().sendMouse(0, 0, 0, event);
    }


    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // The release is sent from onTouchEvent on ACTION_UP.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }


    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * For type 3 in long-press state and not locked, sends the finger's movement since the last
     * point scaled by 0.68. For example, a move from x 100 to x 110 rounds to 10, times 0.68 gives
     * 6.8, and the cast makes it 6. mClickPointX and mClickPointY then advance to the new point,
     * so each delta is measured from the previous scroll, not from the down.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v2, float v3) {

        if (isPressAndMove() && mStateIsLongPress && !mLongPressLock) {
            //发送鼠标移动事件，移动距离按比例缩小
            int x2 = (int) (0.68F * Math.round(motionEvent1.getX() - mClickPointX));
            int y2 = (int) (0.68F * Math.round(motionEvent1.getY() - mClickPointY));
            mClickPointX = motionEvent1.getX();
            mClickPointY = motionEvent1.getY();
            StreamManager.getInstance().getMouseAdapter().sendMouse(x2, y2, 0, 0);
            invalidate();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    /**
     * Installs the drag listener for edit mode; a null listener leaves the current one in place.
     */
    @Override
    public void edit(OnMoveTouchListener onMoveTouchListener){
        if (onMoveTouchListener != null) {
            setOnTouchListener(onMoveTouchListener);
        }
    }

    /**
     * Leaves edit mode by dropping the touch listener, so onTouchEvent receives events again, and
     * lets onDown send the press.
     */
    @Override
    public void work() {
        setOnTouchListener(null);
        mIsWork = true;
    }

    /**
     * Maps the opacity level 1 to 10 to a square side of 33, 39, 44, 50, 56, 61, 67, 72, 86 or 98
     * dp; any other level gives 33 dp. A view with no layout params yet gets 56 dp whatever the
     * level. The view size becomes the side plus VIEW_INSERT, the title and type are replaced, and
     * clearing mHaveHandleBitmap makes the next onDraw rescale.
     */
    @Override
    public void onEdit(int opacity, String title, int type) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int w;
        int h;

        switch (opacity) {
            case 2:
                w = DensityUtil.dp2px(39, getContext());
                h = DensityUtil.dp2px(39, getContext());
                break;
            case 3:
                w = DensityUtil.dp2px(44, getContext());
                h = DensityUtil.dp2px(44, getContext());
                break;
            case 4:
                w = DensityUtil.dp2px(50, getContext());
                h = DensityUtil.dp2px(50, getContext());
                break;
            case 6:
                w = DensityUtil.dp2px(61, getContext());
                h = DensityUtil.dp2px(61, getContext());
                break;
            case 7:
                w = DensityUtil.dp2px(67, getContext());
                h = DensityUtil.dp2px(67, getContext());
                break;
            case 8:
                w = DensityUtil.dp2px(72, getContext());
                h = DensityUtil.dp2px(72, getContext());
                break;
            case 9:
                w = DensityUtil.dp2px(86, getContext());
                h = DensityUtil.dp2px(86, getContext());
                break;
            case 10:
                w = DensityUtil.dp2px(98, getContext());
                h = DensityUtil.dp2px(98, getContext());
                break;

            case 1:
            default:
                w = DensityUtil.dp2px(33, getContext());
                h = DensityUtil.dp2px(33, getContext());
                break;
            case 5:
                w = DensityUtil.dp2px(56, getContext());
                h = DensityUtil.dp2px(56, getContext());
                break;

        }

        if (layoutParams == null) {
            w = DensityUtil.dp2px(56, getContext());
            h = DensityUtil.dp2px(56, getContext());
            layoutParams = new ViewGroup.LayoutParams(w, h);
        }

        mContentRect.set(0, 0, w, h);
        layoutParams.width = w + VIEW_INSERT;
        layoutParams.height = h + VIEW_INSERT;
        mContentText = title;
        mViewKeyType = type;
        mHaveHandleBitmap = false;
        setLayoutParams(layoutParams);
    }

    /**
     * Places the key on configGroup from the KeyBean's fractions of the stream size and picks its
     * images from the KeyBean's type.
     */
    @Override
    public void attach(ViewGroup configGroup, KeyBean keyBean) {
        this.mKeyBean = keyBean;

        int streamWidth = DisplayUtil.getStreamWidth(getContext());
        int streamHeight = DisplayUtil.getStreamHeight(getContext());

        // The stream width is made the longer side, so the fractions map the same way in either
        // orientation.
        if (streamWidth < streamHeight) {
            int temp = streamHeight;
            streamHeight = streamWidth;
            streamWidth = temp;
        }

        float translationX;
        float translationY;
        ViewGroup.LayoutParams lp;

        // A position of 0,0 means the key has not been placed: it is centered at the current
        // mContentRect size, using the unswapped stream size.
        if (keyBean.getX() == 0F && keyBean.getY() == 0F) {
            translationX = (DisplayUtil.getStreamWidth(getContext()) - mContentRect.width()) / 2;
            translationY = (DisplayUtil.getStreamHeight(getContext()) - mContentRect.height()) / 2;
            lp = new ViewGroup.LayoutParams(mContentRect.width() + VIEW_INSERT, mContentRect.height() + VIEW_INSERT);
        } else {
            // Both sides scale by streamWidth, so equal w and h fractions give a square key; for
            // example 0.05 of a 1920 px width is 96 px. The position uses width for x and height
            // for y: x 0.5 and y 0.25 on 1920 by 1080 give 960 and 270.
            int w = (int) (keyBean.getW() * streamWidth);
            int h = (int) (keyBean.getH() * streamWidth);
            mContentRect.set(0, 0, w, h);
            lp = new ViewGroup.LayoutParams(w + VIEW_INSERT, h + VIEW_INSERT);
            translationX = keyBean.getX() * streamWidth;
            translationY = keyBean.getY() * streamHeight;
        }

        mContentText = keyBean.getTitle();
        switch (keyBean.getType()) {
            case 1:
                mBg = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_left);
                mBgPress = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_left_pressed);
                break;
            case 2:
                mBg = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_right);
                mBgPress = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_right_pressed);
                break;
            case 3:
                mBg = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_middle);
                mBgPress = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.ic_key_mouse_middle_pressed);
                break;
            default:
                mBg = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.bg_game_circle);
                mBgPress = BitmapFactory.decodeResource(getContext().getResources(), com.renrivia.game.R.mipmap.bg_game_circle_pressed);
                break;
        }

        // mViewKeyType comes from the inner key type, not from the type used for images and
        // events.
        setId(keyBean.getId());
        setTag(keyBean);
        setTranslationX(translationX);
        setTranslationY(translationY);
        mViewKeyType = keyBean.getInnerKeyType();
        // The newly decoded bitmaps are unscaled, so onDraw must redo its setup.
        mHaveHandleBitmap = false;
        configGroup.addView(this, lp);
    }

    @Override
    public void onEditScale(int scale) {

    }

    @Override
    public void onEditOpacity(int opacity) {

    }

    /**
     * Delivers the delayed LONG_PRESS message on the looper of the thread that created it (the one
     * running init), so mStateIsLongPress changes on that thread; onTouchEvent removes the message
     * on release.
     */
    private class GestureHandler extends Handler {

        GestureHandler() {
            super();
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        /**
         * 消息处理
         *
         * @param msg Message
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LONG_PRESS:
                    //系统触发长按响应
                    mStateIsLongPress = true;
                    break;
            }
        }
    }

}
