/*
 * Holds the SDK's shared constants and callback contracts. StreamAttrId is an enum of stream
 * attribute keys, each with an explicit number. Bit-flag sets cover toolbar buttons, cursor state
 * and access rights, and plain integer codes cover results, events, dispatch states, and video,
 * audio and input states. Apart from the enum's own value field, every field is a static final
 * constant, so nothing here holds changing state. The abstract Callback class and the
 * OnCppLogCallback interface are what an application implements to receive those codes and native
 * log text.
 */
package com.dorvavik.sdk.Common;

public class Common {
    /**
     * The prefix ends in a space, so appended text stays separated: CommonTag + "init" gives
     * "CommonLogTag init".
     */
    public static final String CommonTag = "CommonLogTag ";
    // Stream_Server 属性的 key 取值
    public enum StreamAttrId {
        /**
         * Each constant passes its numeric key to the constructor. Hex and decimal are mixed, so
         * 0x5 is 5, 0xC9 is 201 and 0x120 is 288. The keys are neither contiguous nor sorted:
         * SHOW_LOCAL_CURSOR (1000) is declared before AUTO_BITRATE (288).
         */
        ATTRIBUTE_SURFACE_SIZE(1),
        ATTRIBUTE_DISPLAY_FPS(0x03),
        ATTRIBUTE_DISPLAY_RESOLUTION(0x04),
        ATTRIBUTE_DISPLAY_BITRATE(0x5), /* 设置码率以及调到最大最小码率 */
        ATTRIBUTE_LOG_DIRCTORY(0x6), /* 日志存储目录 */
        ATTRIBUTE_LOG_RESERVEDAYS(0x7), /* 日志保留天数 */
        ATTRIBUTE_LOG_lEVEL(0x8), /* 等级 */
        ATTRIBUTE_LOG_STORAGE_TYPE(0x9), /* 日志持久化存储类型 */
        ATTRIBUTE_ENCODE_MIN_QP(10),  // 最小qp
        ATTRIBUTE_ENCODE_MAX_QP(11),  // 最大qp
        ATTRIBUTE_ENCODE_CODEC_TYPE(13),// 编码格式 h264/h265
        ATTRIBUTE_CURSOR_SHOW(14),// 控制鼠标样式
        ATTRIBUTE_DISPLAY_MAX_BITRATE(15),  // 最大码率
        ATTRIBUTE_ADD_VIDEO_SETTING_ACCESS(100), /* 增加/取消视频设置访问 */
        ATTRIBUTE_ADD_VIDEO_PLAYER_ACCESS(101), /* 增加/取消视频输出访问 */
        ATTRIBUTE_ADD_AUDIO_RECORD_ACCESS(102), /* 增加/取消音频录音访问 */
        ATTRIBUTE_ADD_AUDIO_PLAYER_ACCESS(103), /* 增加/取消音频播放访问 */
        ATTRIBUTE_ADD_INPUT_MOUSE_ACCESS(104), /* 增加/取消鼠标输入访问 */
        ATTRIBUTE_ADD_INPUT_KEYBORAD_ACCESS(105), /* 增加/取消键盘输入访问 */
        ATTRIBUTE_ADD_INPUT_GAMEPAD_ACCESS(106), /* 增加/取消手柄输入访问 */
        ATTRIBUTE_RENDER_SCALE(0xC9), /* 视频缩放比例 */
        ATTRIBUTE_RENDER_TRANSLATE(0xCA),   /* 设置平移偏移 */
        ATTRIBUTE_RENDER_LEFT_OFFSET(0xCB), /* 左侧偏移 */
        ATTRIBUTE_RENDER_TOP_OFFSET(0xCC),  /* 顶部偏移 */
        ATTRIBUTE_UPDATE_CLIPBOARD(300),  /* 更新云端剪切板  */
        ATTRIBUTE_ON_NET_CHANGE(303),  /* 网络变化时设置 */
        ATTRIBUTE_INPUT_FEEDBACK(500),  /* 注册键鼠输入反馈  */
        kAVCLowLatency(501), /* AVC低延迟模式 */
        kHEVCLowLatency(502), /* hevc低延迟模式 */
        kStartTaskManager(503), // 启动任务管理器
        kStartConsole(504), // 启动控制台
        kEnablePrivacy(505), // 开启隐私屏
        kTransmissionCharacters(506), // 透传字符
        kIsCppLogCallback(507),
        ATTRIBUTE_GAMEPAD_MAPPING_MOUSE_KEYBOARD(508),
        ATTRIBUTE_InitVideoFps(509),
        ATTRIBUTE_SHOW_LOCAL_CURSOR(1000), /* 是否显示本地光标 */
        ATTRIBUTE_AUTO_BITRATE(0x120), /* 修改自动码率 */
        ;

