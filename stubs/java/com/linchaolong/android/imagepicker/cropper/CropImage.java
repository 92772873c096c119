// Stand-in for the unserved linchaolong imagepicker library (com.linchaolong.android.imagepicker): only what this app uses.
// The crop options the app sets in ImagePicker.Callback.cropConfig; this stand-in has no crop screen and keeps the whole image.
package com.linchaolong.android.imagepicker.cropper;

public class CropImage {

    public static class ActivityBuilder {

        private boolean multiTouchEnabled;
        private CropImageView.Guidelines guidelines;
        private CropImageView.CropShape cropShape;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }
    }
}
