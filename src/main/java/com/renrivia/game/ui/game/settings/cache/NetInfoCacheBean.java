/*
 * Mutable holder that groups a TestInfo, a StreamTimeBean and an integer delay, with plain getters
 * and setters and no validation; the objects start null and the delay starts at zero until set.
 */
package com.renrivia.game.ui.game.settings.cache;

import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;

public class NetInfoCacheBean {

    private TestInfo testInfo;

    private StreamTimeBean streamTimeBean;

    /**
     * Stored exactly as given; no unit or range is enforced here.
     */
    private int delay;


    public TestInfo getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(TestInfo testInfo) {
        this.testInfo = testInfo;
    }

    public StreamTimeBean getStreamTimeBean() {
        return streamTimeBean;
    }

    public void setStreamTimeBean(StreamTimeBean streamTimeBean) {
        this.streamTimeBean = streamTimeBean;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
