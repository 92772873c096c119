// Stand-in for the unserved lzy imagepicker library (com.lzy.imagepicker): only the members this app calls.
// One picked image; it travels in Intents as part of an ArrayList.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
