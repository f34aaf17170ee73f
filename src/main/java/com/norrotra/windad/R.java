package com.norrotra.windad;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int sigmob_dialog_slide_in_bottom = 2130772004;
        public static final int sigmob_dialog_slide_out_bottom = 2130772005;

        private anim() {
        }
    }

    public static final class string {
        public static final int sig_ad = 2131624216;
        public static final int sig_back = 2131624217;
        public static final int sig_close = 2131624218;
        public static final int sig_close_ad_cancel = 2131624219;
        public static final int sig_close_ad_message = 2131624220;
        public static final int sig_close_ad_ok = 2131624221;
        public static final int sig_close_ad_title = 2131624222;
        public static final int sig_close_args = 2131624223;
        public static final int sig_skip_ad_args = 2131624224;
        public static final int sig_skip_args_1 = 2131624225;
        public static final int sig_skip_args_2 = 2131624226;

        private string() {
        }
    }

    public static final class style {
        public static final int SigMobCustomDialog = 2131689715;
        public static final int SigMobDialogWindowAnim = 2131689716;
        public static final int SigMobTheme = 2131689717;
        public static final int SigMobTransparentStyle = 2131689718;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131820547;
        public static final int sigmob_provider_paths = 2131820548;

        private xml() {
        }
    }
}
