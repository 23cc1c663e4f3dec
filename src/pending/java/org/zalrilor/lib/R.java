package org.zalrilor.lib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int dialog_push_in = 2130772015;
        public static int dialog_push_in_short = 2130772016;
        public static int dialog_push_out = 2130772017;
        public static int dialog_push_out_short = 2130772018;

        private anim() {
        }
    }

    public static final class style {
        public static int AppThemeTransparent = 2131951632;
        public static int base_dialog = 2131952929;
        public static int dialogAnim = 2131952938;
        public static int dialogAnimShort = 2131952939;
        public static int dialog_agreement = 2131952943;
        public static int dialog_fullscreen = 2131952944;
        public static int dialog_transparent = 2131952945;

        private style() {
        }
    }
}