        /**
         * The explicit key is independent of the constant's ordinal position.
         * ATTRIBUTE_DISPLAY_FPS sits at ordinal 1 but carries value 3, and ATTRIBUTE_SURFACE_SIZE
         * sits at ordinal 0 with value 1.
         */
        private final int value;

        StreamAttrId(int val) {
            value = val;
        }

        public static StreamAttrId indexOf(int val) {
            return values()[val];
        }

        /**
         * Returns the key given at declaration, not ordinal(); for example
         * ATTRIBUTE_RENDER_TRANSLATE gives 0xCA, which is 202.
         */
        public int getValue() {
            return value;
        }
    }

    // 工具栏按钮标志
    public static class ToolbarFlag{
        /**
         * Each toolbar flag is a distinct bit of a long mask, so buttons combine with |. For
         * example, kKeyboard | kConsole | kExitStream = 1 + 4 + 256 = 261, and kNone (0) means no
         * button.
         */
        public static final long kNone = 0;
        public static final long kKeyboard = 1 << 0;
        public static final long kTaskManager = 1 << 1;
        public static final long kConsole = 1 << 2;
        public static final long kSwitchRemoteCursor = 1 << 3;
        /**
         * Bit 5 is declared before bit 4, but only the shift amounts matter. Bits 0 to 8 are each
         * used exactly once across the nine non-zero flags.
         */
        public static final long kSwitchPrivacyScreen = 1 << 5;// 隐私保护屏
        public static final long kSwitchVoice = 1 << 4;
        public static final long kExitStream = 1 << 8;
        public static final long kSwitchFlowSavingModel = 1 << 6; //流量模式
        public static final long kResolution = 1 << 7; //分辨率
    }

    // 工具栏事件
    public static class ToolBarEvent
    {
        /**
         * This numbering is separate from RdcEvent, where the number 1 also exists with another
         * meaning.
         */
        public static final int kUserExitStream = 1;
    }
    //鼠标状态
    public static class CursorFlag{
        /**
         * Each cursor flag is a single bit, so local and remote show or hide states combine in one
         * int: kShowLocalCursor | kHideRemoteCursor = 1 | 8 = 9.
         */
        public static final int kShowLocalCursor = 1 << 0;
        public static final int kHideLocalCursor = 1 << 1;
        public static final int kShowRemoteCursor = 1 << 2;
        public static final int kHideRemoteCursor = 1 << 3;
    }


    public static class CursorMode{
        /**
         * Unlike CursorFlag, these are two exclusive plain values, 0 and 1, not bits.
         */
        public static final int RemoteCursor = 0;
        public static final int LocalCursor = 1;
    }


    public static class RdcResult
    {
        /**
         * Zero is the only success code and every failure code is negative, so testing result < 0
         * separates failures.
         */
        public static final int kRetSuccess = 0;
        public static final int kRetError = -1;
        public static final int kRetUninitialized = -2;
        public static final int kRetRepeatInitialization = -3;
        public static final int kRetInvalidParameter = -4;
        public static final int kRetServiceNotConnected = -6;
        public static final int kRetServiceTimeout = -7;
    }


