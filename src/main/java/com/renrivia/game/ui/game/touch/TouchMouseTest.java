/*
 * Turns raw touch events on the stream surface into remote mouse input: one-finger drags become
 * relative moves, short taps become click pairs, a half-second hold starts a drag, and two-finger
 * gestures either scroll or zoom the local video view. doTouch reduces a MotionEvent to two
 * pointer positions and hands them to doCompactTouch, the state machine that routes to doMove,
 * doScale or doScaleMove. Zoom and pan state (currentScale, translate and the four edge offsets)
 * is shared by these methods and resetTranslate, and is pushed to the SDK through cursorBundle and
 * a debounced runnable. clearState must run at the end of every gesture so the next one starts
 * from zeroed counters.
 */
package com.renrivia.game.ui.game.touch;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.databinding.FragmentStreamBinding;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.game.keyboard.view.MouseSwitchView;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.MouseAdapter;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.game.util.HandlerUtils;
import com.renrivia.game.util.LogUtils;
import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import java.lang.ref.SoftReference;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.DensityUtil;

public class TouchMouseTest implements ITouch {
	private static final String TAG = "TouchMouseTest";
	private MouseAdapter mMouseAdapter = StreamManager.getInstance().getMouseAdapter();
	/**
	 * Previous first-pointer position; zero in both means no previous point, which makes doMove
	 * skip its delta. After a two-finger move these hold the scaled finger spacing rather than a
	 * position.
	 */
	float last_touchX = 0;
	float last_touchY = 0;
	/**
	 * Raw y of the first pointer on the last event, compared against the new y to derive
	 * two-finger scroll direction.
	 */
	float last_touchZ = 0;
	float last_scale_move_X = 0;
	float last_scale_move_Y = 0;
	float lastScaleX;
	float lastScaleY;
	private TouchMouseTest() {}

	SoftReference<ViewGroup> viewGroupSoftReference;
	/**
	 * 双指间距变化次数
	 */
	int doubleFingerSpacingCnt = 0;
	/**
	 * 辅助缩放幅度计算
	 */
	float lastScaleOffset = 0f;
	/**
	 * 当前缩放大小
	 */
	float currentScale = 1.0f;
	/**
	 * 缩放速度倍率
	 */
	float speed = 1f;

	/**
	 * 纵轴缩放 x轴缩放偏移量
	 */
	float translateX;
	/**
	 * 横轴缩放 y轴缩放偏移量
	 */
	float translateY;

	float maxScale = 4f;
	float minScale = 1f;

	Handler handler = new Handler();

	boolean isDraging = false;
	boolean isScale = false;
	boolean isScroll = false;
	// 缩放后按下位置位于移动控件内，双指时拖动画面
	boolean isScrollMove = false;
	// 是否拖动过缩放后的画面
	boolean isScaleMove = false;
	// 单指触摸未移动的次数
	int pressedTime = 0;
	// 移动次数
	int moveTime = 0;

	/**
	 * 当前是否处于操作状态
	 */
	boolean isWorking = false;
	/**
	 * 双指是否操作过
	 */
	boolean isDoublePointer = false;
	//双指间距
	float baseValue = 0f;

	//左侧偏移
	float leftOffset;
	//右侧偏移
	float rightOffset;
	//上侧偏移
	float topOffset;
	//下侧偏移
	float bottomOffset;

	/**
	 * Half of the extra width and height the zoomed view gains, e.g. screen width 1920 at scale
	 * 1.5 gives (2880 - 1920) / 2 = 480; translateX is kept within plus or minus this value.
	 */
	float offsetWidth;
	float offsetHeight;
	/**
	 * Carries scale, leftOffset, topOffset, remotex and remotey from doScale, doScaleMove and
	 * recoverScale to setCloudAttrWithScaleRunnable, which reads it when it finally runs.
	 */
	Bundle cursorBundle = new Bundle();

	FragmentStreamBinding d;
	/**
	 * Captured once from the current activity when the object is built; resetSize replaces both
	 * values.
	 */
	int screenWidth = DisplayUtil.getStreamWidth(Zalrilor.currentActivity());
	int screenHeight = DisplayUtil.getStreamHeight(Zalrilor.currentActivity());

