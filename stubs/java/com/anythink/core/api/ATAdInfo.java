// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.core.api;

/**
 * Facts about a shown ad: its placement and the id of this one showing.
 */
public class ATAdInfo {

    private final String placementId;
    private final String showId;

    public ATAdInfo(String placementId, String showId) {
        this.placementId = placementId;
        this.showId = showId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getShowId() {
        return showId;
    }
}
