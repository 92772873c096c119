// Stand-in for the unserved JPush SDK (cn.jpush.android.api): only the members this app calls.
// Push can't be had here: setting or deleting the alias does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