	/**
	 * Resets the static isOnce so this instance's first checkTips clears the correction window,
	 * and calls recoverScale so the view and the remote render scale start at 1.
	 */
	public TouchMouseTest(FragmentStreamBinding d) {
		this.d = d;
		isOnce = true;
		viewGroupSoftReference = new SoftReference<>(d.fgShadow);
		StreamManager.getInstance().setMouseCursorVisible(true);
		d.scaleRecover.setOnClickListener(onClickListener);
		recoverScale();

	}

	/**
	 * Posted with removeCallbacks first, so a burst of zoom or pan events results in a single SDK
	 * update after the last one.
	 */
	private Runnable setCloudAttrWithScaleRunnable = new Runnable() {
		@Override
		public void run() {
			float remotex = cursorBundle.getFloat("remotex", 0f);
			float remotey = cursorBundle.getFloat("remotey", 0f);
			SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_RENDER_SCALE, cursorBundle);

			// recoverScale stores remotex as 0, so a reset updates the render scale without moving
			// the remote cursor.
			if (remotex != 0f)
				mMouseAdapter.sendMouseAbsoluteXY(remotex, remotey);
		}
	};

	// CPC 触屏时上传触屏点
	private final Runnable cpcPositionRunnable = new Runnable() {
		@Override
		public void run() {
			StreamNotifyManager.sendCpcInputPosition();
		}
	};

	/**
	 * While the virtual keyboard is showing, every event is consumed and ignored.
	 */
	@Override
	public boolean doTouch(View v, MotionEvent event) {
		if (VirtualKeyboardManager.isKeyboardShowing())
			return true;
		float x, y;
		// Only the second pointer's coordinates are passed on; with one pointer they are 0, 0.
		if (event.getPointerCount() > 1) {
			x = event.getX(1);
			y = event.getY(1);
		} else {
			x = 0;
			y = 0;
		}
		return doCompactTouch(event.getX(), event.getY(), x, y, event.getAction(), event.getPointerCount());
	}

	@Override
	public boolean doCompactTouch(float x1, float y1, float x2, float y2, int action, int pointerCount) {
		Log.d("jsh", "TouchMouse doTouch " + action + ", " + x1 + ", " + y1);
		boolean ret = false;
		int operation = 1;
		// 本次记录到 last_touchY 的值
		float touchY = y1;
		switch (action) {
			case MotionEvent.ACTION_DOWN://单指按下
				ret = true;
				// Long-press timer: if no movement or second finger cancels it within 500 ms,
				// pressRunnable starts a drag.
				handler.postDelayed(pressRunnable, 500);
				isWorking = true;
				// 缩放后按在移动控件上时，进入拖动画面模式
				if (currentScale != 1) {
					// Checks whether the press falls inside the mouseMove control; e.g. leftOffset
					// 480, scale 2, touch x 300 gives |240 - 300| * 2 = 120, which must be below
					// the control's width to enter pan mode.
					float localX = Math.abs((leftOffset / currentScale) - x1) * currentScale;
					float localY = Math.abs(topOffset / currentScale - y1) * currentScale;
					LogUtils.LOGD("TAG", "localx = " + localX + " localy = " + localY + " width:" + d.mouseMove.getWidth() + "height" + d.mouseMove.getHeight());
					if (localX < d.mouseMove.getWidth() && localY < d.mouseMove.getHeight()) {
						LogUtils.LOGD("TAG", "attach scroll move");
						isScrollMove = true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A tap is only reported on a lift (not a cancel) if fewer than 10 moves happened
				// and no scroll or zoom took place.
				if (moveTime < 10 && action == MotionEvent.ACTION_UP) {
					if (!isScroll && !isScale) {
						// A two-finger tap and a one-finger tap send opposite code pairs (4 then 8
						// versus 1 then 2), and MouseSwitchView.isSwitch swaps them; the second
						// code follows 16 ms after the first.
						if (isDoublePointer) {
							operation = MouseSwitchView.isSwitch ? 1 : 4;
							sendMousState(0, 0, 0, operation);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									sendMousState(0, 0, 0, MouseSwitchView.isSwitch ? 2 : 8);
								}
							}, 16);
						} else {
							// 单指短时间无移动，认为是普通点击事件
							// 快捷键键盘显示且禁用触屏点击时不发送点击
							if (!VirtualKeyboardManager.isKeyboardShowing() || !SettingControl.getInstance().getCacheData().isDisableTouchClick()) {
								operation = MouseSwitchView.isSwitch ? 4 : 1;
								sendMousState(0, 0, 0, operation);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										// The CPC position notice is re-armed on every tap, so it
										// fires once, 500 ms after the last tap.
										handler.removeCallbacks(cpcPositionRunnable);
										handler.postDelayed(cpcPositionRunnable, 500);
										sendMousState(0, 0, 0, MouseSwitchView.isSwitch ? 8 : 2);
									}
								}, 16);
							}
						}
					}
				}
				// Releases the drag begun by pressRunnable, which sent code 1.
				if (isDraging) {
					sendMousState(0, 0, 0, 2);
				}
				// resetTranslate must recompute the offsets before checkEdge reads them;
				// clearState then zeroes the gesture counters and schedules the delayed position
				// reset.
				resetTranslate();
				checkEdge();
				clearState();
				checkTips();
				if (SettingControl.getInstance().isEnableScale()) {
					if (currentScale > 1f) {
						d.scaleRecover.setVisibility(View.VISIBLE);
					} else {
						d.scaleRecover.setVisibility(View.GONE);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Once a second finger has touched during this gesture, remaining one-finger moves
				// are ignored until the gesture ends.
				if (pointerCount == 1 && !isDoublePointer) {
					//单指触摸，判断是否移动位置，无移动则无操作
					if (!(x1 == last_touchX && y1 == last_touchY)) {
						Log.d(TAG, "doTouch: TouchMouse move");
						doMove(x1, y1);
						handler.removeCallbacks(pressRunnable);
						moveTime++;
					} else {
						pressedTime++;
					}
				} else if (pointerCount == 2) {
					//双指触摸，判断是点击操作还是滑动、缩放操作
					handler.removeCallbacks(pressRunnable);
					if (!isScrollMove) {
						// x1 and touchY are overwritten with the scaled finger spacing. E.g.
						// spacing 300 by 400 at scale 1 gives 500 / 1000 = 0.5.
						x1 = Math.abs(x1 - x2) * currentScale;
						touchY = Math.abs(y1 - y2) * currentScale;
						float value = (float) Math.sqrt(x1 * x1 + touchY * touchY) / 1000;
						if (baseValue == 0f) {
							baseValue = value;
						} else {
							// 间距变化不超过 0.2 且未在缩放时视为滚动，否则视为缩放
							float offset = (float) (Math.round((value - baseValue) * 3 * speed * 100.0)) / 100;
							if (Math.abs(offset) <= 0.2 && !isScale) {
								// Scroll uses the raw first-pointer y. A wheel step of +1 or -1 is
								// sent only when the y change exceeds 1 pixel and moveTime is a
								// multiple of 3, which thins the step rate.
								if (y1 != last_touchZ) {
									int offsetZ = Math.round(y1 - last_touchZ);
									if (moveTime % 3 == 0 && Math.abs(offsetZ) > 1) {
										sendMousState(0, 0, offsetZ > 0 ? 1 : -1, 0);
										isScroll = true;
									} else {
										LogUtils.LOGD("TAG", "offsetZ < 0 do nothing ");
									}
								}
							} else if (isScroll) {
								// 当前处于滚动阶段
								if (offset > 0.5 || offset < -0.5) {
									// 间距变化幅度大于 0.5 时允许使用缩放
									isScroll = false;
								}
							} else {
								// 增加放大倍数缓冲区
								doubleFingerSpacingCnt++;
								// The step is capped at 0.1 per event and the result clamped to
								// [minScale, maxScale]; e.g. scale 1.0 with offset 0.3 becomes
								// 1.1, not 1.3.
								if (doubleFingerSpacingCnt > 2) {
									// 双指间距变化超过 2 次后才开始缩放
									float scale = currentScale + offset * speed;
									// 防止突变
									if (offset * speed > 0.1) {
										scale = currentScale + 0.1f;
									} else if (offset * speed < -0.1) {
										scale = currentScale - 0.1f;
									}
									if (scale < minScale) {
										scale = minScale;
									} else if (scale > maxScale) {
										scale = maxScale;
									}
									// 双指间距较上次有变化时执行缩放
									if (lastScaleX == 0f || lastScaleX == x1) {
										if (lastScaleY != 0f && lastScaleY != touchY) {
											doScale(scale, x1, touchY);
											isScale = true;
										}
									} else {
										doScale(scale, x1, touchY);
										isScale = true;
									}
								}
								lastScaleX = x1;
								lastScaleY = touchY;
								// baseValue advances only on zoom frames, so during scrolling the
								// offset is measured against the spacing at the last zoom or at
								// gesture start.
								baseValue = value;
							}
							lastScaleOffset = offset;
						}
					} else {
						// Pan mode follows the second pointer and needs a previous pan point; the
						// first event after a pointer change only records one.
						if (last_scale_move_X != 0 || last_scale_move_Y != 0) {
							doScaleMove(x2, y2);
							isScaleMove = true;
						}
						x1 = x2;
						touchY = y2;
						last_scale_move_X = x1;
						last_scale_move_Y = touchY;
					}
					moveTime++;
				}
				if (pointerCount == 1) {
					// While no movement has been seen, the 500 ms long-press timer is restarted
					// from this event.
					if (moveTime == 0 && pressedTime <= 1) {
						// 移动次数为 0时，为了避免单击后触发长按效果，先移除长按，再重新生成
						handler.removeCallbacks(pressRunnable);
						handler.postDelayed(pressRunnable, 500);
					}
					// True only when the horizontal position did not change.
					ret = (last_touchX == x1);
				} else {
					//双指及以上
					ret = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
				handler.removeCallbacks(pressRunnable);
				isDoublePointer = true;
				last_scale_move_X = 0;
				last_scale_move_Y = 0;
			// Falls through so these actions also return false.
			default:
				ret = false;
				break;
		}
		last_touchX = x1;
		last_touchY = touchY;
		// y1 is never reassigned above, so this stays the raw first-pointer y even after
		// two-finger math.
		last_touchZ = y1;
		return ret;
	}

	@Override
	public void move(float x1, float y1) {
		// External moves are applied only while no touch gesture is in progress.
		if (!isWorking) {
			android.util.Log.d(TAG, " StreamFragment move: ");
			doMove(x1, y1);
		}
	}

	@Override
	public boolean isWorking() {
		return isWorking;
	}

	private void clearState() {
		isDoublePointer = false;
		isWorking = false;
		isDraging = false;
		isScale = false;
		isScroll = false;
		isScrollMove = false;
		pressedTime = 0;
		moveTime = 0;
		baseValue = 0;
		last_scale_move_X = 0;
		last_scale_move_Y = 0;
		doubleFingerSpacingCnt = 0;
		d.mouseMove.setPressed(false);
		// 延迟重置触点位置
		handler.removeCallbacks(pressRunnable);
		handler.removeCallbacks(resetRunnable);
		// Zeroing the last positions 88 ms later makes the next gesture's first move produce no
		// jump, since doMove skips its delta while both are zero.
		handler.postDelayed(resetRunnable, 88);
	}

	int scaleMoveCount = 1;

	/**
	 * The counter starts at 1 and alternates 1, 0, 1, so calls 1, 3, 5 are processed and calls 2,
	 * 4, 6 return early.
	 */
	private void doScaleMove(float x2, float y2) {
		// 每两次位移只处理一次，降低数据交互
		boolean skipScale = scaleMoveCount % 2 == 0;
		scaleMoveCount = (++scaleMoveCount) % 2;
		if (skipScale) {
			return;
		}
		// The finger delta is doubled and multiplied by the scale; e.g. a 10 px move at scale 2
		// moves the view 40 px.
		float moveX = (x2 - last_scale_move_X) * speed * currentScale * 2;
		float moveY = (y2 - last_scale_move_Y) * speed * currentScale * 2;
		translateX = translateX + moveX;
		translateY = translateY + moveY;

		leftOffset = leftOffset - moveX;
		rightOffset = rightOffset + moveX;
		topOffset = topOffset - moveY;
		bottomOffset = bottomOffset + moveY;
		// 抑制越界移动，保留边界位置
		if (translateX < -offsetWidth) {
			moveX = 0;
			translateX = translateX - (x2 - last_scale_move_X) * speed * currentScale * 2;
			leftOffset = leftOffset + (x2 - last_scale_move_X) * speed * currentScale * 2;
			rightOffset = rightOffset - (x2 - last_scale_move_X) * speed * currentScale * 2;
		} else if (translateX > offsetWidth) {
			translateX = translateX - (x2 - last_scale_move_X) * speed * currentScale * 2;
			leftOffset = leftOffset + (x2 - last_scale_move_X) * speed * currentScale * 2;
			rightOffset = rightOffset - (x2 - last_scale_move_X) * speed * currentScale * 2;
			moveX = offsetWidth - translateX;
			translateX = translateX + moveX;
			leftOffset = leftOffset - moveX;
			rightOffset = rightOffset + moveX;
		}
		if (translateY < -offsetHeight) {
			moveY = 0;
			translateY = translateY - (y2 - last_scale_move_Y) * speed * currentScale * 2;
			topOffset = topOffset + (y2 - last_scale_move_Y) * speed * currentScale * 2;
			bottomOffset = bottomOffset - (y2 - last_scale_move_Y) * speed * currentScale * 2;
		} else if (translateY > offsetHeight) {
			translateY = translateY - (y2 - last_scale_move_Y) * speed * currentScale * 2;
			topOffset = topOffset + (y2 - last_scale_move_Y) * speed * currentScale * 2;
			bottomOffset = bottomOffset - (y2 - last_scale_move_Y) * speed * currentScale * 2;
			moveY = offsetHeight - translateY;
			translateY = translateY + moveY;
			topOffset = topOffset - moveY;
			bottomOffset = bottomOffset + moveY;
		}
		if (moveX != 0 || moveY != 0) {
			d.surfaceView.setX(d.surfaceView.getX() + moveX);
			d.surfaceView.setY(d.surfaceView.getY() + moveY);
		}
		// Normalized centre of the visible region; e.g. width 1920, scale 2, leftOffset 960 gives
		// (960 + 960) / 3840 = 0.5.
		float remoteX = leftOffset + screenWidth / 2;
		float remoteY = (topOffset + screenHeight / 2) / (screenHeight * currentScale);

		cursorBundle.putFloat("scale", currentScale);
		cursorBundle.putFloat("leftOffset", leftOffset);
		cursorBundle.putFloat("topOffset", topOffset);
		cursorBundle.putFloat("remotex", remoteX / (screenWidth * currentScale));
		cursorBundle.putFloat("remotey", remoteY);
		HandlerUtils.getInstance().removeCallbacks(setCloudAttrWithScaleRunnable);
		HandlerUtils.getInstance().postDelayed(setCloudAttrWithScaleRunnable, 300);
	}

	/**
	 * Does nothing while scaling is disabled in settings. Each zoom resets the pan to the origin
	 * and sends the remote cursor to the centre, then pushes the new scale after 500 ms of quiet.
	 */
	private void doScale(float scale, float x1, float y1) {
		if (!SettingControl.getInstance().isEnableScale()) {
			return;
		}
		currentScale = scale;
		d.surfaceView.setScaleX(scale);
		d.surfaceView.setScaleY(scale);
		d.surfaceView.setX(0);
		d.surfaceView.setY(0);
		translateX = 0;
		translateY = 0;
		recoverPositionToCenter();
		resetTranslate();
		cursorBundle.putFloat("scale", currentScale);
		cursorBundle.putFloat("leftOffset", leftOffset);
		cursorBundle.putFloat("topOffset", topOffset);
		float remoteX = leftOffset + screenWidth / 2;
		float remoteY = (topOffset + screenHeight / 2) / (screenHeight * currentScale);
		cursorBundle.putFloat("remotex", remoteX / (screenWidth * currentScale));
		cursorBundle.putFloat("remotey", remoteY);
		HandlerUtils.getInstance().removeCallbacks(setCloudAttrWithScaleRunnable);
		HandlerUtils.getInstance().postDelayed(setCloudAttrWithScaleRunnable, 500);
	}

	/**
	 * A negative offset means the view has passed that edge; the overshoot is sent to
	 * videoTranslate, folded into the translation, and the offset set to zero. Only one side per
	 * axis is corrected.
	 */
	private void checkEdge() {
		if (leftOffset < 0) {
			SwManager.getInstance().videoTranslate((int) leftOffset, (int) 0);
			translateX = translateX + leftOffset;
			leftOffset = 0;
		} else if (rightOffset < 0) {
			SwManager.getInstance().videoTranslate((int) -rightOffset, (int) 0);
			translateX = translateX - rightOffset;
			rightOffset = 0;
		}
		if (topOffset < 0) {
			SwManager.getInstance().videoTranslate(0, (int) (topOffset));
			translateY = translateY + topOffset;
			topOffset = 0;
		} else if (bottomOffset < 0) {
			SwManager.getInstance().videoTranslate(0, (int) (-bottomOffset));
			translateY = translateY - bottomOffset;
			bottomOffset = 0;
		}
	}

	private void resetTranslate() {
		// leftOffset + rightOffset always equals 2 * offsetWidth; e.g. offsetWidth 480 and
		// translateX 100 give left 380 and right 580.
		offsetWidth = (int) ((screenWidth * currentScale - screenWidth) / 2);
		offsetHeight = (int) ((screenHeight * currentScale - screenHeight) / 2);
		leftOffset = offsetWidth - translateX;
		rightOffset = offsetWidth + translateX;
		topOffset = offsetHeight - translateY;
		bottomOffset = offsetHeight + translateY;
	}

	/**
	 * The delta is clamped to plus or minus 30 px before scaling, so a 50 px jump with scale 1.5
	 * sends 45, not 75.
	 */
	private void doMove(float x1, float y1) {
		if ((last_touchX != 0 || last_touchY != 0) && !(last_touchX == x1 && last_touchY == y1)) {
			float ofx = x1 - last_touchX;
			float ofy = y1 - last_touchY;
			float scale = StreamManager.getInstance().getGameMouseMoveScale(true);
			ofx = Math.max(-30, Math.min(30, ofx));
			ofy = Math.max(-30, Math.min(30, ofy));
			int distX = Math.round((ofx * scale));
			int distY = Math.round((ofy * scale));
			Log.d(TAG, "doMove: ofx=" + distX + ", ofy=" + distY);
			sendMousState(distX, distY, 0, 0);
		}
		last_touchX = x1;
		last_touchY = y1;
	}

	public void setLast_touchXY(float last_touchX, float last_touchY) {
		this.last_touchX = last_touchX;
		this.last_touchY = last_touchY;
	}

	/**
	 * Long press: sends code 1 to begin a drag, which the lift ends with code 2, and shows the
	 * drag animation at the last touch point.
	 */
	private Runnable pressRunnable = new Runnable() {
		@Override
		public void run() {
			isDraging = true;
			sendMousState(0, 0, 0, 1);
			showDragger(last_touchX, last_touchY);
		}
	};
	private Runnable resetRunnable = new Runnable() {
		@Override
		public void run() {
			last_touchX = 0;
			last_touchY = 0;
			last_touchZ = 0;
		}
	};

	private void recoverPositionToCenter() {
		mMouseAdapter.sendMouseAbsoluteXY(0.5f, 0.5f);
	}

	/**
	 * Shows the drag animation, a 132 dp square centred on the touch point; at density 2 it is 264
	 * px, so a touch at 500, 300 gives margins 368, 168. Returns silently if the shadow layout has
	 * been collected.
	 */
	private void showDragger(final float x, float y) {
		if (viewGroupSoftReference == null || viewGroupSoftReference.get() == null) {
			return;
		}
		int size = DensityUtil.dp2px(132);
		ViewGroup vToGroup = viewGroupSoftReference.get();
		final ImageView view = new ImageView(vToGroup.getContext());
		view.setAlpha(0.65f);
		view.setImageResource(R.drawable.ic_dragger_list);

		// A freshly created view has no parent, so this is always the shadow layout; clearing it
		// removes any earlier dragger first.
		ViewGroup parent = view.getParent() != null ? (ViewGroup) view.getParent() : vToGroup;
		parent.removeAllViews();
		int half = size / 2;

		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size, size);
		layoutParams.leftMargin = (int) (x - half);
		layoutParams.topMargin = (int) (y - half);
		parent.addView(view, layoutParams);

		int duration = 0;
		AnimationDrawable anim = (AnimationDrawable) view.getDrawable();
		anim.setOneShot(true);
		anim.start();

		// The view is removed once the summed frame durations of the one-shot animation have
		// elapsed.
		for (int i = 0; i < anim.getNumberOfFrames(); i++) {
			duration += anim.getDuration(i);
		}

		view.postDelayed(new Runnable() {
			public void run() {
				((AnimationDrawable) view.getDrawable()).stop();
				ViewGroup p = (ViewGroup) view.getParent();
				if (p != null) {
					p.removeAllViews();
				}
			}
		}, duration);
	}

	/**
	 * 定位提示
	 */
	static boolean isOnce = true;

	/**
	 * Shows the mouseMove control only while zoomed. isOnce is static, so the correction window is
	 * cleared once per constructor call, across all instances.
	 */
	public void checkTips() {
		if (!SettingControl.getInstance().isEnableScale()) {
			return;
		}
		d.mouseMove.setVisibility(currentScale == 1f ? View.INVISIBLE : View.VISIBLE);

		if (isOnce) {
			isOnce = false;
			d.streamSurfaceLayout.post(new Runnable() {
				@Override
				public void run() {
					SoftReference<ViewGroup> viewGroupSoftReference = new SoftReference<ViewGroup>(d.correctionWindow);
					ViewGroup vToGroup = viewGroupSoftReference.get();
					vToGroup.removeAllViews();
				}
			});

		}
	}

	/**
	 * Only updates the stored dimensions; offsets are recomputed on the next resetTranslate.
	 */
	@Override
	public void resetSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * Restores scale 1 and zero pan, then pushes the reset at once rather than after a delay,
	 * cancelling any pending zoom update.
	 */
	@Override
	public void recoverScale() {
		currentScale = 1.0f;
		translateX = 0f;
		translateY = 0f;
		d.surfaceView.setX(0);
		d.surfaceView.setY(0);
		d.surfaceView.setScaleX(1f);
		d.surfaceView.setScaleY(1f);
		resetTranslate();

		cursorBundle.putFloat("scale", 0);
		cursorBundle.putFloat("leftOffset", 0);
		cursorBundle.putFloat("topOffset", 0);
		cursorBundle.putFloat("remotex", 0);
		HandlerUtils.getInstance().removeCallbacks(setCloudAttrWithScaleRunnable);
		HandlerUtils.getInstance().post(setCloudAttrWithScaleRunnable);
		checkTips();

	}


	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			recoverScale();//恢复初始大小
			d.scaleRecover.setVisibility(View.GONE);
		}
	};

	/**
	 * All clicks, drags, moves and scroll steps in this class go through here to the shared mouse
	 * adapter.
	 */
	public void sendMousState(int x, int y, int scroll, int type) {
		mMouseAdapter.sendMouse(x, y, scroll, type);
	}
}
