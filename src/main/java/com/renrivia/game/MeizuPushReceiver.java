/*
 * Gives the app its own subclass of the library's Meizu push receiver.
 */
package com.renrivia.game;

public class MeizuPushReceiver extends org.android.agoo.mezu.MeizuPushReceiver {

}