    public static class RdcAccessControl
    {
        /**
         * Access rights are bits in a long and combine with |: kAccessVideoPlayer |
         * kAccessInputMouse = 0x0002 | 0x0040 = 0x0042.
         */
        public static final long kAccessVideoSetting       = 0x0001;  // 视频设置访问
        public static final long kAccessVideoPlayer        = 0x0002;  // 视频输出访问
        public static final long kAccessAudioRecord        = 0x0010;  // 音频录音访问
        public static final long kAccessAudioPlayer        = 0x0020;  // 音频播放访问
        public static final long kAccessInputMouse         = 0x0040;  // 鼠标输入访问
        public static final long kAccessInputMouseAuto     = 0x0080;  // 鼠标自动隐藏与显示
        public static final long kAccessInputKeyBoard      = 0x0100;  // 键盘输入访问
        public static final long kAccessInputKeyBoardAuto  = 0x0200;  // 键盘自动
        public static final long kAccessInputGamePad       = 0x0400;  // 手柄访问
        public static final long kAccessInputGamePadAuto   = 0x0800;  // 手柄自动
        public static final long kAccessMask               = 0x07FF;
        public static final long kAccessTouch              = 0x1000; // 触屏访问
        public static final long kAccessTouchAuto          = 0x2000; // 触屏自动
        public static final long kAccessTouchScale         = 0x4000; // 触屏缩放
        /**
         * 0xFFFF sets all sixteen low bits, so it includes every flag in this class, including the
         * touch bits 0x1000 to 0x4000.
         */
        public static final long kAccessAll                = 0xFFFF;

    }

    public static class RdcEvent
    {
        /**
         * Event codes are plain ints, not bits. Codes 1 to 16 are process, service, stream and
         * host events, and 1000 to 1002 form a separate range for start and service-connection
         * results.
         */
        public static final int kEvtUnknown               = 0; /* 未知 */
        public static final int kEvtProcessCreated        = 1; /* 进程创建 */
        public static final int kEvtProcessDestroyed      = 2; /* 进程销毁 */
        public static final int kEvtServiceConnected      = 3; /* service连接 */
        public static final int kEvtServiceDisConnected   = 4; /* service断开连接 */
        public static final int kEvtStreamConnected       = 5; /* stream已连接 */
        public static final int kEvtStreamDisConnected    = 6; /* stream已断开 */
        public static final int kEvtStreamAuthSucess      = 7; /* stream鉴权成功 */
        public static final int kEvtStreamAuthFailed      = 8; /* stream鉴权失败 */
        public static final int kEvtStreamRenderSuccess   = 9; /* 渲染成功 */
        /**
         * Codes 10 and 11 are private, so no code outside this class can name them, and the public
         * codes jump from 9 to 12.
         */
        @Deprecated
        private static final int kEvtCaptureWindowActive = 10; /* 流状态为active */
        @Deprecated
        private static final int kEvtCaptureWindowInActive = 11; /* 流状态为inactive */
        public static final int kEvtStreamStop            = 12; /* 中途停止串流 */
        public static final int kEvtRtt                   = 13; /* rtt */
        public static final int kEvtHostShutdown          = 14; /* 关机事件 */
        public static final int kEvtHostReboot            = 15; /* 重启事件 */
        public static final int kEvtMouseModeChanged      = 16;  /* 绝对/相对事件 */
        public static final int kEvtStartInterfaceSuccess = 1000; /* sdk start成功 */
        public static final int kEvtStartInterfaceFailed  = 1001; /* sdk start失败 */
        public static final int kEvtServiceConnectFailed  = 1002; /* service连接失败 */
    }


    public static class DispatchState
    {
        /**
         * Dispatch states group by range: 200, 500 and 600 for success, system error and database
         * error; 80000 to 80002 for service disconnect, request serialization failure and timeout;
         * then thousand-blocks for app id (1xxx), share (2xxx), token (3xxx), device (5xxx) and
         * identity (6xxx).
         */
        public static final int kSuccess                                = 200;
        public static final int kSystemError                            = 500;
        public static final int kDataBaseError                          = 600;
        public static final int kServiceNotConnected                    = 80000;  // service断连情况
        public static final int kRequestSerializeFail                   = 80001;
        public static final int kRequestTimeout                         = 80002;

        public static final int kAppIdNotExist                          = 1001;
        public static final int kAppIdNotMatchWithSecret                = 1002;
        public static final int kAppIdNotMatchWitchOrigin               = 1003;
        public static final int kAppIdSecretIrregular                   = 1004;
        public static final int kAppAccessExpired                       = 1005;
        public static final int kAppDeleted                             = 1006;
        public static final int kAppAccessExpiredOrDeleted              = 1007;

