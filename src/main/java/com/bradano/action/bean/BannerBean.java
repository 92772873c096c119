/*
 * Holds one banner image URL; it is Serializable, so it can go into an Intent or Bundle.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
