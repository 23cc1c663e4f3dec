// Stand-in for the Sophix hot-fix SDK (not served): only the members this app calls.
package com.taobao.sophix.listener;

/**
 * Status of a patch query or load: mode, status code, text and the patch version it concerns.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
