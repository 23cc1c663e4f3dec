/*
 * Enumerates stream attribute identifiers, each with an int value that is not its position: the
 * values jump from 15 to 100.
 */
package com.dorvavik.sdk;

/*
 * 云到端属性
 * */
public enum StreamAttrId {
    //显示帧率
    ATTRIBUTE_DISPLAY_FPS(3),
    //显示分辨率
    ATTRIBUTE_DISPLAY_RESOLUTION(4),
    //显示码率
    ATTRIBUTE_DISPLAY_BITRATE(5),
    //日志路径
    ATTRIBUTE_LOG_DIRCTORY(6),
    //日志文件保留天数
    ATTRIBUTE_LOG_RESERVEDAYS(7),
    //日志文件级别
    ATTRIBUTE_LOG_lEVEL(8),
    //日志文件存储方式
    ATTRIBUTE_LOG_STORAGE_TYPE(9),
    //视频最小质量参数
    ATTRIBUTE_ENCODE_MIN_QP(10),
    //视频最大质量参数
    ATTRIBUTE_ENCODE_MAX_QP(11),
    //控制鼠标指针是否显示
    ATTRIBUTE_CURSOR_SHOW(14),
    //视频最大码率
    ATTRIBUTE_DISPLAY_MAX_BITRATE(15),
    //设置窗口不可访问
    ATTRIBUTE_ADD_VIDEO_SETTING_ACCESS(100),
    //设置画面不可访问
    ATTRIBUTE_ADD_VIDEO_PLAYER_ACCESS(101),
    //设置音频接收不可访问
    ATTRIBUTE_ADD_AUDIO_RECORD_ACCESS(102),
    //设置音频上传不可访问
    ATTRIBUTE_ADD_AUDIO_PLAYER_ACCESS(103),
    //设置鼠标不可访问
    ATTRIBUTE_ADD_INPUT_MOUSE_ACCESS(104),
    //设置键盘不可访问
    ATTRIBUTE_ADD_INPUT_KEYBORAD_ACCESS(105),
    //设置手柄不可访问
    ATTRIBUTE_ADD_INPUT_GAMEPAD_ACCESS(106);

    public final int value;

    StreamAttrId(int value) {
        this.value = value;
    }

    /**
     * Looks up by declaration position, not by value: indexOf(0) gives ATTRIBUTE_DISPLAY_FPS with
     * value 3, and indexOf(11) gives ATTRIBUTE_ADD_VIDEO_SETTING_ACCESS with 100; indexes outside
     * 0..17 throw ArrayIndexOutOfBoundsException.
     */
    public static StreamAttrId indexOf(int index) {
        return StreamAttrId.values()[index];
    }

    /**
     * Returns the id code, e.g. 14 for ATTRIBUTE_CURSOR_SHOW.
     */
    public int getValue() {
        return value;
    }
}
