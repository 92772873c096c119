/*
 * Describes one title-bar menu button by its type code, optional title and description, and
 * visibility, and resolves its dark and light icon resources and display title on demand. Icons
 * and titles for the built-in types stay unset until loadResources runs, which TitleBarMenu does
 * for each action before building views. Equality covers only type and visibility, and that is
 * what TitleBarMenu compares to decide whether a new action list needs a rebuild.
 */
package com.qiyukf.unicorn.ui.titlebar;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.qiyukf.unicorn.UnicornManager;

public final class MenuAction {

    /**
     * Integer codes for the button kinds; the class is not meant to hold state, only constants.
     */
    public static final class ActionType {

        /**
         * 更多菜单按钮
         */
        public static final int TYPE_MORE = 1;

        /**
         * 商品信息按钮
         */
        public static final int TYPE_SHOP = 2;

        /**
         * 转人工按钮
         */
        public static final int TYPE_HUMAN = 3;

        /**
         * 评价按钮
         */
        public static final int TYPE_EVALUATE = 4;

        /**
         * 结束咨询
         */
        public static final int TYPE_QUIT = 5;

        private static final int[] VALUES = {TYPE_MORE, TYPE_SHOP, TYPE_HUMAN, TYPE_EVALUATE, TYPE_QUIT};


        public static int[] getValues() {
            // Returns a copy so callers cannot change the shared array.
            return VALUES.clone();
        }

        /**
         * Protected, so the constant holder cannot be instantiated from outside the package except
         * by a subclass.
         */
        protected ActionType() {
        }
    }


    private int type;

    /**
     * Icon resources stay 0 until loadResources sets them, and stay 0 for TYPE_MORE, which has no
     * case in the switch.
     */
    private int iconResDark;

    private int iconResLight;

    private String title;

    /**
     * Used by TitleBarMenu as an image source that replaces the icon when non-empty.
     */
    private String description;

    private boolean visible;

    public MenuAction(int type) {
        this(type, true);
    }

    public MenuAction(int type, boolean visible) {
        this(type, null, null, visible);
    }

    /**
     * Icons are not set here; loadResources must run before the icon getters return anything but
     * 0.
     */
    public MenuAction(int type, String title, String description, boolean visible) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.visible = visible;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For quit, evaluate and human, a non-zero custom background from TitleBarConfig is used for
     * both dark and light icons, otherwise separate built-in selectors are used; the title is
     * always overwritten with a string resource.
     */
    public void loadResources(Context context) {
        TitleBarConfig titleBarConfig = UnicornManager.getUiCustomization().titleBarConfig;
        switch (type) {
            case ActionType.TYPE_QUIT:
                if (titleBarConfig != null && titleBarConfig.titleBarRightQuitBtnBack != 0) {
                    iconResDark = titleBarConfig.titleBarRightQuitBtnBack;
                    iconResLight = titleBarConfig.titleBarRightQuitBtnBack;
                } else {
                    iconResDark = R.drawable.ysf_ic_menu_close_dark_selector;
                    iconResLight = R.drawable.ysf_ic_menu_close_light_selector;
                }
                title = context.getString(R.string.ysf_menu_close_session);
                break;
            case ActionType.TYPE_EVALUATE:
                if (titleBarConfig != null && titleBarConfig.titleBarRightEvaluatorBtnBack != 0) {
                    iconResDark = titleBarConfig.titleBarRightEvaluatorBtnBack;
                    iconResLight = titleBarConfig.titleBarRightEvaluatorBtnBack;
                } else {
                    iconResDark = R.drawable.ysf_evaluation_star_level_list_dark;
                    iconResLight = R.drawable.ysf_evaluation_star_level_list_light;
                }
                title = context.getString(R.string.ysf_evaluation);
                break;
            case ActionType.TYPE_HUMAN:
                if (titleBarConfig != null && titleBarConfig.titleBarRightHumanBtnBack != 0) {
                    iconResDark = titleBarConfig.titleBarRightHumanBtnBack;
                    iconResLight = titleBarConfig.titleBarRightHumanBtnBack;
                } else {
                    iconResDark = R.drawable.ysf_human_service_dark;
                    iconResLight = R.drawable.ysf_human_service_light;
                }
                // The human button's label depends on whether the current session is VIP at the
                // time resources are loaded.
                title = context.getString(UnicornManager.getSessionManager().isVip() ?
                        R.string.ysf_menu_request_vip_staff : R.string.ysf_menu_request_staff);
                break;
            case ActionType.TYPE_SHOP:
                iconResDark = R.drawable.ysf_default_shop_logo_dark;
                iconResLight = R.drawable.ysf_default_shop_logo_light;
                // Only the shop button keeps a caller-supplied title; the built-in name is a
                // fallback for a null or empty title.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.ysf_menu_shop_name);
                }
                break;
            default:
                break;
        }
    }

    public int getIconDark() {
        return iconResDark;
    }

    public int getIconLight() {
        return iconResLight;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean equals(Object object) {
        // Title and description are not compared, so two actions of the same type and visibility
        // are equal even if their text differs.
        return object != null && object instanceof MenuAction && type == ((MenuAction) object).type
                && visible == ((MenuAction) object).visible;
    }
}
