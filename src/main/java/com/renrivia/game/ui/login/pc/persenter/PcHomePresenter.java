/*
 * Drives the cloud PC home screen. Creation wires a CloudPcModule into the node, stream and
 * on-hook helpers, starts SSE monitoring and the on-hook loop, and requests user info. Each resume
 * reloads node data, the dispatch order when logged in, user info and the client IP, and shows a
 * loading dialog that the user-info callback dismisses. The module calls back through
 * ICloudPcPresenter with node lists and on-hook events. These become confirmation dialogs, a
 * storage check, and exit or reconnect requests. Leaving the app with back requires two presses
 * within two seconds.
 */
package com.renrivia.game.ui.login.pc.persenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Toast;

import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.RequestIpBean;
import com.renrivia.game.bean.ServiceMessageBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SSEManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.CheckStreamApi;
import com.renrivia.game.net.api.GetStorageOnDispatch;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.net.api.RequestIpApi;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.NoticePersonStroageDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.IStreamRequeueHelper;
import com.renrivia.game.ui.home.cloudpc.module.CloudPcModule;
import com.renrivia.game.ui.home.cloudpc.module.ICloudPcModule;
import com.renrivia.game.ui.home.cloudpc.presenter.ICloudPcPresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.login.pc.dialog.ExchangeDialog;
import com.renrivia.game.ui.login.pc.view.PcHomeView;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.NewCheckPermission;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.guidepage.GuidePageController;

import java.util.List;

import org.zalrilor.lib.util.SPUtil;

/**
 * 首页主界面
 */
public class PcHomePresenter extends BasePresenter<PcHomeView> implements ICloudPcPresenter {
	private static final String TAG = "CloudPcPresenter";
	private LoadingDialog loadingDialog;
	private NoticePersonStroageDialog mNoticePersonStroageDialog;
	private ICloudPcModule mPcModule;
	/**
	 * Window in milliseconds for the second back press; mCounts is the number of presses needed
	 * inside it.
	 */
	private final long BACK_SPACE = 2000;
	private int mGameDataIsReady;
	private Long mExitTime = 0L;
	private int mTimeCount = 0;
	private int mCounts = 2;
	private final int autoUpdateServiceListTimeout = 10 * 1000;
	private long elapsedRealtime = 0; // 上次刷新服务器列表的时间

	/**
	 * On success with a non-empty IP, it resolves the location and persists the IP under "ip". An
	 * empty IP on success does nothing. An error still triggers a location lookup, with an empty
	 * string.
	 */
	private BaseHttpListener<RequestIpBean> requestIpBeanBaseHttpListener = new BaseHttpListener<RequestIpBean>() {

		@Override
		public void onSuccess(RequestIpBean ipBean) {
			if (ipBean != null) {
				String ip = ipBean.getIp();
				if (!TextUtils.isEmpty(ip)) {
					getLocationByIp(ip);
					SPUtil.put("ip", ip);
				}
			}
		}

		@Override
		public void onError(Throwable e) {
			getLocationByIp("");
		}
	};

	/**
	 * Saves the user, refreshes the view and closes the loading dialog opened by refreshData. Only
	 * success is handled here.
	 */
	private BaseHttpListener<UserBean> listener = new BaseHttpListener<UserBean>() {
		@Override
		public void onSuccess(UserBean userBean) {
			UserBean.saveBean(userBean);
			view.initView(userBean);
			dismissDialog();
		}
	};
	private Handler mHandler;

	@Override
	protected PcHomeView initView() {
		return new PcHomeView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPcModule = new CloudPcModule();
		// The module is registered before StreamRequestHelper.init receives it, so the helper gets
		// a module that already reports to this presenter.
		mPcModule.register(this, activity);
		ServiceNodeHelper.getInstance().setActivity(activity);
		StreamRequestHelper.getInstance().init(mPcModule, activity);
		SSEManager.getInstance().startSSEMonitor("");
		OnhookHelper.getInstance().startLoop();

		// The Handler binds to the looper of the thread running onCreate. It must exist before
		// controlOnHookInfoTask is called.
		mHandler = new Handler();
		initData();
	}


	@Override
	protected void onViewCreated() {
		LogUtils.LOGD(TAG, "");
		super.onViewCreated();
		mGameDataIsReady = -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.LOGD(TAG, "onResume");
		mGameDataIsReady = -1;
		loadOnceData();
	}


	/**
	 * Node data is always requested, but the existing dispatch order only for a logged-in user;
	 * refreshData then shows the loading dialog.
	 */
	private void loadOnceData() {
		mPcModule.getSelectedNodeData(false);
		if (LoginManager.isLogin()) {
			mPcModule.getExistDispatchOrder();
		}
		refreshData();
	}

