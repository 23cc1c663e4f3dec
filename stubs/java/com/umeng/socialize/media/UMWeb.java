// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize.media;

/**
 * A web link to share.
 */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
