// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// No chat session here, so there is nothing to evaluate: the menu view is left as the title bar set it.
package com.qiyukf.unicorn.ui.evaluate;

import android.view.View;

public class EvaluateHelper {

    public void setMenuView(View menuView) {
    }
}
