// Stand-in for the unserved Umeng share/login SDK (com.umeng.socialize): only the members this app calls.
// A web page to share.
package com.umeng.socialize.media;

public class UMWeb {

    private String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
