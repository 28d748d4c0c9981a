package com.ld.growing;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ld_growing_shape_btn_downloaded_bg = 2131231774;
        public static final int ld_growing_shape_btn_uninstall_bg = 2131231775;
        public static final int ld_growing_ic_point = 2131231772;
        public static final int ld_growing_shape_bg_game = 2131231773;

        private drawable() {
        }

    }

    public static final class id {
        public static final int tv_sub_reward = 2131364282;
        public static final int iv_clock = 2131362818;
        public static final int tv_watch_ad = 2131364301;
        public static final int iv_watch_ad = 2131362868;
        public static final int iv_reward_ad = 2131362855;
        public static final int ld_iv_coin = 2131362952;
        public static final int ld_tv_coin = 2131362978;
        public static final int ld_tv_status = 2131362981;
        public static final int ld_ll_item = 2131362954;
        public static final int ll_game = 2131363022;
        public static final int fl_header = 2131362556;
        public static final int fl_reward_ad = 2131362558;
        public static final int tv_time = 2131364286;
        public static final int ld_iv_game = 2131362953;
        public static final int ld_tv_game = 2131362980;
        public static final int ld_ll_sub = 2131362955;
        public static final int rv_game = 2131363823;
        public static final int ld_adBanner = 2131362929;
        public static final int fl_empty = 2131362555;
        public static final int ld_tv_extra = 2131362979;
        public static final int tv_reward = 2131364270;

        private id() {
        }
    }

    public static final class string {
        public static final int ld_growing_claimed_failed = 2131887724;
        public static final int ld_growing_install = 2131887726;
        public static final int ld_growing_launcher = 2131887727;
        public static final int ld_growing_claimed = 2131887723;
        public static final int ld_growing_get = 2131887725;

        private string() {
        }
    }

    public static final class layout {
        public static final int ld_growing_item_game = 2131558780;
        public static final int ld_growing_fragment_reward = 2131558779;
        public static final int ld_growing_layout_ad_banner = 2131558781;

        private layout() {
        }
    }
}
