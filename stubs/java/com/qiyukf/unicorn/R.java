// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// The SDK's own R: its ids point at the app's resources of the same names (res/values/qiyu.xml, res/layout/ysf_*, res/drawable/ysf_*).
package com.qiyukf.unicorn;

public final class R {

    public static final class drawable {
        public static final int ysf_camera_icon = com.bradano.shanweitang.R.drawable.ysf_camera_icon;
        public static final int ysf_leave_msg_add_back = com.bradano.shanweitang.R.drawable.ysf_leave_msg_add_back;
        public static final int ysf_music_icon_play = com.bradano.shanweitang.R.drawable.ysf_music_icon_play;
        public static final int ysf_ic_menu_close_dark_selector = com.bradano.shanweitang.R.drawable.ysf_ic_menu_close_dark_selector;
        public static final int ysf_ic_menu_close_light_selector = com.bradano.shanweitang.R.drawable.ysf_ic_menu_close_light_selector;
        public static final int ysf_evaluation_star_level_list_dark = com.bradano.shanweitang.R.drawable.ysf_evaluation_star_level_list_dark;
        public static final int ysf_evaluation_star_level_list_light = com.bradano.shanweitang.R.drawable.ysf_evaluation_star_level_list_light;
        public static final int ysf_human_service_dark = com.bradano.shanweitang.R.drawable.ysf_human_service_dark;
        public static final int ysf_human_service_light = com.bradano.shanweitang.R.drawable.ysf_human_service_light;
        public static final int ysf_default_shop_logo_dark = com.bradano.shanweitang.R.drawable.ysf_default_shop_logo_dark;
        public static final int ysf_default_shop_logo_light = com.bradano.shanweitang.R.drawable.ysf_default_shop_logo_light;
        public static final int ysf_menu_panel_background = com.bradano.shanweitang.R.drawable.ysf_menu_panel_background;
        public static final int ysf_ic_menu_more_light = com.bradano.shanweitang.R.drawable.ysf_ic_menu_more_light;
        public static final int ysf_ic_menu_more_dark = com.bradano.shanweitang.R.drawable.ysf_ic_menu_more_dark;
    }

    public static final class id {
        public static final int ysf_fl_Photo = com.bradano.shanweitang.R.id.ysf_fl_Photo;
        public static final int ysf_iv_Photo = com.bradano.shanweitang.R.id.ysf_iv_Photo;
        public static final int ysf_iv_delete = com.bradano.shanweitang.R.id.ysf_iv_delete;
        public static final int ysf_iv_leave_msg_video_tag = com.bradano.shanweitang.R.id.ysf_iv_leave_msg_video_tag;
        public static final int ysf_tv_leave_msg_item_up_text = com.bradano.shanweitang.R.id.ysf_tv_leave_msg_item_up_text;
        public static final int ysf_action_menu_icon = com.bradano.shanweitang.R.id.ysf_action_menu_icon;
        public static final int ysf_action_menu_title = com.bradano.shanweitang.R.id.ysf_action_menu_title;
    }

    public static final class layout {
        public static final int ysf_item_loading_unloading_confirm = com.bradano.shanweitang.R.layout.ysf_item_loading_unloading_confirm;
        public static final int ysf_service_action_menu_item = com.bradano.shanweitang.R.layout.ysf_service_action_menu_item;
        public static final int ysf_service_action_menu_item_folded = com.bradano.shanweitang.R.layout.ysf_service_action_menu_item_folded;
        public static final int ysf_include_divider = com.bradano.shanweitang.R.layout.ysf_include_divider;
    }

    public static final class string {
        public static final int ysf_no_permission_photo = com.bradano.shanweitang.R.string.ysf_no_permission_photo;
        public static final int ysf_menu_close_session = com.bradano.shanweitang.R.string.ysf_menu_close_session;
        public static final int ysf_evaluation = com.bradano.shanweitang.R.string.ysf_evaluation;
        public static final int ysf_menu_request_vip_staff = com.bradano.shanweitang.R.string.ysf_menu_request_vip_staff;
        public static final int ysf_menu_request_staff = com.bradano.shanweitang.R.string.ysf_menu_request_staff;
        public static final int ysf_menu_shop_name = com.bradano.shanweitang.R.string.ysf_menu_shop_name;
    }

    public static final class color {
        public static final int ysf_title_bar_text_color_dark_selector = com.bradano.shanweitang.R.color.ysf_title_bar_text_color_dark_selector;
        public static final int ysf_title_bar_text_color_light_selector = com.bradano.shanweitang.R.color.ysf_title_bar_text_color_light_selector;
    }

    public static final class dimen {
        public static final int ysf_title_bar_icon_size = com.bradano.shanweitang.R.dimen.ysf_title_bar_icon_size;
    }
}
