/*
 * Loads the native charset library at class load for its one native method.
 */
package com.renrivia.game.util;

public class NdkUtil {

    public  native  String utf82gbk(String s);

    static {
        System.loadLibrary("charset");
    }
}
