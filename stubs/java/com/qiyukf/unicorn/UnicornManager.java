// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.UICustomization;

public class UnicornManager {

    private static final UICustomization uiCustomization = new UICustomization();

    private static final SessionManager sessionManager = new SessionManager();

    public static UICustomization getUiCustomization() {
        return uiCustomization;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static class SessionManager {

        // No chat session here, so never a VIP one.
        public boolean isVip() {
            return false;
        }
    }
}
