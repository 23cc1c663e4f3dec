/*
 * Popup notice shown at the top of an activity, which closes after a vertical scroll of more than
 * 30 px, when its countdown ends, or after the link is tapped to open a help page through
 * AppRouter. show inflates fresh content each time, sends touches to the gesture detector and
 * starts a 7-second countdown. dismiss clears the NoticeManager registration and cancels the
 * timer. resetCountDown starts a new timer from the whole seconds still left.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.renrivia.game.ui.game.stream.NoticeManager;
import com.renrivia.game.util.router.AppRouter;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ShowRemoteLoginPopupWindow extends PopupWindow{
	private CountDownTimer countDownTimer;
	private Activity mContext;
	private LayoutInflater inflater;
	private GestureDetector gestureDetector;
	/**
	 * Despite its name this holds whole seconds remaining, updated on each 100 ms tick; it is
	 * volatile because tick callbacks and resetCountDown may write it.
	 */
	private volatile int millisInFuture;
	
	private OnFilterClickListener clickListener = new OnFilterClickListener() {
		
		@Override
		protected void mFilterClick(View v) {
			if(mContext == null) return;
			AppRouter.start(mContext,1,"https://help.example/faqs/remote-login");
			ShowRemoteLoginPopupWindow.this.dismiss();
		}
	};
	public ShowRemoteLoginPopupWindow(Activity context) {
		super(context, null, 0, R.style.dialog_transparent);
		this.mContext = context;
		inflater = LayoutInflater.from(this.mContext);
		setAnimationStyle(com.renrivia.game.R.style.dialogTopAnim);
		
		gestureDetector = new GestureDetector(this.mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (Math.abs(distanceY) > 30.0 ) {
					dismiss();
		        }
				return true;
			}
		});
	}
	
	public void show() {
		if(mContext != null && !mContext.isDestroyed()) {
			View contentView = inflater.inflate(com.renrivia.game.R.layout.dialog_popup_remote_notice, null);
			contentView.findViewById(com.renrivia.game.R.id.root).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					gestureDetector.onTouchEvent(event);
					// Returning true consumes every touch on the root, so the gesture detector
					// sees the full scroll sequence.
					return true;
				}
			});
			setContentView(contentView);
			contentView.findViewById(com.renrivia.game.R.id.jump).setOnClickListener(clickListener);
			// show starts with a 7-second countdown, so the popup goes away on its own if nobody
			// touches it.
			runCountDown(7);
			showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.TOP,0,0);
		}
	}
	
	@Override
	public void dismiss() {
		// Clears the popup registered with NoticeManager before closing; onFinish also reaches
		// here, and cancelling a finished timer does no harm.
		NoticeManager.getInstance().addRemoteNoticePopupWindow(null);
		if(countDownTimer != null) countDownTimer.cancel();
		super.dismiss();
	}
	
	private void runCountDown(int second) {
		millisInFuture = 0;
		countDownTimer = new CountDownTimer(second*1000,100) {
			@Override
			public void onTick(long millisUntilFinished) {
				millisInFuture = (int) (millisUntilFinished/1000);
			}
			
			@Override
			public void onFinish() {
				dismiss();
			}
		};
		countDownTimer.start();
	}
	
	public void resetCountDown() {
		if(countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Example: with 3.5 s left, millisInFuture is 3, so the new timer runs 11 seconds;
		// runCountDown then sets the value back to 0 until the first tick.
		runCountDown(14 - millisInFuture);
	}
}
