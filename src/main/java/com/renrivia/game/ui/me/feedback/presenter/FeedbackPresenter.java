/*
 * Drives the in-app feedback form. It collects device info, question type, peripheral details,
 * description, contact fields, question time and screenshots into one FeedbackRequestBean, and
 * enables the submit button when that bean allows it. Submission runs as a chain. completeALL zips
 * the log files on a background thread and uploads the archive. complete then uploads pending
 * screenshots one at a time and finally posts the form. Each upload gets a URL and object key from
 * an upload API, then PUTs the file to that URL. Each finished upload calls complete again, so
 * currentPath and waitLogfile are shared across callbacks and only one upload is in flight at a
 * time.
 */
package com.renrivia.game.ui.me.feedback.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.renrivia.game.bean.FeedbackItemBean;
import com.renrivia.game.bean.FeedbackScreenShotBean;
import com.renrivia.game.bean.UpLoadResultBean;
import com.renrivia.game.bean.requests.FeedbackRequestBean;
import com.renrivia.game.bean.requests.UploadRequest;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.LoadingDialog;
import com.renrivia.game.net.api.FeedbackRequestApi;
import com.renrivia.game.net.api.UpLoadFilesApi;
import com.renrivia.game.net.api.UpLoadPicApi;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.versioncontrol.helper.VersionUpdateHelper;
import com.renrivia.game.ui.me.feedback.dialog.FeedSelectedTimeDialog;
import com.renrivia.game.ui.me.feedback.upload.ICompressCallback;
import com.renrivia.game.ui.me.feedback.upload.UploadFileHelper;
import com.renrivia.game.ui.me.feedback.view.FeedbackView;
import com.renrivia.game.ui.me.material.dialog.DialogSelectedCallback;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.PermissionUtil;
import com.renrivia.game.util.TimeUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.ZipUtils;
import com.renrivia.game.util.pictures.AppAlbumUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.zalrilor.lib.util.DateUtil;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements DialogSelectedCallback<String>, ICompressCallback {

    /**
     * Section titles of the form in display order; PERIPHERAL_INFO sits at position 1, matching
     * PERIPHERAL_INFO_INDEX.
     */
    public String[] mPageListTitles = new String[]{QUESTION_TYPE, PERIPHERAL_INFO, QUESTION_DESC, SCREENSHOT, QUESTION_TIME, CONTACT_INFO, COMPLETE};

    public final static String QUESTION_TYPE = "问题类型";
    public final static String PERIPHERAL_INFO = "外设信息";
    public final static String QUESTION_DESC = "问题描述";
    public final static String SCREENSHOT = "截图";
    public final static String QUESTION_TIME = "问题发生的时间";
    public final static String CONTACT_INFO = "联系方式";
    public final static String COMPLETE = "上传";
    private static final int PERIPHERAL_INFO_INDEX = 1;
    /**
     * Options for the peripheral single-select dialog; selectedItem maps the first to not-use type
     * 1 and any other choice to 2.
     */
    private String[] mPeripheralInfo = new String[]{"部分按键不可用", "全部按键都不可用"};

    /**
     * Set by startForCurrentTime and copied into the request bean by onCreate when non-empty.
     */
    public String mSelectedTime;
    private UploadFileHelper mUploadHelper;
    /**
     * Tracks whether the screenshot list currently ends with the add-image placeholder; it starts
     * true, so the list is expected to begin with a placeholder.
     */
    private volatile boolean mHaveAddPlaceHolder = true;
    private final static int REQUEST_CODE = 100;


    /**
     * Once this many files are queued, the next compressed screenshot replaces the placeholder,
     * capping the grid at five images.
     */
    private final static int SIZE_LIMIT = 4;

    /**
     * Files still waiting to be uploaded; checkNeedUploadImg removes each one as its upload
     * starts, so the list drains during submission.
     */
    private List<File> mUploadFile = new ArrayList<>(5);

    public FeedbackRequestBean mRequestBean = new FeedbackRequestBean();
    private static final String TAG = "feedbackPresenter";
    /**
     * Guards completeALL against starting a second submission; every success and failure path
     * resets it.
     */
    private boolean isClick = false;
    /**
     * True while the zipped log is still being uploaded; complete refuses to post the form until
     * fileCallback clears it.
     */
    private boolean waitLogfile = false;
    private Object mLock = new Object();
    private LoadingDialog mLoadingDialog;
    /**
     * Receives the final form submission; both outcomes release the click guard and close the
     * loading dialog.
     */
    private BaseHttpListener<Object> feedback = new BaseHttpListener<Object>() {

        @Override
        public void onSuccess(Object result) {
            isClick = false;
            dismissDialog();
            startSuccessPage();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Falls back to a fixed retry message when the error carries no text.
            String errorMsg = e.getMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "提交失败，请重试！";
            }
            isClick = false;
            ToastUtil.show(errorMsg);
            dismissDialog();
        }
    };

    public void startForCurrentTime(Context context) {
        super.start(context);
        // onCreate copies this value into the bean as the default question time.
        mSelectedTime = DateUtil.format(System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album results for REQUEST_CODE are handled; the helper is created lazily with this
        // presenter as its compress callback, so results arrive in compressSuccess.
        if (requestCode == REQUEST_CODE && data != null) {
            if (mUploadHelper == null) {
                mUploadHelper = new UploadFileHelper(activity, FeedbackPresenter.this);
            }
            mUploadHelper.onActivityResult(data);
        }
    }

    /**
     * Only the peripheral and question-time rows open a picker; the keyboard is hidden first, and
     * the row's current text is passed in so the picker can preselect it.
     */
    public void clickEditItem(FeedbackItemBean.InnerEditBean bean) {
        if (PERIPHERAL_INFO.equals(bean.getParentTitle())) {
            view.hiddenKeyBoard();
            DialogFactory.startSingleSelectedDialog(activity, mPeripheralInfo, PERIPHERAL_INFO, bean.getText(), this);
        } else if (QUESTION_TIME.equals(bean.getParentTitle())) {
            view.hiddenKeyBoard();
            showTimeSelectedDialog(QUESTION_TIME, bean.getText());
        }
    }

    public void clickQuestionType(int innerIndex) {
        // Index 1 hides the rows that checkNeedRemoveIndex controls; every other index shows them.
        boolean show = 1 == innerIndex ? false : true;
        view.checkNeedRemoveIndex(show);
        // Index 0 is stored as question type 12, matching the default set in onCreate; other
        // indexes are stored as-is, e.g. 2 stays 2.
        mRequestBean.setQuestionType(innerIndex == 0 ? 12 : innerIndex);
        changeBtnState();
    }


    public void clickScreenshotItem(FeedbackScreenShotBean bean, int currentPos, boolean delete) {
        FeedbackItemBean itemBean = view.getBeanFormBaseList(SCREENSHOT);
        if (itemBean == null || itemBean.getImgs() == null) {
            return;
        }
        // Deleting removes both the grid entry and the queued file, then restores the placeholder
        // at the end if the count has dropped to SIZE_LIMIT or below. For example, deleting one of
        // five images leaves four and brings the placeholder back.
        if (delete) {
            //delete
            if (currentPos >= 0 && currentPos < itemBean.getImgs().size()) {
                itemBean.getImgs().remove(currentPos);
                mUploadFile.remove(bean.getImgRes());
                if (mUploadFile.size() <= SIZE_LIMIT && !mHaveAddPlaceHolder) {
                    mHaveAddPlaceHolder = true;
                    itemBean.getImgs().add(new FeedbackScreenShotBean( null ,true));
                }
                view.refreshItem(itemBean.getCurentIndex());
            }

        } else {
            //click
            if (bean.isPlaceHolder()) {
                // On Android 13 and above the album opens without the storage permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AppAlbumUtils.openAlbum(activity, REQUEST_CODE);
                    return;
                }
                if (PermissionUtil.checkStoragePermissionsWithNoRequest(activity)) {
                    AppAlbumUtils.openAlbum(activity, REQUEST_CODE);
                } else {
                    // Without storage permission, a rationale dialog is shown and the album opens
                    // only if the user confirms.
                    new BaseFragmentDialog()
                            .setContent("允许App访问媒体，以便于您使用该功能上传您的截图，有助于我们更好地定位问题")
                            .setConfirmButton("确定")
                            .setCancelButton("取消")
                            .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                @Override
                                public void onClickConfirm() {
                                    AppAlbumUtils.openAlbum(activity, REQUEST_CODE);
                                }
                            })
                            .show(activity);
                }

            } else {
                // Tapping a real screenshot opens it in a full-screen preview.
                if (bean.getImgRes() != null) {
                    new ImgPreviewPresenter().startPreview(activity, bean.getImgRes());
                }
            }
        }
    }

    public void onEditTextChange(String title, String oldText) {
        // Fields are told apart by their hint text, so a hint string here must match the view's
        // exactly; "DESC" is the key for the description. Contact fields do not re-evaluate the
        // submit button, while peripheral and description fields do.
        switch (title) {
            case "请填写手机号":
                mRequestBean.setMobile(oldText);
                break;
            case "请填写QQ号":
                mRequestBean.setQq(oldText);
                break;
            case "请填写鼠标型号（如罗技G503）":
                mRequestBean.setMouseModel(oldText);
                changeBtnState();
                break;
            case "请填写键盘型号（如ikbc C87）":
                mRequestBean.setKeyboardModel(oldText);
                changeBtnState();
                break;
            case "请填写OTG型号（如没有请填写“无”）":
                mRequestBean.setOtgModel(oldText);
                changeBtnState();
                break;
            case "DESC":
                mRequestBean.setContent(oldText);
                changeBtnState();
                break;
            case "选择不可用情况":
                changeBtnState();
                break;
        }
    }

    public void upLoadFile(List<File> select) {
        // Appends directly to the upload queue without touching the grid or the placeholder flag.
        mUploadFile.addAll(select);
    }

    /**
     * The bean alone decides whether the form is complete enough to submit.
     */
    private void changeBtnState() {
        view.setBtnEnable(mRequestBean.uploadBtnCanClick());
    }

    @Override
    public void compressSuccess(File file) {
        // Called once per compressed image. When four files are already queued, this fifth one
        // replaces the trailing placeholder. New images go to the front, so the placeholder, if
        // present, stays last.
        FeedbackItemBean itemBean = view.getBeanFormBaseList(SCREENSHOT);
        if (itemBean != null) {
            List<FeedbackScreenShotBean> imgs = itemBean.getImgs();
            int size = mUploadFile.size();
            if (size == SIZE_LIMIT && mHaveAddPlaceHolder) {
                mHaveAddPlaceHolder = false;
                imgs.remove(imgs.size() - 1);
            }
            imgs.add(0, new FeedbackScreenShotBean(file,false));
            mUploadFile.add(file);
            view.refreshItem(itemBean.getCurentIndex());
        }
    }

    @Override
    public void selectedItem(String title, String select) {
        view.updatePeripheral(title, select);
        if (PERIPHERAL_INFO.equals(title)) {
            if ("部分按键不可用".equals(select)) {
                mRequestBean.setNotUseType(1);
            } else {
                mRequestBean.setNotUseType(2);
            }
        } else if (QUESTION_TIME.equals(title)) {
            DateUtil.formatLog(System.currentTimeMillis());
            Log.e(TAG, "selectedItem: " + select.replace("  ", ""));
            // The chosen text is parsed as "yyyy-MM-dd HH:mm"; only a positive millisecond result
            // is reformatted with DateUtil.formatLog and stored, so an unparsable choice keeps the
            // earlier question time.
            Long milliFormStr = TimeUtil.getMilliFormStr(select, "yyyy-MM-dd HH:mm");
            Log.e(TAG, "selectedItem: " + milliFormStr);
            if (milliFormStr > 0) {
                String date = DateUtil.formatLog(milliFormStr);
                Log.e(TAG, "selectedItem: " + date);
                mRequestBean.setQuestionTime(date);
            }
        }
    }

    public void showTimeSelectedDialog(String title, String content) {
        // The picker reports its choice back through selectedItem with the given title.
        FeedSelectedTimeDialog feedSelectedTimeDialog = new FeedSelectedTimeDialog(activity);
        feedSelectedTimeDialog.setBuilder();
        feedSelectedTimeDialog.init(title, this);
        feedSelectedTimeDialog.setSelectedTime(content);
        feedSelectedTimeDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String osVersion = Build.VERSION.RELEASE; // 获取操作系统版本号
        String phoneModel = Build.MODEL; // 获取手机型号
        // Device model, OS version, feedback source 4 and the default question type 12 are filled
        // in before the user touches the form.
        mRequestBean.setPhoneModel(phoneModel);
        mRequestBean.setFeedbackSource(4);
        mRequestBean.setOsVersion(osVersion);
        mRequestBean.setQuestionType(12); // default
        if (!TextUtils.isEmpty(mSelectedTime)) {
            mRequestBean.setQuestionTime(mSelectedTime);
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        // In debug builds pending log output is flushed, so the zip built at submission includes
        // it.
        if (SettingControl.getInstance().getCacheData().isDebug()) {
            LogUtils.flush();
        }
    }

    @Override
    protected FeedbackView initView() {
        return new FeedbackView();
    }


    private File logfile;

    /**
     * Runs on the worker thread started by completeALL. When the zip succeeds, the archive upload
     * starts and its callback later calls complete. In every other case, including no log files,
     * waitLogfile is cleared and complete is posted to the main thread.
     */
    private void updateLogfile() {
        File zipFile = VersionUpdateHelper.getZipFile(activity);
        File[] logFiles = LogUtils.getLogFiles();
        if (logFiles != null) {
            try {
                waitLogfile = true;
                // On an IOException the form is submitted without the log.
                boolean success = ZipUtils.zipFiles(List.of(logFiles), zipFile);
                Log.e(TAG, "updateLogfile: " + success);
                if (success) {
                    UploadRequest uploadRequest = new UploadRequest();
                    uploadRequest.setFileName(zipFile.getName());
                    uploadRequest.setFileType(2);
                    uploadRequest.setAutoLog(false);
                    // fileCallback reads this path to PUT the archive once the upload URL arrives.
                    currentPath = zipFile.getAbsolutePath();
                    new UpLoadFilesApi(uploadRequest, fileCallback).doAction();
                    return;
                }
            } catch (IOException e) {
                Log.e(TAG, "updateLogfile: " + e.getMessage());
            }
        }
        waitLogfile = false;
        new Handler(Looper.getMainLooper()).post(this::complete);
    }

    public void completeALL() {
        // The dialog is shown on every tap, but the worker thread starts only on the first one
        // until isClick is reset.
        mLoadingDialog.show();
        if (!isClick) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateLogfile();
                }
            }).start();
            isClick = true;
        }
    }

    /**
     * Re-entered after every finished upload. It uploads the next queued file if any. It then
     * waits while the log upload is pending, and only when both are done posts the form. The
     * dialog is recreated or reshown because this can run after a failure has dismissed it.
     */
    public void complete() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        if (checkNeedUploadImg()) {
            return;
        }

        if (waitLogfile) {
            LogUtils.LOGE("feedbackPresenter", "wait logfile");
            return;
        }
        new FeedbackRequestApi(mRequestBean, feedback).doAction();
    }

    /**
     * Starts the upload of the next pending file, if any.
     *
     * @return true  : an upload was started
     * false: nothing left to upload
     */
    private boolean checkNeedUploadImg() {
        int size = mUploadFile.size();

        // Only the first element is taken each time: its upload starts, it leaves the queue, and
        // true is returned so complete stops until that upload's callback calls it again.
        if (size > 0) {
            Iterator<File> iterator = mUploadFile.iterator();
            while (iterator.hasNext()) {
                File next = iterator.next();
                if (isPic(next)) {
                    UploadRequest uploadRequest = new UploadRequest();
                    uploadRequest.setFileName(next.getName());
                    // Pictures go through the picture API and their keys into imageObjectKeys; any
                    // other file uses the file API, so its key lands in logObjectKeys.
                    uploadRequest.setFileType(1);
                    uploadRequest.setAutoLog(false);
                    currentPath = next.getAbsolutePath();
                    logfile = next;
                    new UpLoadPicApi(uploadRequest, picCallback).doAction();
                } else {
                    UploadRequest uploadRequest = new UploadRequest();
                    uploadRequest.setFileName(next.getName());
                    uploadRequest.setFileType(2);
                    uploadRequest.setAutoLog(false);
                    currentPath = next.getAbsolutePath();
                    new UpLoadFilesApi(uploadRequest, fileCallback).doAction();
                }
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive suffix check without a dot, e.g. "Shot.PNG" and "a.jpeg" are pictures,
     * "log.zip" is not.
     */
    private boolean isPic(File file) {
        String name = file.getName();
        name = name.toLowerCase();
        return name.endsWith("jpg") || name.endsWith("png") || name.endsWith("jpeg");
    }

    /**
     * Path of the single file currently being uploaded, written just before each upload request
     * and read in the upload callbacks.
     */
    private String currentPath;

    /**
     * Handles non-picture uploads, including the log archive. The API result provides a URL and
     * object key. The file is PUT to that URL as application/zip with 45-second timeouts, and the
     * key is recorded only after the PUT returns.
     */
    private BaseHttpListener<UpLoadResultBean> fileCallback = new BaseHttpListener<UpLoadResultBean>() {
        @Override
        public void onSuccess(UpLoadResultBean result) {

            if (result != null) {

                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(45, TimeUnit.SECONDS)
                        .readTimeout(45, TimeUnit.SECONDS)
                        .writeTimeout(45, TimeUnit.SECONDS)
                        .addInterceptor(new org.net.http.BackendInterceptor())
                        .build();
                Log.e(TAG, "onSuccess: " + result.getUrl());

                MediaType MEDIA_TYPE_ZIP = MediaType.parse("application/zip");

                File file1 = new File(currentPath);

                RequestBody fileBody = RequestBody.create(file1, MEDIA_TYPE_ZIP);

                Request request = new Request.Builder()
                        .url(result.getUrl())
                        .put(fileBody)
                        .build();

                // OkHttp runs these callbacks off the main thread, so the failure path posts its
                // UI work to the main looper.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onFailure: " + e.getMessage());
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            isClick = false;
                            dismissDialog();
                            // Keys collected so far are dropped, so a retry starts from an empty
                            // log-key list.
                            mRequestBean.getLogObjectKeys().clear();
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d(TAG, response.body().string());
                        Log.e(TAG, "onResponse: " + response);

                        // Recording the key, clearing the wait flag and calling complete lets
                        // complete either start the next screenshot or post the form.
                        mRequestBean.getLogObjectKeys().add(result.getObjectKey());
                        waitLogfile = false;
                        complete();
                    }

                });
            }

        }

        @Override
        public void onError(Throwable e) {
            LogUtils.LOGD(TAG, "upload file failed.");
            super.onError(e);
            waitLogfile = false;
            isClick = false;
            dismissDialog();
        }
    };

    /**
     * Handles picture uploads. The picture is PUT to the returned URL with a MIME type derived
     * from its file extension, and its object key is added to imageObjectKeys before complete
     * continues the chain.
     */
    private BaseHttpListener<UpLoadResultBean> picCallback = new BaseHttpListener<UpLoadResultBean>() {
        @Override
        public void onSuccess(UpLoadResultBean result) {
            if (result != null) {
                Log.e(TAG, "onSuccess: " + result.toString());
            }
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new org.net.http.BackendInterceptor()).build();


            String type = getMimeType(currentPath);
            Log.e(TAG, "onSuccess: " + type);

            File file1 = new File(currentPath);

            Request request = new Request.Builder()
                    .url(result.getUrl())
                    .put(RequestBody.create(file1, MediaType.parse(type)))
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "onFailure: " + e.getMessage());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        isClick = false;
                        dismissDialog();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d(TAG, response.body().string());
                    // Adding the key before calling complete ensures it is in the bean when the
                    // form is finally posted.
                    mRequestBean.getImageObjectKeys().add(result.getObjectKey());
                    complete();
                }

            });


        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            isClick = false;
            dismissDialog();
        }
    };

    /**
     * Checks isShowing first, so calling it on an already closed dialog does nothing.
     */
    private void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            Log.e("@!", "completeALL:3333333 ");

        }
    }

    private void startSuccessPage() {
        // Opens the success screen and closes the form.
        new FeedbackSuccessPresenter().start(activity);
        finish();
    }

    /**
     * Uses the extension after the last dot, lower-cased, e.g. "/pics/a.JPG" gives "jpg" and then
     * "image/jpeg".
     */
    public static String getMimeType(String url) {
        String suffix = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase());
    }

}