	public void refreshServiceData() {
		mPcModule.getSelectedNodeData(false);
	}

	@Override
	public void updateHomeData(HomeBean homeBean) {

	}

	@Override
	public void userPlayGameTimes() {

	}

	@Override
	public void handlerUserInfo(UserBean info) {

	}

	@Override
	public void handlerFindGameData() {
	}

	@Override
	public void updateServiceMessage(ServiceMessageBean message) {
	}

	private void initData() {
		GetUserInfoApi.getInstance(listener, null, false);
	}

	/**
	 * User info and IP are requested first. The loading dialog is then shown, and only the
	 * user-info success callback closes it.
	 */
	public void refreshData() {
		GetUserInfoApi.getInstance(listener, null, false);
		RequestIpApi.getInstance(requestIpBeanBaseHttpListener);
		// Any dialog still showing is dismissed before a new LoadingDialog replaces the reference.
		dismissDialog();
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
	}

	private void getLocationByIp(String ip) {
		ServiceNodeHelper.getInstance().getLocationByIp(ip);
	}

	private void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showRetryOrderDialog(ExistDispatchOrderBean bean) {
	}

	/**
	 * After a successful redemption the user info is reloaded through the same listener, so the
	 * view shows the updated account.
	 */
	public void exchangeCode() {
		ExchangeDialog dialog = new ExchangeDialog(activity);
		dialog.setBuilder(new ExchangeDialog.ExchangeListener() {
			@Override
			public void exchangeSuccess() {
				//兑换成功,刷新数据
				initData();
			}
		});
		dialog.show();
	}


	@Override
	protected boolean onKeyDown(int keyCode, KeyEvent event) {
		// Trace: the first press at time T exceeds the 2000 ms window from mExitTime 0, so
		// mExitTime=T and the count becomes 1. Since 1<2 it toasts, sets the count to 2 and
		// consumes the event. A second press before T+2000 keeps the count at 2, which is not
		// below 2, so the task finishes. A press after the window restarts the count.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - mExitTime > BACK_SPACE) {
				mExitTime = System.currentTimeMillis();
				mTimeCount = 1;
			}
			if (mTimeCount < mCounts) {
				Toast.makeText(activity, "再按一次，退出应用", Toast.LENGTH_SHORT).show();
				mTimeCount++;
				return true;
			}
			// Falls through to super after finishing, so the event is not consumed here.
			activity.finishAffinity();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loginOut() {
		new BaseFragmentDialog().setContent("确定退出登录？").setCancelButton("取消")
				.setOnCallback(new BaseFragmentDialog.OnCallback() {
					@Override
					public void onClickConfirm() {
						LoginManager.logout();
						finish();
					}
				}).show(activity);

	}

	/**
	 * 点击开启按钮。提供数据并显示dialog
	 *
	 * @param dialog
	 */
	public void openServiceNodeList(SelectedServiceNodeDialog dialog) {
		// With no nodes loaded yet, a reload is requested and the dialog stays hidden, so the user
		// must tap again.
		if (dialog.getList() == null || dialog.getList().size() <= 0) {
			ToastUtil.show("数据还未准备好，请稍后...");

			mPcModule.getSelectedNodeData(false);

		} else {
			// Refreshes in the background when at least 10000 ms have passed since the last
			// changed list. Example: a list set at 5000 and a tap at 16000 give 11000 ≥ 10000, so
			// it refreshes. Because the field starts at 0, the first tap after boot refreshes too.
			if (SystemClock.elapsedRealtime() - elapsedRealtime >= autoUpdateServiceListTimeout) {
				LogUtils.LOGD(TAG, "auto update service list after last time : " + (SystemClock.elapsedRealtime() - elapsedRealtime));
				mPcModule.getSelectedNodeData(false);
			}
			dialog.show();
		}
	}

	/**
	 * 设置节点数据
	 *
	 * @param serviceNodeArray
	 */
	@Override
	public void setServiceIpList(SparseArray<List<NodeBean>> serviceNodeArray, boolean isChange) {
		// Only a changed list updates the timestamp and ServiceNodeHelper. Otherwise the view
		// pager is rebuilt with null.
		if (isChange) {
			elapsedRealtime = SystemClock.elapsedRealtime();
			ServiceNodeHelper.getInstance().setServiceNodeData(serviceNodeArray);
			view.initViewPager(false, serviceNodeArray);
		} else {
			view.initViewPager(false, null);
		}
	}

