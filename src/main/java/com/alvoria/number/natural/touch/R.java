package com.alvoria.number.natural.touch;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int trenta=0x7f020001;
    }
    public static final class id {
        public static final int action_settings=0x7f090005;
        public static final int button1=0x7f090002;
        public static final int container=0x7f090000;
        public static final int editText1=0x7f090003;
        public static final int scroll=0x7f090001;
        public static final int txtInfo=0x7f090004;
    }
    public static final class layout {
        public static final int activity_enter_data=0x7f030000;
        public static final int activity_front_page=0x7f030001;
        public static final int activity_modulo=0x7f030002;
        public static final int activity_natural_touch=0x7f030003;
        public static final int activity_parabola=0x7f030004;
        public static final int activity_place_value=0x7f030005;
        public static final int activity_ulam=0x7f030006;
        public static final int fragment_enter_data=0x7f030007;
        public static final int fragment_modulo=0x7f030008;
        public static final int fragment_place_value=0x7f030009;
    }
    public static final class menu {
        public static final int enter_data=0x7f080000;
        public static final int front_page=0x7f080001;
        public static final int modulo=0x7f080002;
        public static final int natural_touch=0x7f080003;
        public static final int parabola=0x7f080004;
        public static final int place_value=0x7f080005;
        public static final int ulam=0x7f080006;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int back_message=0x7f06000b;
        public static final int edit_message=0x7f060009;
        public static final int hello_world=0x7f060002;
        public static final int sample_text=0x7f06000a;
        public static final int title_activity_enter_data=0x7f060008;
        public static final int title_activity_front_page=0x7f060003;
        public static final int title_activity_modulo=0x7f060007;
        public static final int title_activity_parabola=0x7f060005;
        public static final int title_activity_place_value=0x7f060006;
        public static final int title_activity_ulam=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
