/*
 * Holds the current entry click type and sub-type in a lazily created singleton, together with
 * numeric codes for entry points and discovery sub-tabs.
 */
package com.renrivia.game.comm;

public class EntryReportHelper {

    private EntryReportHelper() {}

    public static EntryReportHelper shared() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first shared() call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        private static final EntryReportHelper INSTANCE = new EntryReportHelper();
    }

    /**
     * -1 means no entry recorded; values come from the constants below and are stored by callers.
     */
    public int currentClickType = -1;
    public int currentSubClickType = 0;

    public static int IndexRunning = 0;          //运行中
    public static int FastRunFiveItems = 1;      //首页快速启动5个
    public static int DiscoveryTab = 2;          //发现
    public static int SearchEntry = 3;            //搜索
    public static int GuessYourFav = 4;            //-您可能钟意
    public static int FromAFK = 5;                 //来自于挂机列表中

    public static int DiscoveryTabSub_Game = 0; //发现-游戏tab
    public static int DiscoveryTabSub_App = 1;  //发现-应用tab
    public static int DiscoveryTabSub_Ranking = 2;  //发现-排行tab

}
