/*
 * Initializes the MSA identifier SDK once and caches the device OAID state it reports. init()
 * loads a PEM certificate from assets, registers it, sets a 5-second global timeout and starts the
 * SDK with this object as listener. Depending on the result code, onSupport is either left to the
 * SDK to call or called at once with an empty IdSupplierImpl. onSupport stores the supplier and
 * its flags, then notifies the OaidCallback; from then on getOAID returns the identifier, or an
 * empty string when the device is unsupported or limited, or nothing is ready yet.
 */
package com.renrivia.game.manager;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class OaidManager implements IIdentifierListener {

    public static final String TAG = "OAID";
    public static final String ASSET_FILE_NAME_CERT = "com.renrivia.game.cert.pem";

    private static final OaidManager instance = new OaidManager();
    /**
     * Becomes true only when certificate registration succeeds; after that, later init calls
     * return early.
     */
    private boolean isCertInit = false;

    private boolean isSupported = false;
    private boolean isLimited = false;
    private boolean isSupportRequestOAIDPermission = false;
    private IdSupplier idSupplier;

    private OaidCallback oaidCallback;

    public void setAppIdsUpdater(OaidCallback updater) {
        this.oaidCallback = updater;
    }

    public interface OaidCallback {
        // The safe invoke time of getOAID is after that onReady triggers
        void onReady();
    }

    public static OaidManager getInstance() {
        return instance;
    }


    public boolean isSDKLogOn = false;

    static {
        // Runs when the class is initialized, so a missing native library raises an error before
        // any instance or init call exists.
        System.loadLibrary("msaoaidsec");
    }

    public void init(Context context) {
        // Passes a null callback, which clears any callback set through setAppIdsUpdater.
        init(context, null);
    }

    public void init(Context context, OaidCallback oaidCallback) {
        // The callback is replaced before the early return, so a repeated init still swaps the
        // listener even though the SDK is not set up again.
        this.oaidCallback = oaidCallback;
        if (isCertInit) {
            return;
        }

        try {
            String certStr = loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT);
            isCertInit = MdidSdkHelper.InitCert(context, certStr);
        } catch (Error e) {
            e.printStackTrace();
        }
        if (!isCertInit) {
            Log.w(TAG, "getDeviceIds: cert init failed");
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws an Error, which falls through to the unknown-code branch with
        // no onSupport call.
        int result = 0;
        try {
            result = MdidSdkHelper.InitSdk(context, isSDKLogOn, true, true, true, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Every code that logs a warning calls onSupport with a fresh IdSupplierImpl, so the
        // callback still fires. The async code waits for the SDK's own call, and the sync-ok and
        // unknown codes call nothing here.
        if (result == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(new IdSupplierImpl());
        } else if (result == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(new IdSupplierImpl());
        } else if (result == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(new IdSupplierImpl());
        } else if (result == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(new IdSupplierImpl());
        } else if (result == 1008614) {
            Log.i(TAG, "result delay (async)");
            //此处为异步返回，处理逻辑写在OnSupport回调函数内
        } else if (result == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(new IdSupplierImpl());
        } else if (result == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + result);
        }

    }

    public static String loadPemFromAssetFile(Context context, String assetsFileName) {
        try {
            InputStream is = context.getAssets().open(assetsFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line endings, so each line is re-joined with '\n', leaving a trailing
            // newline after the last line.
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        // A null supplier is ignored, keeping any earlier state and not firing the callback.
        if (_supplier == null) {
            return;
        }
        this.idSupplier = _supplier;

        isSupported = _supplier.isSupported();
        isLimited = _supplier.isLimited();
        isSupportRequestOAIDPermission = _supplier.isSupportRequestOAIDPermission();
        // The flags are set before onReady fires, so getOAID called inside the callback already
        // sees them.
        if (oaidCallback != null) {
            oaidCallback.onReady();
        }
        Log.d(TAG, "onSupport: isSupported: " + isSupported + ", isLimited: " + isLimited + ", isSupportRequestOAIDPermission: " + isSupportRequestOAIDPermission);

    }

    public boolean isSupportRequestOAIDPermission() {
        return isSupportRequestOAIDPermission;
    }

    public String getOAID() {
        try {
            if (isSupported && !isLimited && idSupplier != null) {
                // requireNonNullElse turns a null identifier into an empty string, and any
                // exception also ends in the empty string below.
                return Objects.requireNonNullElse(idSupplier.getOAID(), "");
            }
        } catch (Exception e) {
            Log.d(TAG, "getOAID: error");
        }
        return "";
    }
}
