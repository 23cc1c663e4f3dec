/*
 * Groups the state codes used in state callbacks by area, with video, audio, network and input
 * codes each counting from 0. It is a non-instantiable holder of nested constant classes.
 */
package com.dorvavik.cloudgame;

/**
 * 回调事件类型定义
 *
 *
 */

public final class OnInfoListenerState
{
    /**
     * Private so the class serves only as a namespace.
     */
    private OnInfoListenerState()
    {

    }

    public static class VideoState
    {
        public static final int VIDEO_PLAY_OK =     0;        /** 视频播放正常 */
        public static final int VIDEO_PLAY_ERROR =  1;        /** 视频播放异常(编解码) */
        public static final int VIDEO_FRAME_SKIP =  2;        /** 视频丢帧 */
        /**
         * This code alone has no description in the class.
         */
        public static final int VIDEO_STREAM_CHECK_FAILED = 3;
        public static final int VIDEO_NO_STREAM =   4;        /** 没有视频流 **/
        public static final int VIDEO_RECV_STREAM =   5;        /** 收到视频流 **/
    }

    public static class AudioState
    {
        public static final int AUDIO_OK =      0;     /** 音频播放正常 */
        public static final int AUDIO_ERROR =   1;     /** 音频播放异常 **/
    }

    public static class NetState
    {
        public static final int NET_CONNECTED =         0;     /** 连接成功 */
        public static final int NET_DISCONNECT =        1;     /** 断链 **/
        public static final int NET_RECONNECT_FAILED =  2;     /** 重连失败 **/
    }

    public static class InputState
    {
        public static final int INPUT_OK =      0;     /** 输入正常 */
        public static final int INPUT_ERROR =   1;     /** 输入异常 **/
    }
}
