/*
 * Finds which hardware video decoders the device has and reports them in two forms: a cached
 * bitmask of supported codec families, and a per-resolution map of decoder names. getCodecType()
 * runs detection only while nothing has been set or detected. Detection ORs AVC (1) and HEVC (2)
 * into shared static state and tells SwManager when a low-latency decoder of either family exists.
 * getSupportedCodecs() scans the codec list afresh on each call and keeps the decoders that are
 * hardware and can decode the given size. Both paths rely on isHardwareCodec(), which uses the
 * platform flag on Android 10 and up and name matching below that.
 */
package com.dorvavik.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Range;

import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CodecInfoUtil {
    private static final String TAG = "CodecInfoUtil ";
    
    /**
     * Bit flags combined with OR into codecType: 1 alone means AVC, 2 means HEVC, 3 means both.
     */
    public static int AVC = 1;
    public static int HEVC = 2;
    
    /**
     * True once setCodecType() has been given a non-zero value; while it is true, getCodecType()
     * returns codecType without probing.
     */
    public static boolean codecTypeSet = false;
    public static int codecType = 0;
    
    public static void setCodecType(int type) {
        // Passing 0 clears both the flag and the value, so the next getCodecType() probes the
        // device again.
        codecTypeSet = type == 0 ? false : true;
        codecType = type;
    }

    /**
     * Results are ORed into the existing static codecType rather than replacing it, so bits from
     * an earlier set or detection remain; the combined mask is returned.
     */
    private static int detectCodecTypes() {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : list.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }

            // 检查是否为硬件编解码器
            if (!isHardwareCodec(info)) {
                continue;
            }

            // Name matching is case-sensitive and checks only two spellings, so a name written
            // "Avc" is not counted. Because of the else branch, a name containing both families
            // counts as AVC only.
            if (info.getName().contains("avc") || 
                info.getName().contains("AVC")) {
                
                codecType |= AVC;
                LogUtils.LOGI2File(TAG, "judge avc: " + info.getName());
            } else if (info.getName().contains("hevc") || 
                       info.getName().contains("HEVC")) {
                codecType |= HEVC;
                LogUtils.LOGI2File(TAG, "judge hevc: " + info.getName());
            }

            // Low-latency decoders are reported to SwManager separately for each family; this code
            // only ever sets the attribute to 1 and never clears it.
            if ((info.getName().contains("avc") || 
                info.getName().contains("AVC")) && 
                info.getName().contains("low_latency")) {

                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.kAVCLowLatency, 1);
            }
            else if ((info.getName().contains("hevc") || 
                     info.getName().contains("HEVC")) && 
                     info.getName().contains("low_latency")) {
                         
                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.kHEVCLowLatency, 1);
            }

        }
        return codecType;
    }
    
    
    
    // 检测指定分辨率的硬件解码器支持情况
    // 返回值 Map<String, List<String>>
    // key 为 hevc 与 avc
    // value 为 支持的解码器名称列表
    // 注意:只有硬件解码器才会被返回
    public static Map<String, List<String>> getSupportedCodecs(int width, int height) {
        // Both keys are created up front, so callers always get a list for "video/avc" and
        // "video/hevc", empty when no decoder qualifies.
        Map<String, List<String>> result = new ArrayMap<>();
        
        // 初始化 Map
        List<String> hevcList = new ArrayList<>();
        result.put("video/hevc", hevcList);
        List<String> avcList = new ArrayList<>();
        result.put("video/avc", avcList);
        
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        
        LogUtils.LOGD2File(TAG, "========== 开始检查解码器支持情况 ==========");
        LogUtils.LOGD2File(TAG, "目标分辨率: " + width + "x" + height);
        
        int index = 0;
        for (MediaCodecInfo info : list.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            
            // Each decoder is considered once per call. Whichever of its avc or hevc types comes
            // first in getSupportedTypes() is checked, then the inner loop breaks, so a decoder
            // listing both is filed under only one of them.
            String[] types = info.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase("video/hevc") || type.equalsIgnoreCase("video/avc")) {
                    try {
                        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                        
                        boolean isHardwareCodec = isHardwareCodec(info);
                        
                        // index counts every decoder that reaches this point, hardware or not, and
                        // only numbers the log lines.
                        index++;
                        LogUtils.LOGD2File(TAG, "index "+index+" ======= 视频解码器详细信息 ======= " + info.getName());
                        
                        // 检查硬件解码器和分辨率支持
                        boolean resolutionSupported = isResolutionSupported(videoCapabilities, width, height);
                        
                        LogUtils.LOGD2File(TAG, "名称: " + info.getName());
                        LogUtils.LOGD2File(TAG, "类型: " + type);
                        LogUtils.LOGD2File(TAG, "硬解码: " + (isHardwareCodec ? "是" : "否"));
                        
                        // 只有硬件解码器且支持该分辨率才添加到结果中
                        if (isHardwareCodec && resolutionSupported) {
                            if (type.equalsIgnoreCase("video/avc")) {
                                result.get("video/avc").add(info.getName());
                            } else if (type.equalsIgnoreCase("video/hevc")) {
                                result.get("video/hevc").add(info.getName());
                            }
                        }
                        
                        LogUtils.LOGD2File(TAG, "================================");
                        break;  // 找到视频类型后跳出内层循环
                        
                    } catch (IllegalArgumentException e) {
                        LogUtils.LOGE2File(TAG, "获取编解码能力失败: " + info.getName() + " - " + e.getMessage());
                        break; // 跳过不支持的解码器
                    } catch (Exception e) {
                        LogUtils.LOGE2File(TAG, "处理解码器时发生异常: " + info.getName() + " - " + e.getMessage());
                        break; // 跳过出现异常的解码器
                    }
                }
            }
        }
        
        return result;
    }
    
    
    
    /**
     * 检查解码器是否支持指定分辨率
     */
    private static boolean isResolutionSupported(
            MediaCodecInfo.VideoCapabilities capabilities, 
            int width, 
            int height) {
        // isSizeSupported() also applies the decoder's alignment and block limits, so a size
        // inside the width and height ranges can still be rejected. Only directSupport decides the
        // result; rangeSupport is only logged. Any exception, such as from null capabilities,
        // yields false.
        try {
            // 方法1: 直接检查分辨率
            boolean directSupport = capabilities.isSizeSupported(width, height);
            
            // 方法2: 检查是否在支持的范围内
            Range<Integer> widthRange = capabilities.getSupportedWidths();
            Range<Integer> heightRange = capabilities.getSupportedHeights();
            
            boolean rangeSupport = width >= widthRange.getLower() && width <= widthRange.getUpper() &&
                                  height >= heightRange.getLower() && height <= heightRange.getUpper();
            
            // 详细日志
            LogUtils.LOGD2File(TAG, "分辨率检查详情:");
            LogUtils.LOGD2File(TAG, "  directSupport: " + directSupport);
            LogUtils.LOGD2File(TAG, "  rangeSupport: " + rangeSupport);
            LogUtils.LOGD2File(TAG, "  宽度范围检查: " + (width >= widthRange.getLower() && width <= widthRange.getUpper()) + " (" + widthRange.getLower() + "-" + widthRange.getUpper() + ")");
            LogUtils.LOGD2File(TAG, "  高度范围检查: " + (height >= heightRange.getLower() && height <= heightRange.getUpper()) + " (" + heightRange.getLower() + "-" + heightRange.getUpper() + ")");
            
            // 以直接检查的结果为准，范围检查仅用于日志
            boolean finalResult = directSupport;
            LogUtils.LOGD2File(TAG, "  最终结果: " + finalResult);
            
            return finalResult;
            
        } catch (Exception e) {
            LogUtils.LOGE2File(TAG, "分辨率检查时发生异常: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * 判断是否为硬件编解码器
     */
    private static boolean isHardwareCodec(MediaCodecInfo info) {
        // From Android 10 the platform flag decides; below that, the lower-cased name is matched
        // against patterns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 可以直接使用 isHardwareAccelerated()
            return info.isHardwareAccelerated();
        } else {
            // 对于旧版本，通过名称判断
            String name = info.getName().toLowerCase();
            
            // 软件解码器名称特征
            String[] softwarePatterns = {
                "omx.google.",
                "c2.android.",
                "omx.ffmpeg.",
                "omx.sec",
                "swcodec",
                "software",
                "libstagefright"
            };
            
            // 硬件解码器名称特征  
            String[] hardwarePatterns = {
                // 高通系列
                "qcom", "omx.qti.", "c2.qti.", "qti.video.",
                
                // MediaTek 系列
                "mtk", "omx.mtk.", "c2.mtk.", "mediatek",
                
                // 三星系列
                "exynos", "omx.exynos.", "c2.exynos.",
                
                // 华为海思系列
                "hisi", "omx.hisi.", "c2.hisi.", "hi",
                
                // NVIDIA 系列
                "tegra", "omx.nvidia.", "c2.nvidia.", "nvdec",
                
                // Amlogic 系列
                "aml", "amlogic", "omx.amlogic.", "c2.amlogic.",
                
                // 瑞芯微系列
                "rk", "rockchip", "omx.rockchip.", "c2.rockchip.",
                
                // Intel 系列
                "intel", "omx.intel.", "c2.intel.",
                
                // 其他常见硬件编解码器
                "img", "powervr", "omx.img.", "c2.img.",
                "mali", "omx.mali.", "c2.mali.",
                "omx.allwinner.",
                
                // 通用模式
                "hardware", "hw",
                
                // 常见的硬件解码器后缀
                "dsp", "gpu", "vpu"
            };
            
            // 首先检查是否为软件解码器
            for (String pattern : softwarePatterns) {
                // Software patterns are checked first and win, so a name that also contains a
                // hardware pattern such as "hw" still counts as software.
                if (name.contains(pattern)) {
                    return false;
                }
            }
            
            // 检查是否包含硬件解码器特征
            for (String pattern : hardwarePatterns) {
                // Plain substring matching: short patterns such as "hi", "hw", "rk" or "aml" match
                // anywhere in the name, including inside longer words.
                if (name.contains(pattern)) {
                    return true;
                }
            }
            
            // 默认认为是硬件解码器（对于未知的解码器）
            LogUtils.LOGD(TAG, "未知解码器: " + name + ", 默认硬解");
            // A name that matches neither list is treated as hardware, so unknown decoders are
            // kept rather than dropped.
            return true;
        }
    }
    
    
    public static int getCodecType() {
        // Detection runs only when nothing was set and the mask is still 0. If the device has no
        // matching hardware decoder, the mask stays 0 and detection repeats on every call.
        if (codecTypeSet == false && codecType == 0) {
            detectCodecTypes();
        }
        
        LogUtils.LOGI2File(TAG, "mSetCodecType = " + codecType);
        return codecType;
    }
}
