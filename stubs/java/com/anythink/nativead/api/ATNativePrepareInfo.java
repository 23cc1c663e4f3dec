// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.nativead.api;

/**
 * Views of a self-rendered native ad that take clicks; the app passes none.
 */
public class ATNativePrepareInfo {
}
