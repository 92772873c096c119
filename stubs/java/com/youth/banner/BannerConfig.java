// Stand-in for the unserved youth banner 1.4 library (com.youth.banner): only the members this app calls.
package com.youth.banner;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;
    public static final int RIGHT = 7;
}
