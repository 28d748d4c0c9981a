package com.ld.smile.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ld_border_color = 2130969750;
        public static final int ld_border_width = 2130969751;
        public static final int ld_corner_radius = 2130969752;
        public static final int ld_corner_radius_bottom_left = 2130969753;
        public static final int ld_corner_radius_bottom_right = 2130969754;
        public static final int ld_corner_radius_top_left = 2130969755;
        public static final int ld_corner_radius_top_right = 2130969756;
        public static final int ld_is_circle = 2130969757;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ld_bg_dialog = 2131231769;
        public static final int ld_bg_edit_text = 2131231770;
        public static final int ld_bg_tv_refresh = 2131231771;
        public static final int ld_loading_p1 = 2131231776;
        public static final int ld_loading_p2 = 2131231777;
        public static final int ld_loading_p3 = 2131231778;
        public static final int ld_loading_p4 = 2131231779;
        public static final int ld_loading_p5 = 2131231780;
        public static final int ld_loading_p6 = 2131231781;
        public static final int ld_loading_p7 = 2131231782;
        public static final int ld_loading_p8 = 2131231783;
        public static final int ld_loading_progress = 2131231784;
        public static final int ld_svg_close = 2131231792;
        public static final int ld_svg_refresh = 2131231793;

        private drawable() {
        }
    }

    public static final class id {
        public static final int fl_root = 2131362559;
        public static final int ld_base_btn_left = 2131362930;
        public static final int ld_base_btn_right = 2131362931;
        public static final int ld_base_et_large = 2131362932;
        public static final int ld_base_et_small = 2131362933;
        public static final int ld_base_iv_close = 2131362934;
        public static final int ld_base_iv_large = 2131362935;
        public static final int ld_base_iv_loading = 2131362936;
        public static final int ld_base_iv_small = 2131362937;
        public static final int ld_base_ll_bottom = 2131362938;
        public static final int ld_base_rl_large = 2131362939;
        public static final int ld_base_rl_small = 2131362940;
        public static final int ld_base_tips = 2131362941;
        public static final int ld_base_tips_close = 2131362942;
        public static final int ld_base_tips_confirm = 2131362943;
        public static final int ld_base_tips_title = 2131362944;
        public static final int ld_base_tv_content = 2131362945;
        public static final int ld_base_tv_large = 2131362946;
        public static final int ld_base_tv_msg = 2131362947;
        public static final int ld_base_tv_small = 2131362948;
        public static final int ld_base_tv_tips = 2131362949;
        public static final int ld_base_tv_title = 2131362950;
        public static final int ld_base_webView = 2131362951;

        private id() {
        }
    }

    public static final class layout {
        public static final int ld_dialog_h5_verify = 2131558775;
        public static final int ld_dialog_loading = 2131558776;
        public static final int ld_dialog_normal_verify = 2131558777;
        public static final int ld_dialog_tips = 2131558778;

        private layout() {
        }
    }

    public static final class string {
        public static final int ld_dialog_cancel = 2131887714;
        public static final int ld_dialog_confirm = 2131887715;
        public static final int ld_dialog_content = 2131887716;
        public static final int ld_dialog_hint = 2131887717;
        public static final int ld_dialog_refresh = 2131887718;
        public static final int ld_dialog_submit = 2131887719;
        public static final int ld_dialog_tip = 2131887720;
        public static final int ld_dialog_title = 2131887721;
        public static final int ld_google_service = 2131887722;
        public static final int ld_init_fail = 2131887728;
        public static final int ld_net_network_error = 2131887729;
        public static final int ld_net_server_data_error = 2131887730;
        public static final int ld_net_server_error = 2131887731;
        public static final int ld_request_exception = 2131887741;
        public static final int ld_request_timeout = 2131887742;

        private string() {
        }
    }

    public static final class style {
        public static final int LD_DialogTheme = 2131951934;
        public static final int LD_LoadingDialogTheme = 2131951935;

        private style() {
        }
    }

    public static final class styleable {
        public static final int LDImageView_ld_border_color = 0;
        public static final int LDImageView_ld_border_width = 1;
        public static final int LDImageView_ld_corner_radius = 2;
        public static final int LDImageView_ld_corner_radius_bottom_left = 3;
        public static final int LDImageView_ld_corner_radius_bottom_right = 4;
        public static final int LDImageView_ld_corner_radius_top_left = 5;
        public static final int LDImageView_ld_corner_radius_top_right = 6;
        public static final int LDImageView_ld_is_circle = 7;
        public static final int[] LDImageView = {R.attr.ld_border_color, R.attr.ld_border_width, R.attr.ld_corner_radius, R.attr.ld_corner_radius_bottom_left, R.attr.ld_corner_radius_bottom_right, R.attr.ld_corner_radius_top_left, R.attr.ld_corner_radius_top_right, R.attr.ld_is_circle};

        private styleable() {
        }
    }
}
