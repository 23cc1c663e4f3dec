// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.splashad.api;

/**
 * Why a splash ad went away. The stand-in never shows one.
 */
public class ATSplashAdExtraInfo {
}
