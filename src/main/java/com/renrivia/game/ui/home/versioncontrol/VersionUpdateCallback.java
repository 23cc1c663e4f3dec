/*
 * Receives the outcome of a version check as a single flag saying whether an update applies.
 */
package com.renrivia.game.ui.home.versioncontrol;

/**
 * 版本检查结果回调
 */
public interface VersionUpdateCallback {
    void needUpdateVersion(boolean needUpdate);
}
