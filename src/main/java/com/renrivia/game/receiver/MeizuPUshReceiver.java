package com.renrivia.game.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * Flyme消息推送通道接收消息的广播接收器
 */
public class MeizuPUshReceiver extends MeizuPushReceiver {

}
