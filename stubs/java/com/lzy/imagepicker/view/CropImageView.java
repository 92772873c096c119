// Stand-in for the unserved lzy imagepicker library (com.lzy.imagepicker): only the members this app calls.
// The app only names the crop frame shape; this stand-in does not crop.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
