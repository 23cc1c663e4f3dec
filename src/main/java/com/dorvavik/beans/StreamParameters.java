/*
 * Carries a streaming terminal's authentication pair (identity code id and verify code) along with
 * custom data, the plan and display options.
 */
package com.dorvavik.beans;

// 串流终端的认证参数
public class StreamParameters {
    public String identity_code; //认证码id
    public String verify_code; //认证码
    public String user_data; //自定义数据
    public long access; // 云游戏方案
    public String title = "示例终端"; // 终端标题(不设置则使用默认标题)
    public boolean is_show_window = true; // 是否显示终端窗口
    public int deviceFps = 60;        // 串流终端需要的帧率

    /**
     * Assigns every field, so a null title here replaces the default title instead of keeping it.
     */
    public StreamParameters(String identity_code, String verify_code, String user_data, long access, String title, boolean is_show_window, int deviceFps){
        this.identity_code = identity_code;
        this.verify_code = verify_code;
        this.user_data = user_data;
        this.access = access;
        this.title = title;
        this.is_show_window = is_show_window;
        this.deviceFps = deviceFps;
    }

    public StreamParameters() {
    }
}
