/*
 * Singleton that loads and shows one rewarded video at a time on the main thread, with a loading
 * dialog while the ad loads. show resets earlier state, creates a FlameRewardAd whose listener is
 * bound to the current requestVersion, and loads it. SDK callbacks are re-posted through dispatch,
 * which drops them if release has bumped the version since or the activity is gone. A loaded ad is
 * shown once; a reward reports "reward" to the listener, and closing after a reward sends
 * CheckRewardApi and reports "closed" on success. Errors go through fail, which releases and shows
 * a toast.
 */
package com.renrivia.game.flame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.RewardInfo;
import com.norlevio.sdk.core.FlameSdk;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.CheckRewardApi;
import com.renrivia.game.util.ToastUtil;

public class RewardVideoAdManager {

    private static final String TAG = "RewardVideoAdManager";

    private static final RewardVideoAdManager instance = new RewardVideoAdManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FlameRewardAd rewardAd;

    private Activity activity;

    private LoadingDialog loadingDialog;

    /**
     * Bumped by every release; callbacks captured with an older value are ignored. For example,
     * show captures 3 and cancelling the dialog makes it 4, so a later onAdLoaded for 3 is
     * dropped.
     */
    private int requestVersion;

    /**
     * True from show until onAdShow or release; together with showing it blocks overlapping show
     * calls.
     */
    private boolean pendingShow;

    /**
     * Keeps rewardAd.show from being called twice if onAdLoaded arrives more than once.
     */
    private boolean showRequested;

    private boolean showing;

    /**
     * taskId and userTaskId are not cleared by release; checkReward reads the values from the
     * latest show.
     */
    private Integer taskId;

    private Integer userTaskId;

    private RewardInfo mRewardInfo;

    private OnRewardListener rewardListener;

    public interface OnRewardListener {
        void onRewardEarned(String status, RewardInfo rewardInfo);
    }

    public static RewardVideoAdManager getInstance() {
        return instance;
    }

    public void show(
            Activity activity,
            String unitId,
            String placementId,
            Integer taskId,
            Integer userTaskId,
            OnRewardListener listener
    ) {
        runOnMain(() -> {
            // A show made while another ad is loading or on screen returns without calling the new
            // listener.
            if (pendingShow || showing) {
                return;
            }

            // Runs before the activity check, so even a rejected call destroys any earlier ad and
            // invalidates its callbacks.
            release();

            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

            this.activity = activity;
            this.taskId = taskId;
            this.userTaskId = userTaskId;
            this.rewardListener = listener;
            this.pendingShow = true;

            // Read after release so it matches the version that dispatch will compare against.
            int currentVersion = requestVersion;

            try {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
                // Cancelling the dialog bumps the version, so a load that completes afterwards is
                // discarded.
                loadingDialog.setOnCancelListener(dialog -> release());
                loadingDialog.show();

                rewardAd = FlameSdk.createRewardAd(
                        activity,
                        FlameSdkManager.FLAME_PLACEMENTID,
                        createListener(currentVersion)
                );

                if (rewardAd == null) {
                    fail("激励视频创建失败");
                    return;
                }

                // If either id is non-empty, both are passed as given, even when the other is
                // empty.
                if (!TextUtils.isEmpty(unitId) || !TextUtils.isEmpty(placementId)) {
                    rewardAd.load(unitId, placementId);
                } else {
                    rewardAd.load();
                }

            } catch (Exception e) {
                fail("激励视频初始化或加载异常: " + e.getMessage());
            }
        });
    }

    public void destroy() {
        runOnMain(this::release);
    }

    public void destroy(Activity destroyActivity) {
        runOnMain(() -> {
            if (activity == destroyActivity) {
                release();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread so state changes happen before show returns; other
        // threads post to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void release() {
        requestVersion++;
        pendingShow = false;
        showRequested = false;
        showing = false;

        dismissLoading();

        // Fields are reset before destroy is called, so a throwing destroy still leaves the
        // manager ready for a new show.
        FlameRewardAd ad = rewardAd;
        rewardAd = null;
        activity = null;
        rewardListener = null;
        mRewardInfo = null;

        if (ad != null) {
            try {
                ad.destroy();
            } catch (Exception e) {
                Log.e(TAG, "激励视频销毁异常", e);
            }
        }
    }

    private void fail(String message) {
        Log.e(TAG, message);
        release();
        ToastUtil.show("广告加载失败");
    }

    private void dispatch(int version, Runnable runnable) {
        // Always posts, even on the main thread, so the work runs after the SDK callback has
        // returned.
        handler.post(() -> {
            if (version != requestVersion) {
                return;
            }

            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                release();
                return;
            }

            runnable.run();
        });
    }

    private FlameRewardListener createListener(int version) {
        return new FlameRewardListener() {
            @Override
            public void onAdLoaded() {
                dispatch(version, () -> {
                    // Ignored once the ad is showing, after release, or after show was already
                    // requested.
                    if (!pendingShow || showRequested) {
                        return;
                    }
                    showRequested = true;
                    try {
                        rewardAd.show();
                    } catch (Exception e) {
                        fail("激励视频展示异常: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String errorCode, String errorMsg) {
                dispatch(version, () -> fail("激励视频加载失败: " + errorCode + ", " + errorMsg));
            }

            @Override
            public void onAdShow() {
                dispatch(version, () -> {
                    pendingShow = false;
                    showing = true;
                    dismissLoading();
                });
            }

            @Override
            public void onAdShowFinished(RewardInfo rewardInfo) {
                // Not dispatched; reward handling happens in onAdReward.
                Log.d(TAG, "onAdShowFinished");
            }

            @Override
            public void onAdShowFailed(String errorCode, String errorMsg) {
                dispatch(version, () -> fail("激励视频展示失败: " + errorCode + ", " + errorMsg));
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                dispatch(version, () -> {
                    // Verification runs only if a reward arrived, and must start before release
                    // clears the listener and reward info.
                    if (mRewardInfo != null) {
                        checkReward(mRewardInfo.getTransId());
                    }
                    release();
                });
            }

            @Override
            public void onAdReward(RewardInfo rewardInfo) {
                dispatch(version, () -> {
                    mRewardInfo = rewardInfo;
                    if (rewardListener != null) {
                        rewardListener.onRewardEarned("reward", rewardInfo);
                    }
                });
            }
        };
    }

    private void checkReward(String transId) {
        // Captured because release, which runs right after this call, nulls the field.
        OnRewardListener listener = rewardListener;

        new CheckRewardApi(taskId, userTaskId, transId,
                new BaseHttpListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d(TAG, "onSuccess: checkSuccess");
                        if (listener != null) {
                            // Reported only after the server check succeeds; on error the listener
                            // is not called.
                            listener.onRewardEarned("closed", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d(TAG, "onError: checkError");
                    }
                }
        ).doAction();
    }
}
