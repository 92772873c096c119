// Stand-in for the unserved linchaolong imagepicker library (com.linchaolong.android.imagepicker): only what this app uses.
// The app only names these crop options.
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
