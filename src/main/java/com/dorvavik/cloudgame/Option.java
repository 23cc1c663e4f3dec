/*
 * Lists the integer option keys, grouped by range: 0 to 19 are settings for the surface, display,
 * logging, encoding, gamepad and codec. 100 to 106 enable access hooks, 200 to 202 cover surface
 * availability and render transforms, and 300 to 302 cover the clipboard and server addresses.
 * Codes 12 and 13 are not defined here.
 */
package com.dorvavik.cloudgame;

public class Option
{
    public static final int OPTION_SET_SURFACE =        0;          /** 设置视频渲染表面的句柄(地址值) */
    public static final int OPTION_SET_SURFACE_SIZE =   1;          /** 设置视频渲染表面的宽高 */
    public static final int OPTION_SET_CURSOR =         2;          /** 设置是否开启光标获取 **/
    public static final int OPTION_SET_DISPLAY_FPS =    3;          /** 设置获取到的视频帧率 **/
    public static final int OPTION_SET_DISPLAY_RESOLUTION = 4;      /** 设置获取到的视频分辨率 **/
    public static final int OPTION_SET_DISPLAY_BITRATE =    5;      /** 设置获取到的视频码率 **/
    public static final int OPTION_SET_LOG_DIRCTORY =       6;      /** 设置日志文件路径 **/
    public static final int OPTION_SET_LOG_RESERVEDAYS =    7;      /** 设置日志文件保存时长 **/
    public static final int OPTION_SET_LOG_lEVEL =          8;      /** 设置日志文件保存级别 */
    public static final int OPTION_SET_LOG_STORAGE_TYPE =   9;      /** 设置日志文件输出格式 **/
    public static final int OPTION_SET_ENCODE_MIN_QP =      10;     /** 设置编码参数最小qp **/
    public static final int OPTION_SET_ENCODE_MAX_QP =      11;     /** 设置编码参数最大qp **/
    /**
     * This is 15, declared before 14; the declaration order does not follow the codes.
     */
    public static final int OPTION_SET_DISPLAY_MAX_BITRATE = 15;    /** 设置最大下发码率 **/
    public static final int OPTION_SET_SHOW_CURSOR =        14;     /** 设置是否上报光标 **/
    public static final int OPTION_SET_GAMEPAD_CREATE =     16;     /** 创建手柄 **/
    public static final int OPTION_SET_GAMEPAD_DESTORY =    17;     /** 释放手柄 **/
    public static final int OPTION_SET_CODEC_TYPE =         18;     /** 设置编解码类型 **/
    public static final int OPTION_SET_LOGFILE_PATH_NAME =  19;     /** 设置日志库路径/名字字符串形式 **/

    /**
     * 200 to 202 form a separate range from the 0 to 19 settings, covering camera capture, surface
     * availability and render transforms.
     */
    public static final int OPTION_SURFACE_AVAILABLE =  200;        /** Camera采集数据和Surface渲染 **/

    public static final int OPTION_RENDER_SCALE =       201;        /** Surface在平面上的缩放 **/
    public static final int OPTION_RENDER_TRANSLATE =   202;        /** Surface在平面上的平移 **/

    /**
     * 300 to 302 carry clipboard data and server addresses rather than numeric settings.
     */
    public static final int OPTION_UPDATE_CLIPBOARD =   300;        /** 发送剪贴板 */
    public static final int OPTION_SET_SIGNAL_ADDRESS =    301;    /** 设置信令服务器连接地址 */
    public static final int OPTION_ADD_ICE_ADDRESS =    302;    /** 添加ICE服务器地址 */

    /**
     * The access keys use codes 100 to 106; they are declared out of numeric order, with 102 to
     * 106 listed before 100 and 101.
     */
    public static final int OPTION_ADD_AUDIO_RECORD_ACCESS = 102;      /** 使能Android 录音数据回调注入 **/

    public static final int OPTION_ADD_AUDIO_PLAYER_ACCESS = 103;
    public static final int OPTION_ADD_INPUT_MOUSE_ACCESS = 104;
    public static final int OPTION_ADD_INPUT_KEYBORAD_ACCESS = 105;
    public static final int OPTION_ADD_INPUT_GAMEPAD_ACCESS = 106;

    public static final int OPTION_ADD_VIDEO_SETTING_ACCESS = 100;      /** 使能视频参数开关 **/
    public static final int OPTION_ADD_VIDEO_PLAYER_ACCESS = 101;       /** 使能Android Surface绑定 **/

}
