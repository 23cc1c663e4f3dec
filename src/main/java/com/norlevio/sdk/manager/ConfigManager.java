/*
 * Fetches an app's remote configuration, keeps it in a process-wide singleton and exposes its
 * fields to the rest of the SDK. updateApp first reads any cached values and then posts a signed
 * request. On a valid reply it decrypts the payload with the app key, parses it into an AppEntity,
 * persists it through ConfigLocalStorage and picks an AdapterManager from its pt value. If the
 * request or any of those steps fails, the cached values are used instead when all four are
 * present; otherwise the caller's callback gets the failure. The string getters read whatever
 * appEntity the last completed updateApp left.
 */
package com.norlevio.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.adapter.tk.AtAdapterManager;
import com.norlevio.sdk.core.FlameCallback;
import com.norlevio.sdk.utils.AesCryptoUtils;
import com.norlevio.sdk.utils.ConfigLocalStorage;
import com.norlevio.sdk.utils.Md5SignatureUtils;
import com.norlevio.sdk.utils.NetworkUtils;
import com.norlevio.sdk.utils.UrlParamUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    /**
     * The only pt value that creates an AtAdapterManager; any other value leaves the adapter
     * manager unchanged.
     */
    private static final String PT_TK = "tk";

    private static final String SERVER_URL_INIT = "https://api.sdk-config.example/api/v1/sdk/init";

    /**
     * Sent in every init request as "version" and returned unchanged by getSdkVersion.
     */
    private static final String FLAME_SDK_VERSION = "1.0.0";

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static ConfigManager instance;

    /**
     * Replaced as a whole by each successful fetch or cache fallback, and null until one of them
     * runs.
     */
    private AppEntity appEntity;

    private AdapterManager adapterManager;

    private ConfigManager() {}

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void updateApp(Context context, String appId, String appKey, FlameCallback flameCallback) {
        ConfigLocalStorage storeUtil = new ConfigLocalStorage(context);

        // The cache is read before the request, so the fallback uses values from before this call
        // and is not affected by the store made in onSuccess.
        String cachedAid = storeUtil.getAId();
        String cachedAkey = storeUtil.getAKey();
        Map<String, String> cachedPIdMap = storeUtil.getPMap();
        String cachedPt = storeUtil.getPt();

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("appId", appId);
        requestData.put("version", FLAME_SDK_VERSION);
        requestData.put("timestamp", System.currentTimeMillis());
        // The signature is computed after appId, version and timestamp are inserted and before
        // sign itself is added, so it covers exactly those three fields; a field put before this
        // line would change what is signed.
        requestData.put("sign", Md5SignatureUtils.sign(UrlParamUtil.format(requestData), appKey));

        // Both callbacks arrive on the main thread through NetworkUtils, so they run after
        // updateApp has already returned.
        NetworkUtils.doPost(SERVER_URL_INIT, new JSONObject(requestData).toString(),
                new NetworkUtils.NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // The data object must hold an "edata" string in the
                            // IV-plus-ciphertext Base64 layout of AesCryptoUtils; a wrong appKey
                            // or an altered payload throws here.
                            String plainText = AesCryptoUtils.decrypt(data.getString("edata"), appKey);

                            // 初始化应用配置
                            appEntity = AppEntity.fromJson(plainText);

                            // The values are stored before the adapter is created, and only
                            // non-empty fields overwrite what is already cached.
                            storeUtil.put(appEntity.pt, appEntity.aId, appEntity.aKey, appEntity.pIds);

                            createAdapterManager(appEntity.pt);
                        } catch (Exception e) {
                            // Any exception from decrypting, parsing, storing or creating the
                            // adapter takes the same cache fallback as a network failure, with
                            // code "15000"; the return keeps success from also firing.
                            onFailure("15000", "初始化远程广告位失败: " + e.getMessage());
                            return;
                        }

                        if (flameCallback != null) flameCallback.success();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // All four cached values must be non-empty, so a cache with ids but no pt
                        // still ends in fail with the request's error code.
                        if (!TextUtils.isEmpty(cachedAid)
                                && !TextUtils.isEmpty(cachedAkey)
                                && cachedPIdMap != null
                                && !cachedPIdMap.isEmpty()
                                && !TextUtils.isEmpty(cachedPt)) {
                            appEntity = new AppEntity();
                            appEntity.aId = cachedAid;
                            appEntity.aKey = cachedAkey;
                            // The new entity's pIds map is final and starts empty, so the cached
                            // entries are copied into it.
                            appEntity.pIds.putAll(cachedPIdMap);
                            appEntity.pt = cachedPt;

                            createAdapterManager(cachedPt);

                            if (flameCallback != null) flameCallback.success();
                        } else {
                            if (flameCallback != null) flameCallback.fail(String.valueOf(code), message);
                        }
                    }
                });
    }

    /**
     * For any pt other than "tk", adapterManager keeps its previous value, which is null if none
     * was ever created.
     */
    private void createAdapterManager(String pt) {
        if (PT_TK.equals(pt)) {
            adapterManager = new AtAdapterManager();
        }
    }

    private static class AppEntity {
        String pt;
        String aId;
        String aKey;
        private final Map<String, String> pIds = new HashMap<>();

        /**
         * All four keys are required; a missing key or a pIds value that is not an object throws
         * JSONException, which onSuccess turns into the fallback. Example:
         * {"pt":"tk","aId":"a","aKey":"k","pIds":{"c1":"p1"}} gives pIds {c1=p1}.
         */
        static AppEntity fromJson(String json) throws JSONException {
            AppEntity entity = new AppEntity();
            JSONObject jsonObject = new JSONObject(json);
            entity.pt = jsonObject.getString("pt");
            entity.aId = jsonObject.getString("aId");
            entity.aKey = jsonObject.getString("aKey");
            JSONObject pidsObject = jsonObject.getJSONObject("pIds");
            for (Iterator<String> it = pidsObject.keys(); it.hasNext(); ) {
                String key = it.next();
                entity.pIds.put(key, pidsObject.getString(key));
            }
            return entity;
        }

        @Override
        public String toString() {
            return "AppEntity{" +
                    "pt='" + pt + '\'' +
                    ", aId='" + aId + '\'' +
                    ", aKey='" + aKey + '\'' +
                    ", pIds=" + pIds +
                    '}';
        }
    }

    public AdapterManager getAdapterManager() {
        return adapterManager;
    }

    public String getAId() {
        // Returns "" before any config has been loaded, otherwise the stored value as is.
        return appEntity == null ? "" : appEntity.aId;
    }

    public String getAKey() {
        return appEntity == null ? "" : appEntity.aKey;
    }

    public String getPt() {
        return appEntity == null ? "" : appEntity.pt;
    }

    public String getPId(String cid) {
        // Looks up the cid key in the current placement map and returns null when it has no entry.
        return appEntity.pIds.get(cid);
    }

    public String getSdkVersion() {
        return FLAME_SDK_VERSION;
    }
}
