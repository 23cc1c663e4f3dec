/*
 * Captures camera frames through Camera2, converts each YUV_420_888 frame to NV12 and hands it to
 * an AvcCodec encoder; pushVideoStream forwards encoded bytes to StreamSDK.onCamera. The static
 * init stores the context and camera type, start validates state, creates the background thread
 * and starts the codec, and openCamera (which relies on that handler) picks a matching camera and
 * opens it. onOpened builds the capture session, onConfigured starts the repeating request, and
 * each frame then reaches ImageAvailableListener. stop and clean tear everything down under
 * stopLock, which the frame listener also holds, so teardown never runs in the middle of an
 * encode.
 */
package com.dorvavik.cloudgame;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import codec.AvcCodec;

import com.dorvavik.sdk.SwManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CameraUtil<T> {
    /**
     * Set in onOpened and closed and nulled in clean; start refuses to run again while it is
     * non-null.
     */
    public CameraDevice cameraDevice = null;

    public static Context gContext = null;
    /**
     * configCamera matches this against LENS_FACING; any other value lets the first camera with
     * readable characteristics pass the facing filter.
     */
    public static int gCameraType = 0; // 0：前置  1：后置  2：外置

    public String mCameraId;
    public Handler mBackgroundHandler;
    public ImageReader mImageReader = null;
    public CaptureRequest.Builder mPreviewRequestBuilder;
    public HandlerThread mBackgroundThread = null;

    public int mCodecType = 1;

    /**
     * Default capture size 1280x720; start may override it, and configCamera restores it when the
     * camera lists no output of the requested size.
     */
    public int mImageHeight = 720;
    public int mImageWidth = 1280;
    public int mImageFormat = ImageFormat.YUV_420_888;

    public AvcCodec mAvcCodec = null;
    public int mTargetFps = 20;
    /**
     * Guards the one-time allocation of y, u, v and nv12 on the first frame; clean resets it so
     * the next start allocates again.
     */
    public boolean isFirstGetData = true;

    /**
     * Plane and output buffers are reused for every frame; they are sized from the first frame's
     * plane buffers.
     */
    public byte[] y;
    public byte[] u;
    public byte[] v;
    public byte[] nv12;

    /**
     * Held by clean and by onImageAvailable, so releasing the reader and codec cannot overlap with
     * a frame being converted and encoded.
     */
    private ReentrantLock stopLock = new ReentrantLock();
    /**
     * Starts true and follows the SurfaceHolder callbacks; the SurfaceView is added as a capture
     * target only while this is false.
     */
    private boolean isSurfaceStop = true;
    /**
     * Static, so it is shared by every instance; it is set only once the codec has started and is
     * cleared by clean.
     */
    public static boolean isStart = false;
    public static boolean isInit = false;
    /**
     * stop clears this after calling onStop, so a later stop does not invoke the callback again.
     */
    private static SwManager.CameraCallback mCameraCallback =null;
    public static SurfaceView mSurfaceView =null;

    private final String TAG = "camera";


    /**
     * Must run before start; start rejects the call while isInit is false or no context is stored.
     */
    public static void init(Context context, int type) {
        gCameraType = type;
        gContext = context;
        isInit = true;
        Log.i("camera", "init: ");
    }

    public static void setSurfeaceView(SurfaceView surfaceView)
    {
        mSurfaceView =surfaceView;
    }
    public static void setCallback(SwManager.CameraCallback callback) {
        mCameraCallback = callback;
    }

    /**
     * Each rejected start reports a null-terminated UTF-8 message to StreamSDK.onCamera and
     * returns before any state changes.
     */
    public void start(int codecType, int fps, int width, int height)
    {
        // Calls checkSelfPermission only once gContext is set; this branch runs whenever the
        // camera permission is missing.
        if (null != gContext
                && PackageManager.PERMISSION_GRANTED != gContext.checkSelfPermission(Manifest.permission.CAMERA))
        {
            Log.i(TAG, "start: camera permission is limited");
            StreamSDK.getInstance().onCamera(1,2,"相机服务未初始化, 权限不足\0".getBytes(StandardCharsets.UTF_8),"相机服务未初始化, 权限不足\0".getBytes(StandardCharsets.UTF_8).length,false,0,0);
            return;
        }
        if (null == gContext || !isInit)
        {
            Log.i(TAG, "start: camera util not init!!!");
            StreamSDK.getInstance().onCamera(1,2,"相机服务未初始化\0".getBytes(StandardCharsets.UTF_8),"相机服务未初始化\0".getBytes(StandardCharsets.UTF_8).length,false,0,0);
            return;
        }

        // Blocks a second start while a device is open or a session is already running.
        if (null != cameraDevice || isStart)
        {
            Log.w(TAG, "Camera already created");
            StreamSDK.getInstance().onCamera(1,0,"相机服务已启动\0".getBytes(StandardCharsets.UTF_8),"相机服务已启动\0".getBytes(StandardCharsets.UTF_8).length,false,0,0);
            return;
        }

        if (null!=mCameraCallback)
        {
            mCameraCallback.onStart();
        }

        mCodecType = codecType;
        mTargetFps = fps;
        // A height of 0 keeps the previous size for both dimensions, because the width line also
        // tests height; for example, start(1, 20, 0, 0) leaves 1280x720.
        mImageHeight = (0==height)?mImageHeight:height;
        mImageWidth = (0==height)?mImageWidth:width;
        // Must run before openCamera, whose ImageReader listener and camera callbacks are posted
        // to the handler created here.
        startBackgroundThread();
        if (null != mSurfaceView)
        {
            // Runs on the UI thread through post; toggling visibility around bringToFront puts the
            // preview view on top of its siblings.
            mSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    mSurfaceView.setVisibility(View.INVISIBLE);
                    mSurfaceView.bringToFront();
                    mSurfaceView.setVisibility(View.VISIBLE);
                }
            });

            // Registers the callback that tracks whether the preview surface exists when the
            // session is built.
            mSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);
        }

        // The last argument is width*height*3, for example 1280*720*3 = 2,764,800 for the default
        // size.
        mAvcCodec = new AvcCodec(mCodecType, mImageWidth, mImageHeight, mTargetFps, mImageWidth * mImageHeight * 3);
        // If prepare fails, start returns with isStart still false.
        if (!mAvcCodec.prepare())
        {
            return;
        }
        mAvcCodec.start();
        isStart = true;
    }

    /**
     * Reports whether a capture was running, notifies the callback once, then tears everything
     * down through clean.
     */
    public void stop()
    {
        if (!isStart)
        {
            StreamSDK.getInstance().onCamera(2,0,"未曾预先启动\0".getBytes(StandardCharsets.UTF_8),"未曾预先启动\0".getBytes(StandardCharsets.UTF_8).length,false,0,0);
        }
        else
        {
            StreamSDK.getInstance().onCamera(2,0,"终止数据捕获\0".getBytes(StandardCharsets.UTF_8),"终止数据捕获\0".getBytes(StandardCharsets.UTF_8).length,false,0,0);
        }

        if (null != mCameraCallback) {
            mCameraCallback.onStop();
            mCameraCallback = null;
        }
        clean();
    }

    /**
     * Runs entirely under stopLock: it hides the preview, closes the reader, releases the codec,
     * closes the device and quits the background thread. It then resets isStart and isFirstGetData
     * so a later start begins from scratch.
     */
    public void clean()
    {
        stopLock.lock();
        if (null != mSurfaceView) {
            mSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    mSurfaceView.setVisibility(View.INVISIBLE);
                }
            });
        }

        if (null != mImageReader) {
            mImageReader.close();
            mImageReader = null;
        }

        if (null != mAvcCodec)
        {
            mAvcCodec.release();
            mAvcCodec = null;
        }

        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (mBackgroundThread != null) {
            mBackgroundThread.quit();
            mBackgroundHandler = null;
        }
        isStart = false;
        isFirstGetData = true;
        stopLock.unlock();
    }

    public CameraUtil()
    {

    }

    @Override
    public void finalize()
    {
        clean();
    }

    /**
     * Tries camera ids in the order the system lists them and stops at the first one configCamera
     * accepts; an access error ends the search with mCameraId unchanged.
     */
    private void setUpCamera(CameraManager manager) {
        try {

            String[] cameraIds = manager.getCameraIdList();
            for (String cameraId : cameraIds) {
                if (configCamera(manager, cameraId)) {
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();

        }
    }

    /**
     * Rejects a camera whose characteristics cannot be read or whose facing differs from
     * gCameraType; a camera that reports no facing is accepted. It then falls back to 1280x720
     * unless the requested size is among the camera's ImageReader output sizes. For example, a
     * request for 1920x1080 on a camera without that size captures at 1280x720.
     */
    private Boolean configCamera(CameraManager manager, String cameraId) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        if (characteristics == null) {
            return false;
        }

        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing != null) {
            if (gCameraType == 0) { // 前置
                if (facing != CameraCharacteristics.LENS_FACING_FRONT) {
                    return false;
                }
            } else if (gCameraType == 1) { // 后置
                if (facing != CameraCharacteristics.LENS_FACING_BACK) {
                    return false;
                }
            } else if (gCameraType == 2) {
                if (facing != CameraCharacteristics.LENS_FACING_EXTERNAL) {
                    return false;
                }
            }
        }

        StreamConfigurationMap map = characteristics
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // If there is no configuration map, the empty array makes isSupport stay false, so the
        // default size is used.
        Size[] sizes = new Size[0];
        if (map != null) {
            sizes = map.getOutputSizes(ImageReader.class);
        }
        if (sizes != null) {
            boolean isSupport = false;
            for (Size size : sizes) {
                if (size.getHeight() == mImageHeight && size.getWidth() == mImageWidth) {
                    isSupport = true;
                }
            }
            if (!isSupport) {
                mImageHeight = 720;
                mImageWidth = 1280;
            }
        } else {
            mImageHeight = 720;
            mImageWidth = 1280;
        }
        // The reader holds at most one image, so every frame must be closed before the next can be
        // acquired; the listener closes it on every path after a successful acquire.
        mImageReader = ImageReader.newInstance(mImageWidth, mImageHeight,
                mImageFormat, 1);
        mImageReader.setOnImageAvailableListener(new ImageAvailableListener(),
                mBackgroundHandler);
        mCameraId = cameraId;
        return true;
    }


    /**
     * If no camera matches, a null mCameraId tears the start down; otherwise mCameraId may keep
     * its earlier value when passed to openCamera.
     */
    public void openCamera()
    {
        // gContext must be set by init first.
        CameraManager manager = (CameraManager) gContext
                .getSystemService(Context.CAMERA_SERVICE);
        setUpCamera(manager);
        if (null == mCameraId)
        {
            Log.e(TAG, "openCamera: no matching camera found");
            clean();
            return;
        }
        try
        {
            // 需要检查权限
            manager.openCamera(mCameraId, mCameraStateCallback, mBackgroundHandler);
        } catch (SecurityException | CameraAccessException e)
        {
            Log.e(TAG, "openCamera: don't get Manifest.permission.CAMERA, open camera failed");
            e.printStackTrace();
            clean();
        }
    }


    /**
     * Only records surface availability; the session reads isSurfaceStop once, when it is created.
     */
    private final SurfaceHolder.Callback mSurfaceHolderCallback =new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "camera surfaceCreated");
            isSurfaceStop = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "camera surfaceDestroyed");
            isSurfaceStop = true;
        }
    };

    /**
     * onDisconnected and onError only close the device; onOpened stores the device and immediately
     * builds the session on the background thread.
     */
    private final CameraDevice.StateCallback mCameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error)
        {
            camera.close();
        }

        @Override
        public void onOpened(CameraDevice camera)
        {
            Log.d(TAG, "onOpened");
            cameraDevice = camera;
            createCameraPreviewSession(camera);
        }
    };

    /**
     * The auto-exposure target range is [fps-1, fps], for example 19 to 20 for the default 20. The
     * ImageReader surface is always a target and the preview surface is added only when it exists.
     * The session's surface list is built under the same condition, so every request target is
     * part of the session.
     */
    private void createCameraPreviewSession(CameraDevice cameraDevice) {
        try {
            mPreviewRequestBuilder = cameraDevice
                    .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        mPreviewRequestBuilder.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                new Range<Integer>(mTargetFps-1, mTargetFps));
        if (null != mSurfaceView && !isSurfaceStop) {
            mPreviewRequestBuilder.addTarget(mSurfaceView.getHolder().getSurface());
        }

        mPreviewRequestBuilder.addTarget(mImageReader.getSurface());
        List<Surface> surfaces = new LinkedList<Surface>();
        surfaces.add(mImageReader.getSurface());
        if (null != mSurfaceView && !isSurfaceStop) {
            surfaces.add(mSurfaceView.getHolder().getSurface());
        }
        try {
            cameraDevice.createCaptureSession(surfaces,
                    mCameraSessionStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * onConfigured starts the repeating preview request with an empty capture callback; a failed
     * configuration is only logged, so no frames arrive.
     */
    private final CameraCaptureSession.StateCallback mCameraSessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Log.w(TAG, "onConfigureFailed");
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            Log.d(TAG, "onConfigured");
            try {
                session.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        new CameraCaptureSession.CaptureCallback() {
                        }, mBackgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Takes mLock and then stopLock, and releases them in reverse order. Frames that arrive after
     * clean has reset isStart are closed and dropped.
     */
    public class ImageAvailableListener implements ImageReader.OnImageAvailableListener
    {
        public final ReentrantLock mLock = new ReentrantLock();
        @Override
        public void onImageAvailable(ImageReader imageReader)
        {
            Image image = imageReader.acquireNextImage();

            if (null == image)
                return;
            mLock.lock();
            stopLock.lock();
            if (!isStart){
                Log.i(TAG, "onImageAvailable: get camera data, but not start");
                stopLock.unlock();
                mLock.unlock();
                image.close();
                return;
            }

            if (image.getFormat() == ImageFormat.YUV_420_888)
            {
                Image.Plane[] planes = image.getPlanes();
                // Proceeds only if all three planes are present; otherwise the frame is closed
                // without encoding.
                if (planes != null && planes[0] != null && planes[1] != null && planes[2] != null) {
                    try {
                        ByteBuffer yByteBuffer = planes[0].getBuffer();
                        ByteBuffer uByteBuffer = planes[1].getBuffer();
                        ByteBuffer vByteBuffer = planes[2].getBuffer();
                        // 首次创建
                        if (isFirstGetData) {
                            y = new byte[yByteBuffer.remaining()];
                            u = new byte[uByteBuffer.remaining()];
                            v = new byte[vByteBuffer.remaining()];
                            nv12 = new byte[image.getHeight() * image.getWidth() * 3 / 2];
                            isFirstGetData = false;
                        }
                        //将数据从缓冲区写入byte数组中。注意此时读取过的buffer数据会丢失！！！
                        yByteBuffer.get(y);
                        uByteBuffer.get(u);
                        vByteBuffer.get(v);
                        yuv420ToNv12(nv12, y, u, v, image.getWidth(),
                                image.getHeight(), planes[1].getPixelStride(), planes[2]
                                        .getPixelStride());

                        // A memory error during copy, conversion or encoding is logged, and the
                        // frame is still closed and both locks are released.
                        mAvcCodec.encode(nv12);
                    }catch (OutOfMemoryError e)
                    {
                        Log.e(TAG, "onImageAvailable: mxb test invoke out of memory!!!");
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e(TAG, "onImageAvailable: not support other format");
            }
            stopLock.unlock();
            mLock.unlock();
            image.close();
        }
    }

    /**
     * Each start creates a new HandlerThread; clean quits it.
     */
    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraThread");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * Copies width*height luma bytes, then writes width*height/4 interleaved U,V pairs, stepping
     * each chroma index by its pixel stride. For 1280x720 the luma fills bytes 0 to 921,599 and
     * 230,400 pairs fill the rest. With a pixel stride of 2, the U index goes 0, 2, 4 and so on.
     * If any array is null, nv12 is left untouched.
     */
    private void yuv420ToNv12(byte[] nv12, byte[] yPlane, byte[] uPlane,
                              byte[] vPlane, int width, int height, int uPixelStride,
                              int vPixelStride) {
        if (yPlane == null || uPlane == null || vPlane == null || nv12 == null) {
            return;
        }
        int imageSize = width * height;
        int index = imageSize;
        int u_index = 0, v_index = 0;
        System.arraycopy(yPlane, 0, nv12, 0, imageSize);
        for (int i = 0; i < imageSize / 4; i++) {
            nv12[index++] = uPlane[u_index];
            nv12[index++] = vPlane[v_index];
            u_index += uPixelStride;
            v_index += vPixelStride;
        }
    }

    /**
     * Static entry that passes encoded stream bytes, their length, the config flag and the frame
     * size to StreamSDK.onCamera.
     */
    public static void pushVideoStream(byte[] data, int streamLen, boolean isConfig, int width, int height)
    {
        StreamSDK.getInstance().onCamera(0,0,data,streamLen,isConfig,width,height);
    }
}
