/*
 * Wraps one MediaCodec encoder that is used in this order: constructor, prepare, start, encode for
 * each frame, then release. Until prepare succeeds, the codec field is null and both start and
 * encode do nothing. Each encode call feeds at most one frame and then drains every encoded buffer
 * already waiting, passing each one through the single reused outData array. encode and release
 * lock the same instance, so the codec cannot be released in the middle of a frame.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dorvavik.cloudgame.CameraUtil;

import java.nio.ByteBuffer;

/**
 * Camera upstream encoder used by CameraUtil: NV12 frames in, H.264 (codec type 1) or H.265
 * (otherwise) out. Each encoded buffer goes to CameraUtil.pushVideoStream; codec configuration
 * data is marked isConfig.
 */
public class AvcCodec {
    private static final String TAG = "AvcCodec";
    /**
     * Input dequeue waits at most 10 ms. If no input buffer frees up in that time, the frame is
     * dropped rather than retried.
     */
    private static final long TIMEOUT_US = 10000;

    private final String mimeType;
    private final int width;
    private final int height;
    private final int fps;
    private final byte[] outData;
    private MediaCodec codec;
    private long frameIndex = 0;

    public AvcCodec(int codecType, int width, int height, int fps, int bufferSize) {
        this.mimeType = codecType == 1 ? MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC;
        this.width = width;
        this.height = height;
        // A zero or negative fps becomes 30, which also keeps the timestamp division in encode
        // from dividing by zero.
        this.fps = fps > 0 ? fps : 30;
        this.outData = new byte[bufferSize];
    }

    public boolean prepare() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Bit rate scales with frame area: 1280x720 gives 1280 * 720 * 3 = 2,764,800 bits per
            // second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "prepare failed " + e);
            // release sets codec to null, so after a failed prepare both start and encode are
            // no-ops.
            release();
            return false;
        }
    }

    public void start() {
        if (codec != null) {
            codec.start();
        }
    }

    public synchronized void encode(byte[] nv12) {
        if (codec == null) {
            return;
        }
        try {
            int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inIndex >= 0) {
                ByteBuffer in = codec.getInputBuffer(inIndex);
                if (in != null) {
                    in.clear();
                    int len = Math.min(in.remaining(), nv12.length);
                    in.put(nv12, 0, len);
                    // Timestamps in microseconds come from the frame counter, not a clock: at 30
                    // fps, frame index 3 gets 3 * 1000000 / 30 = 100000.
                    codec.queueInputBuffer(inIndex, 0, len, frameIndex++ * 1000000L / fps, 0);
                }
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // A timeout of 0 makes the drain non-blocking. Any negative index, such as
            // try-again-later or a format change, ends the loop.
            int outIndex = codec.dequeueOutputBuffer(info, 0);
            while (outIndex >= 0) {
                ByteBuffer out = codec.getOutputBuffer(outIndex);
                if (out != null && info.size > 0) {
                    // Output longer than outData is cut to its length. The next buffer overwrites
                    // outData, so pushVideoStream must be done with the bytes when it returns.
                    int len = Math.min(info.size, outData.length);
                    out.position(info.offset);
                    out.get(outData, 0, len);
                    boolean isConfig = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    CameraUtil.pushVideoStream(outData, len, isConfig, width, height);
                }
                codec.releaseOutputBuffer(outIndex, false);
                outIndex = codec.dequeueOutputBuffer(info, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "encode failed " + e);
        }
    }

    public synchronized void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
    }
}
