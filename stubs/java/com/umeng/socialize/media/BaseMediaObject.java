// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize.media;

/**
 * What the shared media have in common: title, description and thumbnail.
 */
public abstract class BaseMediaObject {

    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
