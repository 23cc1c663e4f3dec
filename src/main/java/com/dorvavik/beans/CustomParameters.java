/*
 * Carries a streaming terminal's custom authentication data together with display options. The
 * no-argument constructor keeps the field defaults (title, visible window, 60 fps). The full
 * constructor overwrites every field, even with null.
 */
package com.dorvavik.beans;

// 串流终端的自定义认证参数
public class CustomParameters {

    public String custom_verify; //自定义认证信息
    public String user_data; //自定义数据
    public long access; // 云游戏方案
    public String title = "示例终端"; // 终端标题(不设置则使用默认标题)
    public boolean is_show_window = true; // 是否显示终端窗口
    public int deviceFps = 60;        // 串流终端需要的帧率
    public CustomParameters(String custom_verify, String user_data, long access, String title, boolean is_show_window, int deviceFps){
        this.custom_verify = custom_verify;
        this.user_data = user_data;
        this.access = access;
        this.title = title;
        this.is_show_window = is_show_window;
        this.deviceFps = deviceFps;
    }

    public CustomParameters() {
    }
}