	@Override
	public void onhookStop() {
		//结束之前更新一下使用时间
		OnhookHelper.getInstance().updateStreamTime();
		StreamOrderBean orderbean = OnhookHelper.getInstance().getLastOrderbean();
		// Confirmation is asked only when a last order exists and its device fingerprint differs
		// from this device's MAC address. Otherwise it goes straight to the storage check.
		if (orderbean != null && !NetUtil.getMacAddress().equals(orderbean.getDeviceFingerprint())) {
			DialogFactory.createBuilder(null, 1, "结束订单",
							"检测到订单已在其他设备连接,确定结束订单? 结束订单后连接将断开。",
							"暂不结束", "确定",
							new DialogConfirmCallback() {
								@Override
								public void confirmCallback(boolean success, int type) {
									if (success) {
										//退出,确定退出的逻辑
										checkStorageOnDispatch();
									}
								}
							}).autoCancel(true).create()
					.show();
		} else {
			checkStorageOnDispatch();
		}
	}

	@Override
	public void onHookRecovery() {
		StreamOrderBean orderbean = OnhookHelper.getInstance().getLastOrderbean();
		// Asks before taking over only when there is a last order, its hang-up state is not 2 and
		// the fingerprint belongs to another device. Otherwise the index from ServiceNodeHelper is
		// dispatched directly.
		if (orderbean != null && orderbean.getHangUpState() != 2 && !NetUtil.getMacAddress().equals(orderbean.getDeviceFingerprint())) {
			DialogFactory.createBuilder(null, 1, "回到云电脑",
							"检测到订单已在其他设备连接,确定断开并使用本设备进行连接?",
							"暂不结束", "确定",
							new DialogConfirmCallback() {
								@Override
								public void confirmCallback(boolean success, int type) {
									if (success) {
										NodeBean node = OnhookHelper.getInstance().getHookNode();
										int index = 0;
										if (node != null) {
											// With a stored node runService gets the node; otherwise
											// the fallback index is dispatched.
											index = node.getClickIndex1();
											runService(node, null);
										} else {
											LogUtils.LOGD(TAG, "");
											index = ServiceNodeHelper.getIndex(true, true);
											view.dispatcherServiceNode(index, null);
										}
									}
								}
							}).autoCancel(true).create()
					.show();
		} else {
			int index = ServiceNodeHelper.getIndex(true, true);
			view.dispatcherServiceNode(index, null);
		}

	}

	@Override
	public void controlOnHookInfoTask(boolean start) {
		// removeCallbacks before posting keeps at most one pending run, even if start is requested
		// repeatedly.
		if (start) {
			mHandler.removeCallbacks(mUpdateOnHookInfoRunnable);
			mHandler.postDelayed(mUpdateOnHookInfoRunnable, 1 * 1000);
		} else {
			mHandler.removeCallbacks(mUpdateOnHookInfoRunnable);
		}
	}