        public static final int kShareNotExist                          = 2001;
        public static final int kShareExpire                            = 2002;
        public static final int kAccessNumberError                      = 2003;
        public static final int kVerifyCodeExist                        = 2004;
        public static final int kVerifyCodeNotExist                     = 2005;
        public static final int kAccessNumberExceedApp                  = 2006;
        public static final int kShareDeleted                           = 2007;

        public static final int kTokenExpire                            = 3001;
        public static final int kTokenMatchError                        = 3002;

        public static final int kDeviceNotExist                         = 5001;
        public static final int kVerifyCodeNotMatchWithIdentityCode     = 5002;
        public static final int kDeviceAppExist                         = 5003;

        public static final int kIdentityNotExist                       = 6001;

    }

    // 主机类型
    public static class HostType
    {
        /**
         * Host types are the exclusive values 0 and 1, not flags.
         */
        public static final int GAME_TYPE_WINDOW_PC                     = 0; // pc类型
        public static final int GAME_TYPE_MOBILE_PHONE                  = 1; // 手机类型

    }

    public static class RdcInfo
    {
        /**
         * Info ids are numbered separately from RdcEvent, even though both use 0 for unknown.
         */
        public static final int kInfoUnknown = 0;
        public static final int kInfoStream = 1;
        public static final int kHostResolution = 2;
        public static final int kHostOutputFormatChanged = 3;
    }
    // RDC Callback虚拟方法
    public static abstract class Callback
    {
        /**
         * All eight methods are abstract, so a subclass must implement every one even if it needs
         * only one. The state arguments are bare ints, so no type ties onVideoState to the
         * VideoState codes.
         */
        public abstract void onEvent(int eventId, String data);

        public abstract void onInputState(int inputStateId);

        public abstract void onAudioState(int audioStateId);

        public abstract void onVideoState(int stateId);

        public abstract void onDispatchState(int dispatchStateId);

        public abstract void onStreamInfo(int id,String json_msg);

        public abstract void onHostDataReceived(byte[] data,int size);

        public abstract void onTollBarEvent(int eventId);
    }

    public static class VideoState
    {
        /**
         * Video states are consecutive exclusive values from 0 to 8, not bits; 0 is the only
         * success code.
         */
        public static final int VIDEO_STATE_DECODE_SUCCESS            = 0;     // 解码成功
        public static final int VIDEO_STATE_DECODE_FAILED = 0x01;
        public static final int VIDEO_STATE_SKIP_FRAME = 0x02;
        public static final int VIDEO_STATE_NO_INPUT_STREAM = 0x03;
        public static final int VIDEO_STATE_RECVED_INPUT_STREAM = 0x04;  // 收到网络码流
        public static final int VIDEO_STATE_STREAM_CREATED = 0x05;  // stream已创建
        public static final int VIDEO_STATE_STREAM_ERROR = 0x06;  // stream错误
        public static final int VIDEO_STATE_SURFACE_INVALID = 0x07;  // surface无效
        public static final int VIDEO_STATE_SET_MEDIACODEC_ERR = 0x08;
    }

    public static class AudioState {
        /**
         * 0 is success; 1 to 3 are the enable, playback and record failures.
         */
        public static final int AUDIO_ENABLE_SUCCESS = 0;
        public static final int AUDIO_ENABLE_FAILED = 0x01;
        public static final int AUDIO_PLAYER_ERROR = 0x02;
        public static final int AUDIO_RECORD_ERROR = 0x03;
    };

    public static  class InputState {
        /**
         * Only two values exist: 0 for success and 1 for failure.
         */
        public static final int INPUT_ENABLE_SUCCESS = 0;
        public static final int INPUT_ENABLE_FAILED = 0x01;
    };

    public static class ProtocolGamepadType
    {
        /**
         * Gamepad protocol types are the exclusive values 0 and 1.
         */
        public static final int XBOX                                    =    0;
        public static final int PS                                      =    1;

    }

    public interface OnCppLogCallback
    {
        /**
         * The interface has a single abstract method, so a lambda such as s -> Log.d(tag, s) can
         * implement it.
         */
        public void callback(String str);
    }
}
