// Stand-in for the unserved yzq zxing library (com.yzq.zxinglibrary): only what this app uses.
// Scanning with the camera can't be had here: the screen returns at once with RESULT_CANCELED and no "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
