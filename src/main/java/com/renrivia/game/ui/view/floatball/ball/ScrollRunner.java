/*
 * Animates a linear scroll by reposting itself on the carrier until a Scroller finishes. Each
 * start resets any pending run and records the start point. Each run reports the move from the
 * previous to the current position, then onDone is reported once at the end.
 */
package com.renrivia.game.ui.view.floatball.ball;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollRunner implements Runnable {

    private ICarrier mCarrier;
    private int mDuration = 150;
    private Scroller mScroller;

    private int lastX;
    private int lastY;

    public ScrollRunner(ICarrier carrier){
        this.mCarrier = carrier;
        mScroller = new Scroller(mCarrier.getContext(),new LinearInterpolator());
    }


    public void start(int dstX,int dstY){
        start(dstX,dstY,mDuration);
    }

    public void start(int dstX,int dstY,int duration){
        start(0,0,dstX,dstY,duration);
    }

    public void start(int startX,int startY,int dstX,int dstY){
        start(startX,startY,dstX,dstY,mDuration);
    }
    public void start(int startX,int startY,int dstX,int dstY,int duration){
        // The given duration becomes the default for later start calls that omit it.
        mDuration = duration;
        // Scroller reads the last two coordinates as offsets from the start, so start(0,0,30,40)
        // ends at 30,40.
        mScroller.startScroll(startX,startY,dstX,dstY,mDuration);
        // Clearing before posting keeps a restart from leaving two runs queued.
        mCarrier.removeCallbacks(this);
        mCarrier.post(this);
        lastX = startX;
        lastY = startY;
    }


    public boolean isRunning(){
        return !mScroller.isFinished();
    }
    @Override
    public void run() {
        // lastX/lastY are updated only after onMove, so the carrier always gets the previous and
        // the new position together.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            mCarrier.onMove(lastX, lastY, x, y);
            mCarrier.post(this);
            lastX = x;
            lastY = y;
        } else {
            mCarrier.removeCallbacks(this);
            mCarrier.onDone();
        }
    }
}
