// Stand-in for the unserved yzq zxing library (com.yzq.zxinglibrary): only the members this app calls.
// The scan settings travel to CaptureActivity in the Intent.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}
