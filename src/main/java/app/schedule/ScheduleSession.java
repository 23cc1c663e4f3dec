/*
 * Keeps one process-wide session that wraps the static calls in ScheduleUtil. applyInstance checks
 * the request Bundle, then remembers both the Bundle and the apply reply. The release and
 * save-login calls then reuse the clientAppId from that reply, together with the accessKey and
 * accessSecret set on this instance. Both of those calls read applyResponse, so an apply must
 * succeed first. Otherwise getData() throws inside the try, the exception is logged, and null is
 * returned. The remembered Bundle lets applyLastInstance and releaseLastInstance repeat a call
 * without the caller rebuilding its parameters.
 */
package app.schedule;

import android.os.Bundle;

import com.dorvavik.beans.BusinessResponse;
import com.dorvavik.sdk.SwManager;
import com.dorvavik.utils.LogUtils;

public class ScheduleSession
{

    // 非拆分游戏
    public static final int GAME_TYPE_NO_SPLIT = 0;
    // 拆分游戏
    public static final int GAME_TYPE_INSTANCE = 1;
    // 预留
    public static final int GAME_TYPE_RESERVED = 2;
    private final static String TAG = "b";
    public String accessKey;
    public String accessSecret;
    private static ScheduleSession instance;

    private BusinessResponse applyResponse;
    private BusinessResponse releaseResponse;
    private BusinessResponse saveLoginResponse;

    private Bundle bundle;

    /**
     * Lazy creation with a double check: the outer null test skips locking after the first call,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static ScheduleSession getInstance() {
        if (instance == null) {
            synchronized (SwManager.class)
            {
                if (instance == null)
                {
                    instance = new ScheduleSession();
                }
            }
        }
        return instance;
    }

    /**
     * Both keys must be present, since -1 is the default that marks a missing key. Only then is
     * the Bundle kept for the *Last* methods and passed on. A rejected Bundle returns null and
     * leaves the previously stored Bundle in place.
     */
    public BusinessResponse applyInstance(Bundle bundle) {
        int gameType = bundle.getInt("gameType", -1);
        int gameId = bundle.getInt("gameId", -1);
        if((gameType != -1) && (gameId != -1)) {
            this.bundle = bundle;
            applyResponse = ScheduleUtil.applyInstance(gameType, bundle);
            return applyResponse;
        } else {
            LogUtils.LOGE2File(TAG, "gameid or gametype not support : " + gameId + " " + gameType);
        }
        return null;
    }

    public BusinessResponse releaseInstance(Bundle bundle) {
        try {
            Bundle relBundle = new Bundle();
            // The caller's Bundle is written to directly. When reached through
            // releaseLastInstance, the stored apply Bundle therefore gains clientAppId and the
            // credentials.
            bundle.putString("clientAppId", applyResponse.getData().getClientAppId());
            bundle.putString("accessKey", accessKey);
            bundle.putString("accessSecret", accessSecret);

            // A missing gameType defaults to 1 here, whereas applyInstance rejects it.
            int gameType = bundle.getInt("gameType", 1);
            this.releaseResponse = ScheduleUtil.releaseInstance(gameType, bundle);
        } catch (Exception e) {
            LogUtils.LOGD2File(TAG, e.getMessage());
            this.releaseResponse = null;
        }
        return releaseResponse;
    }

    public void sendHeartBeat() {
        ScheduleUtil.sendHeartBeat();
    }

    /**
     * Repeats a release with the Bundle from the last accepted applyInstance call; returns null if
     * no apply was accepted yet.
     */
    public BusinessResponse releaseLastInstance() {
        if(bundle != null) {
            return releaseInstance(bundle);
        }
        return null;
    }

    public BusinessResponse saveLoginStatus(Bundle bundle) {
        try {
            Bundle relBundle = new Bundle();
            bundle.putString("clientAppId", applyResponse.getData().getClientAppId());
            bundle.putString("accessKey", accessKey);
            bundle.putString("accessSecret", accessSecret);

            int gameType = bundle.getInt("gameType", 1);
            this.saveLoginResponse = ScheduleUtil.saveLoginStatus(gameType, bundle);
        } catch (Exception e) {
            LogUtils.LOGD2File(TAG, e.getMessage());
            this.saveLoginResponse = null;
        }
        return saveLoginResponse;
    }

    public BusinessResponse applyLastInstance() {
        if(bundle != null) {
            return applyInstance(bundle);
        }
        return null;
    }

    public BusinessResponse getApplyResponse() {
        return applyResponse;
    }
}
