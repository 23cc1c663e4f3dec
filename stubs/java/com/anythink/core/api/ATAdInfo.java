// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.core.api;

/**
 * Facts about a shown ad. The stand-in never shows one, so none is ever handed out.
 */
public class ATAdInfo {
}