	/**
	 * Reposts itself every 1000 ms, so once started it repeats until controlOnHookInfoTask(false)
	 * removes it.
	 */
	private Runnable mUpdateOnHookInfoRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtils.LOGD(TAG, "postDelay " + 1000 + " updateOnHookinfo.");
			mHandler.postDelayed(mUpdateOnHookInfoRunnable, 1 * 1000);
		}
	};

	/**
	 * 跳转运行pc的按钮
	 *
	 * @param nodeBean
	 */
	public void runService(NodeBean nodeBean, GameToPcBean bean) {
		// A null node shows an error toast, and no permission check or stream request follows.
		if (nodeBean == null) {
			ToastUtil.show("节点数据有误");
			return;
		}
		NewCheckPermission newCheckPermission = new NewCheckPermission();
		newCheckPermission.setondoingClickListener(new NewCheckPermission.ondoingClickListener() {
			@Override
			public void doingStream() {
				EventBusManager.postShowFeedback(false);
				//本地的退出PC置成false
				GuidePageController.getInstance().setFromClickRunPcBtn(false);
				IStreamRequeueHelper streamHelper = StreamRequestHelper.getInstance();
				// The run-PC flag is reset to false, then set to true only when the stream helper
				// is not in return mode.
				if (!streamHelper.isNeedReturn()) {
					GuidePageController.getInstance().setFromClickRunPcBtn(true);
				}
				// A GameToPcBean is passed along only for a new stream. The selection dialog's
				// copy is cleared first so it is not reused. In return mode the bean is ignored.
				if (bean != null && !streamHelper.isNeedReturn()) {
					if (view.mServiceNodeSelectedDialog != null) {
						view.mServiceNodeSelectedDialog.setGameToPcBean(null);
					}
					streamHelper.checkLineAvailable(nodeBean, bean);
				} else {
					streamHelper.checkLineAvailable(nodeBean);
				}
				printLogForClick(nodeBean.getGroupIndex());
			}

			@Override
			public void cancelStream() {
			}
		});
		NewCheckPermission.check(activity);
	}

	/**
	 * Logs a return-to-stream click when in return mode. Otherwise group 0 and group 1 get
	 * separate list-click events, and any other group logs nothing. Exceptions from logging are
	 * caught and ignored.
	 */
	private void printLogForClick(int group) {
		try {
			if (StreamRequestHelper.getInstance().isNeedReturn()) {
				SwLog.push(SwLog.Site.CloudPc.clickBackStream);
			} else {
				if (group == 0) {
					SwLog.push(SwLog.Site.CloudPc.clickFreeModeList);
				} else if (group == 1) {
					SwLog.push(SwLog.Site.CloudPc.clickPayModeList);
				}
			}
		} catch (Exception e) {
		}

	}

	private void checkStorageOnDispatch() {
		new GetStorageOnDispatch(new BaseHttpListener<StorageOnDispatcherBean>() {
			@Override
			public void onSuccess(StorageOnDispatcherBean bean) {
				// Obtain channel 0 leads to the personal storage dialog. Any other channel, a null
				// bean or a failed request leads to the plain exit confirmation.
				if (bean !=null && bean.getObtainChannel() == 0) {
					showPersonStoragePlayDialog();
				} else {
					showExitStreamDialog();
				}
			}

			@Override
			public void onError(Throwable e) {
				LogUtils.LOGE(TAG, "GetStorageOnDispatch info failed.");
				showExitStreamDialog();
			}

		}).doAction();
	}

	private void showExitStreamDialog() {
		SwLog.push(SwLog.Site.StreamExit.clickExit);
		DialogFactory.createBuilder(null, 1, "确定退出云电脑?",
						"结束服务后将自动结算本次消费,再次连接将会重新排队。",
						"暂不结束", "确定",
						new DialogConfirmCallback() {
							@Override
							public void confirmCallback(boolean success, int type) {
								// Confirming exits on-hook mode, moves the view to waiting state
								// 11 and clears the shared haveOrder flag.
								if (success) {
									//退出,确定退出的逻辑
									OnhookHelper.getInstance().exitOnHook(false);
									view.waitingState(11);
									SettingItemDataHelper.haveOrder = false;
								}
							}
						}).autoCancel(true).create()
				.show();
	}

	/**
	 * 显示个人存储弹窗
	 */
	private void showPersonStoragePlayDialog() {
		// The dialog opens at once with the cached pay time. When that is 0, the order's total
		// time is fetched and pushed into the same dialog. Without a last order, the dialog keeps
		// showing 0.
		int time = OnhookHelper.getInstance().getPayTime();
		mNoticePersonStroageDialog = DialogFactory.showPersonStorageDialog(new DialogConfirmCallback() {
			@Override
			public void confirmCallback(boolean success, int type) {
				// Confirm opens the goods page at index 1. Cancel logs the disconnect and exit
				// reasons, then exits on-hook mode the same way as the plain exit dialog.
				if (success) {
					// 跳转到支付处
					LogUtils.LOGD(TAG, "confirm click.  jump to GoodsPresenter");
					new GoodsPresenter().startPage(activity, 1);
				} else {
					SwLog.push(SwLog.Site.Stream.disConnection(1));
					SwLog.push(SwLog.Site.StreamExit.confirmExit);
					SwLog.push(SwLog.Site.StreamExit.streamingEndReasonStr(2));
					OnhookHelper.getInstance().exitOnHook(false);
					view.waitingState(11);
				}
			}
		}, time);

		if (time == 0) {
			// 查询订单时长并更新弹窗
			StreamOrderBean orderbean = OnhookHelper.getInstance().getLastOrderbean();
			if (orderbean == null) return;
			new CheckStreamApi(new BaseHttpListener<StreamTimeBean>() {
				@Override
				public void onSuccess(StreamTimeBean bean) {
					LogUtils.LOGD(TAG, "streamTimeListener onSuccess. StreamTimeBean. " + bean);
					try {
						// The dialog field may already have been replaced by a newer dialog, so
						// the update goes to whichever dialog is current. Exceptions are printed
						// rather than rethrown.
						if (mNoticePersonStroageDialog != null && bean != null) {
							StreamBean bean1 = new StreamBean();
							bean1.setType(1);
							mNoticePersonStroageDialog.updatePayTime(bean.getTotalTime(bean1));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, orderbean.getDispatchOrderNo()).doAction();
		}

	}
}
