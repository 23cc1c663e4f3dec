/*
 * Requests the runtime permissions needed before a stream starts, and reports the outcome through
 * one static listener: cancelStream when storage access is given up on, doingStream when the
 * stream may go ahead. check picks the path by API level: from API 33 only phone state and the
 * microphone are requested, while below it write storage is also required. Both paths build a
 * PermissionUtils request whose explain and rationale hooks show a CusViewDialog, and the request
 * resumes only when that dialog's confirm button is tapped. A static counter of confirmed dialogs
 * and two values stored through SPUtil carry state across calls, so which prompts appear depends
 * on earlier attempts.
 */
package com.renrivia.game.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import java.util.List;

import org.zalrilor.lib.util.SPUtil;

public class NewCheckPermission {

    private static String[] CHECK_LIST = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String[] STREAM_LIST = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    };
    private static String TAG = "CheckPermission";
    /**
     * Holds the last dialog built by either hook; the confirm lambdas dismiss through this field,
     * so it must still point at the showing dialog when its button is tapped.
     */
    private static CusViewDialog cusViewDialog = null;
    /**
     * Counts confirm taps across both request methods and is not reset here; at 0 the rationale
     * dialog shows the plain title, later ones show the retry wording, and at 2 or more the
     * storage path stops prompting and opens app settings instead.
     */
    private static int requestCount = 0;
    /**
     * Static, so calling the setter on any instance replaces the callback used by every static
     * request method; it has to be set before a request reports a result.
     */
    private static ondoingClickListener listener;

    public interface ondoingClickListener {
        public void cancelStream();
        public void doingStream();
    }
    public void setondoingClickListener(ondoingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Storage path for devices below API 33: write storage alone decides whether the stream goes
     * on, and the microphone only affects a warning toast.
     */
    public static void requestPermissionsIfNeeded() {
        // After two confirmed dialogs with write storage still missing, the system prompt is not
        // shown again: the app details screen opens and the stream is cancelled.
        if (requestCount >= 2 && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE )) {
            PermissionUtils.launchAppDetailsSettings();
            ToastUtil.show("请开启应用存储权限");
            Log.i(TAG, "requestPermissionsIfNeeded: requestCount : " + requestCount +"  return");
            listener.cancelStream();
            return;
        }
        String streamFlag = "stream_permission_sp";
        // The flag is written only after a plain (not permanent) denial of write storage; once it
        // is set, the explain dialog is skipped and only write storage is requested.
        boolean isStream =   !TextUtils.isEmpty(SPUtil.get(streamFlag, "") );
        // First call asks for phone state, write storage and microphone; the retry after a plain
        // denial asks for write storage only.
        String[] permissions = !isStream ? new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO}:new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        PermissionUtils.permission(permissions)
                .explain((activity, deniedPermissions, request) -> {
                    Log.i(TAG, "explain: request permission here, is after deny request: "+isStream);
                    // The custom dialog appears only on a first attempt with write storage still
                    // missing; in every other case the request starts at once.
                    if(!isStream && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE ) ) {
                        cusViewDialog = new CusViewDialog.Builder(activity)
                                .setLayoutId(R.layout.dialog_permission)
                                .initTextView(R.id.dialog_title, "为了您更好体验，请开启以下权限")
                                .setListener(R.id.dialog_confirm, view -> {
                                    cusViewDialog.dismiss();
                                    request.start(true);
                                    // Incremented after the request has been resumed; the count
                                    // drives the rationale wording and the limit of 2 checked at
                                    // the top.
                                    requestCount++;
                                })
                                .create();
                        cusViewDialog.show();
                    } else {
                        request.start(true);
                    }
                })
                .rationale((activity, request) -> {
                    Log.i(TAG, "rationale: ShouldRequest again");
                    CusViewDialog.Builder builder = new CusViewDialog.Builder(activity)
                            .setLayoutId(R.layout.dialog_permission);
                    // The first rationale reuses the explain title; later ones switch to the retry
                    // title and add a second line asking the user to grant again.
                    if(requestCount == 0) {
                        builder.initTextView(R.id.dialog_title, "为了您更好体验，请开启以下权限");
                    } else {
                        builder.initTextView(R.id.dialog_title, "权限获取异常，建议重新获取")
                                .initTextView(R.id.second_title,"为避免影响本应用的正常使用，请同意授权以下权限");
                    }
                    cusViewDialog = builder.setListener(R.id.dialog_confirm, view -> {
                                cusViewDialog.dismiss();
                                request.again(true);
                                requestCount++;
                            })
                            .create();
                    cusViewDialog.show();
                }).callback(new PermissionUtils.FullCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                Log.i(TAG, "onGranted: Permissions have been granted: " + permissionsGranted);
                // Refusing the microphone only warns; the stream decision below rests on write
                // storage alone.
                if(!permissionsGranted.contains(Manifest.permission.RECORD_AUDIO)) {
                    ToastUtil.show("未授予麦克风权限, 无法进行语音通话");
                }
                if(permissionsGranted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    listener.doingStream();
                } else {
                    ToastUtils.showLong("请开启应用存储权限, 否则无法正常游玩");
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                Log.i(TAG, "onDenied: Permissions have been denied: " + permissionsDenied +" and denied forever: " + permissionsDeniedForever);
                // A permanent refusal can no longer be prompted for, so the user is sent to app
                // settings and the stream is cancelled.
                if(permissionsDeniedForever.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.i(TAG, "onDenied: Permissions have been denied forever: " + permissionsDeniedForever + " Open app settings to open permission settings");
                    PermissionUtils.launchAppDetailsSettings();
                    ToastUtil.show("请开启应用存储权限");
                    listener.cancelStream();
                } else if (permissionsDenied.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    Log.i(TAG, "onDenied: Permissions have been denied: " + permissionsDenied + " request again");
                    SPUtil.put(streamFlag,streamFlag);
                    requestPermissionsIfNeeded();
                }
            }
        }).request();

    }

    /**
     * Path for API 33 and up: storage is not requested, and doingStream runs whether the user
     * grants or refuses.
     */
    public static void requestPermissionsNoWrite() {
        String[] permissions = new String[] {Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO};

        // Becomes true once any earlier request on this path has reported a result; from then on
        // the explain dialog is skipped.
        boolean isStream = SPUtil.get( "request_permission_sp", false );
        PermissionUtils.permission(permissions)
                .explain((activity, deniedPermissions, request) -> {
                    if(!isStream ) {
                        cusViewDialog = new CusViewDialog.Builder(activity)
                                .setLayoutId(R.layout.dialog_permission)
                                .initTextView(R.id.dialog_title, "为了您更好体验，请开启以下权限")
                                .setListener(R.id.dialog_confirm, view -> {
                                    cusViewDialog.dismiss();
                                    request.start(true);
                                    requestCount++;
                                })
                                .create();
                        cusViewDialog.show();
                    } else {
                        request.start(true);
                    }
                })
                .rationale((activity, request) -> {
                    Log.i(TAG, "rationale: ShouldRequest again");
                    CusViewDialog.Builder builder = new CusViewDialog.Builder(activity)
                            .setLayoutId(R.layout.dialog_permission);
                    if(requestCount == 0) {
                        builder.initTextView(R.id.dialog_title, "为了您更好体验，请开启以下权限");
                    } else {
                        builder.initTextView(R.id.dialog_title, "权限获取异常，建议重新获取")
                                .initTextView(R.id.second_title,"为避免影响本应用的正常使用，请同意授权以下权限");
                    }
                    cusViewDialog = builder.setListener(R.id.dialog_confirm, view -> {
                                cusViewDialog.dismiss();
                                request.again(true);
                                requestCount++;
                            })
                            .create();
                    cusViewDialog.show();
                }).callback(new PermissionUtils.FullCallback() {
            // a partial grant calls onGranted and then onDenied: the stream goes on once
            private boolean streamed;

            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                Log.i(TAG, "onGranted: Permissions have been granted: " + permissionsGranted);
                if(!permissionsGranted.contains(Manifest.permission.RECORD_AUDIO)) {
                    ToastUtil.show("未授予麦克风权限, 无法进行语音通话");
                }
                // Both outcomes set this flag, so later calls go straight to the system prompt.
                SPUtil.put("request_permission_sp", true);
                streamed = true;
                listener.doingStream();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                Log.i(TAG, "onDenied: Permissions have been denied: " + permissionsDenied +" and denied forever: " + permissionsDeniedForever);
                SPUtil.put("request_permission_sp", true);
                if (!streamed) {
                    // Reached after a full refusal too, so the stream continues without phone
                    // state or microphone.
                    listener.doingStream();
                }
            }
        }).request();

    }


    public static void check(Activity activity) {
        // TIRAMISU is API 33, where the storage permissions used by the other path are not
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionsNoWrite();
        } else {
            requestPermissionsIfNeeded();
        }
    }


}
