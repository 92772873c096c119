// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api.customization.page_ad;

import android.content.Context;
import android.view.View;

public interface AdViewProvider {

    View getAdview(Context context);
}
