/*
 * Draggable round button: onDraw paints a filled circle as wide as the view with a settings icon
 * centred on it, and onTouchEvent moves the view by translation as the finger moves. Movement is
 * kept inside the width and height passed to setResolution, which are 0 until it is called.
 */
package com.renrivia.game.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.renrivia.game.R;

// 可拖动的悬浮球
public class FloatBall2 extends View {
    private Paint mCirclePaint;
    private int mCenterX, mCenterY;
    private Paint mBitmapPaint;
    private int mBitmapX, mBitmapY;
    private Bitmap mbitmap;
    private boolean mFirst = true;
    private int mLaxtX, mLaxtY;
    private boolean isMove = false;
    private long lasttouchTime = 0L;
    private int mParentHeight, mParentWidth;

    public FloatBall2(Context context) {
        super(context);
        init();
    }

    public FloatBall2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //创建画笔
        mCirclePaint = new Paint();
        //设置绘制颜色
        mCirclePaint.setARGB(255, 0, 159, 232);
        //设置实心绘制
        mCirclePaint.setStyle(Paint.Style.FILL);//fill 实心  stroke 空心
        mBitmapPaint = new Paint();

        mCirclePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre and icon offset are computed from the current view size.
        if (mFirst) {
            //获取所在 view的 x,y坐标
            mCenterX = getWidth() / 2;
            mCenterY = getHeight() / 2;
            //加载bitmap
            mbitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_settings);
            //设置bitmap 坐标
            mBitmapX = (this.getWidth() - mbitmap.getWidth()) / 2;
            mBitmapY = (this.getHeight() - mbitmap.getHeight()) / 2;
        }
        //开始绘制
        //左上角为坐标原点 绘制一个圆
        //水平线为x轴（向右）竖直线为y轴（向下）
        canvas.drawCircle(mCenterX, mCenterY, this.getWidth() / 2, mCirclePaint);

        //绘制 bitmap
        canvas.drawBitmap(mbitmap, mBitmapX, mBitmapY, mBitmapPaint);

    }


    /**
     * Raw screen coordinates are used because the view itself moves; view-relative coordinates
     * would shift with each translation.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //控制拖动一系列拖动事件后 判断当前点击事件 是否move状态 结束之后 是否时间较长 进行判断
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isMove) {
                long touchT = (System.nanoTime() - lasttouchTime) / (1000 * 1000);
            }
            isMove = false;
            // Reset so the next ACTION_DOWN records a fresh press time.
            lasttouchTime = 0;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (lasttouchTime == 0) {
                lasttouchTime = System.nanoTime();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isMove = true;
            // The pointer is clamped to half the view size inside the parent bounds: with a 100 px
            // view and width 1080, x stays between 50 and 1030, so finger motion beyond those
            // bounds moves the ball no further.
            if (x < (this.getWidth() / 2)) {
                x = this.getWidth() / 2;
            }
            if (x > (mParentWidth - this.getWidth() / 2)) {
                x = (mParentWidth - this.getWidth() / 2);
            }
            if (y < (this.getHeight() / 2)) {
                y = this.getHeight() / 2;
            }
            if (y > (mParentHeight - this.getHeight() / 2)) {
                y = (mParentHeight - this.getHeight() / 2);
            }
            // The view moves by the pointer's change since the previous event: a last x of 300 and
            // a new x of 320 add 20 to the translation.
            int laxtX = x - mLaxtX;
            int laxtY = y - mLaxtY;

            float xx = this.getTranslationX() + laxtX;
            float yy = this.getTranslationY() + laxtY;

            this.setTranslationX(xx);
            this.setTranslationY(yy);
        }
        // Stored on every event, ACTION_DOWN included, so the first move is measured from the
        // touch-down point.
        mLaxtX = x;
        mLaxtY = y;
        // Every event is consumed so this view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Bounds of the drag area, in the same screen coordinates as getRawX and getRawY.
     */
    public void setResolution(int width, int height) {
        mParentHeight = height;
        mParentWidth = width;
    }

}
