/*
 * Callback interface through which the streaming layer reports audio, video, input and dispatch
 * state, cursor changes, controller feedback, native log lines, host data and stream status.
 */
package com.dorvavik.cloudgame;

public interface OnInfoListener
{
    void onAudioState(int state);
    void onVideoState(int state);
    void onInputState(int state);
    void onDispatchState(int state);
    void onCursorChange(boolean isPic, int type, byte[] data);
    void onEvent(int one,int two,String three);
    void onControllerFeedback(int type, int value, int id);
    void onCppLogCallback(String logMsg);
    void onHostDataReceived(int channel, byte[] data, int length);
    void onStreamInfo(int streamType,int stateCode,String msg);
}
