package com.renrivia.game.net.socket;

/**
 * Event codes fall in ranges: 1xxxx are client connection events, 2xxxx client room events, 3xxxx
 * server events, 4xxxx error codes; new codes should keep to their range.
 */
public class Type {

    /* 客户端Event */
    public static final int VERIFY_CLIENT = 10000;   // 客户端 房间身份验证Event

    /**
     * Client codes jump from 10001 to 10016; the gap is left unassigned here.
     */
    public static final int ROOM_CLIENT = 10001;   // 客户端 房间新增删除房间Event

    public static final int HEART_CLIENT = 10016;   // 客户端 心跳Event

    public static final int CREATE_ROOM_CLIENT = 20001;   // 房主 创建房间Event

    public static final int INVITE_ROOM_CLIENT = 20002;   // 房主 邀请好友Event

    public static final int INVITE_REVERTING_ROOM_CLIENT = 20003;   // 玩家 邀请恢复Event

    public static final int EXIT_ROOM_CLIENT = 20004;   // 玩家 退出房间Event

    public static final int KEYBOARD_MOUSE_ROOM_CLIENT = 20005;   // 键鼠Event
    public static final int GAMEPAD_ROOM_CLIENT = 20006;   // 手柄Event
    public static final int VOICE_ROOM_CLIENT = 20007;   // 语音Event

    public static final int SHUTDOWN_ROOM_CLIENT = 20008;   // 关闭房间Event

    public static final int READY_ROOM_CLIENT = 20009;   // 准备Event

    public static final int KEYBOARD_ROOM_CLIENT = 20010;   // 键盘Event

    /* 服务端端Event */

    public static final int HEART_SERVER = 30001;   // 心跳机制Event

    public static final int ENGINE_SERVER = 30002;   // 引擎Event

    public static final int QUEUE_SERVER = 30003;   // 排队Event

    public static final int VERIFY_SERVER = 30004;   // 房间身份验证Event

    public static final int ROOM_SERVER = 30005;   // 房间 新增删除房间Event

    public static final int INVITE_SERVER = 30006;   // 邀请加入房间Event

    public static final int INVITE_REVERTING_SERVER = 30007;   // 邀请恢复Event

    public static final int ROOM_CLOSE_SERVER = 30008;   // 关闭房间Event



    // 解析错误
    public static final int jsonError = 40001;

    // 代码错误
    public static final int codeError = 40002;

    // 没有权限
    public static final int notAuthError = 40003;

    // 无效参数
    public static final int authError = 40004;

    // 上个房间连接未断
    public static final int userOnlineError = 40005;

    // 无法创建（房间没创建不能进跟开始游戏）
    public static final int notCreateError = 40006;

    // 玩家不在线
    public static final int userNotOnlineError = 40007;

    // 无法邀请 房主还在房间
    public static final int notInviteError = 40008;

    // 该分享过期
    public static final int notInviteUserError = 40009;

    // 邀请的人数已达到上限
    public static final int inviteOutNumberError = 40010;

    // 房间人数已满
    public static final int roomOutNumberError = 40011;

    // 当前排队用户不能被点击
    public static final int userCanNotError = 40012;

    // 您还不是房主 无法解散
    public static final int notMasterError = 40013;
}
