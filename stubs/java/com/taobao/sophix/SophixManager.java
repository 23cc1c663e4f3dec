// Stand-in for the Sophix hot-fix SDK (not served): only the members this app calls.
package com.taobao.sophix;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.List;

/**
 * Hot-fix manager. The stand-in has no patch server and loads no patch: a query reports
 * "no new patch" (code 6, patch version 0, i.e. none loaded) to the registered listener.
 */
public class SophixManager {

    /** Status code for "queried, no new patch". */
    private static final int CODE_REQ_NOUPDATE = 6;

    private static final SophixManager instance = new SophixManager();

    private volatile PatchLoadStatusListener statusListener;
    private List<String> tags;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        statusListener = listener;
        return this;
    }

    public String getPatchStateInfo() {
        return "no patch loaded";
    }

    public void queryAndLoadNewPatch() {
        // The listener is called at once on the calling thread with a fixed "no new patch" result,
        // while the SDK queries its server and reports later.
        PatchLoadStatusListener listener = statusListener;
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }

    /**
     * Empty here, since nothing is ever loaded; the SDK deletes the patches it has stored.
     */
    public void cleanPatches() {
    }
}
