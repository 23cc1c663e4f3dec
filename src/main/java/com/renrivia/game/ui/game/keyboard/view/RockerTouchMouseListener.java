/*
 * Turns joystick deflection into small relative mouse moves and button press and release codes,
 * all sent through the stream's MouseAdapter. onTouch, throttled to one accepted call per 8 ms,
 * splits the deflection into a horizontal and a vertical part, and each direction builds up its
 * own running total. When a total passes the limit, that direction sends one 10-unit step and the
 * total resets. After each accepted touch, reclick reschedules a runnable that replays the last
 * percentages every 8 ms, so a held stick keeps moving until onActionUp cancels it.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.os.Handler;

import com.rustfisher.uijoystick.listener.JoystickTouchViewListener;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.game.stream.MouseAdapter;

public class RockerTouchMouseListener implements JoystickTouchViewListener {
	/**
	 * Only 16 and 17 send button codes in onActionDown and onActionUp; any other value leaves the
	 * stick as a pure mover.
	 */
	int type;//16: left, 17:right
	float limit = (float) 0.5;//滑动操作中，触发点击的敏感值
	float lastLeftTime;
	float lastRightTime;
	float lastUpTime;
	float lastDownTime;
	
	float scale = 10;//滑动操作，传递给远端的移动量数值
	
	float upKeyOffset = (float)0.9;
	/**
	 * Deflections at or below this magnitude add nothing to a direction's total, so a stick
	 * resting near the centre never moves the mouse.
	 */
	float downKeyOffset = (float)0.3;//偏移量在一定范围以外才会生效的范围偏差处理
	
	int up;
	int down;
	int left;
	int right;
	float horizontalPercent;
	float verticalPercent;
	
	int lastKey;
	
	Handler handler = new Handler();
	
	int delayMillis = 8;//重复触发的间隔（毫秒）
	
	long lastTouchTime;//上次触发的时间
	
	MouseAdapter mMouseAdapter = StreamManager.getInstance().getMouseAdapter();
	
	public RockerTouchMouseListener(int type) {
		this.type = type;
		
		// With scale 10 these are -10 for up and left and +10 for down and right; the casts happen
		// once, so changing scale later has no effect.
		up = (int)(-1 * scale);
		right = (int)(1 * scale);
		down = (int)(1 * scale);
		left = (int)(-1 * scale);
	}

	@Override
	public void onTouch(float horizontalPercent, float verticalPercent) {
		long time = System.currentTimeMillis();
		// Calls within 8 ms of the last accepted one are dropped, and that includes replays coming
		// from reclickRunnable.
		if(time - lastTouchTime > delayMillis) {
			this.horizontalPercent = horizontalPercent;
			this.verticalPercent = verticalPercent;
			//左右
			if(horizontalPercent > 0) {
				doClickRight(horizontalPercent);
			}else {
				doClickLeft(horizontalPercent);
			}
			//上下
			if(verticalPercent > 0){
				doClickUp(verticalPercent);
			}else{
				doClickDown(verticalPercent);
			}

			reclick();
			this.lastTouchTime = time;
		}
	}


	private synchronized void doClickLeft(float horizontalPercent) {
		horizontalPercent = Math.abs(horizontalPercent);
		// Example: a steady 0.4 gives 0.4 on the first tick, which does not pass 0.5, then 0.8,
		// which sends one step and resets; so 0.4 moves every second tick and 1.0 moves every
		// tick.
		if(horizontalPercent > downKeyOffset) {
			this.lastLeftTime += horizontalPercent;
		}
		if(lastLeftTime > limit){
			this.lastLeftTime = 0;
			mMouseAdapter.sendMouseXY(left, 0);
			lastKey = left;
		}
	}
	

	private synchronized void doClickRight(float horizontalPercent) {
		horizontalPercent = Math.abs(horizontalPercent);
		if(horizontalPercent > downKeyOffset) {
			this.lastRightTime += horizontalPercent;
		}
		if(lastRightTime > limit){
			this.lastRightTime = 0;
			mMouseAdapter.sendMouseXY(right, 0);
			lastKey = right;
		}
	}
	private synchronized void doClickUp(float verticalPercent) {
		verticalPercent = Math.abs(verticalPercent);
		if(verticalPercent > downKeyOffset) {
			this.lastUpTime += verticalPercent;
		}
		if(lastUpTime > limit){
			this.lastUpTime = 0;
			mMouseAdapter.sendMouseXY(0, up);
			lastKey = up;
		}
	}
	private synchronized void doClickDown(float verticalPercent) {
		verticalPercent = Math.abs(verticalPercent);
		if(verticalPercent > downKeyOffset) {
			this.lastDownTime += verticalPercent;
		}
		if(lastDownTime > limit){
			this.lastDownTime = 0;
			mMouseAdapter.sendMouseXY(0, down);
			lastKey = down;
		}
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onActionDown() {
		switch (type) {
		case 16:
			// Type 16 sends state 1 on press and 2 on release; type 17 sends 4 and 8.
			sendMousState(1);
			break;
			
		case 17:
			sendMousState(4);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActionUp() {
		switch (type) {
		case 16:
			sendMousState(2);
			break;
			
		case 17:
			sendMousState(8);
			break;

		default:
			break;
		}
		lastKey=0;
		// Stops the replay loop so the pointer stops drifting once the finger lifts.
		handler.removeCallbacks(reclickRunnable);
	}
	private void reclick() {
		handler.removeCallbacks(reclickRunnable);
		handler.postDelayed(reclickRunnable, delayMillis);
	}

	Runnable reclickRunnable = new Runnable() {
		@Override
		public void run() {
			// Replays the last stored percentages, so movement goes on with no new touch events
			// while the stick is held.
			onTouch(horizontalPercent, verticalPercent);
			handler.postDelayed(reclickRunnable, delayMillis);
			
		}
	};
	
    /**
     * Sends a zero-movement mouse event that only carries the button state code.
     */
    public void sendMousState(int state) {
        mMouseAdapter.sendMouse(0, 0,0, state);
    }
}
