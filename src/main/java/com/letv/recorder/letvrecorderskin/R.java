package com.letv.recorder.letvrecorderskin;

public final class R {
    /**
     * Color resource IDs. Refer to them by field name, since the numbers are assigned when resources
     * are built and are not stable between builds.
     */
    public static final class color {
       public static final int letv_recorder_background_gray = 2131099650;
       public static final int letv_recorder_dialog_button_background = 2131099652;
       public static final int letv_recorder_fade_background = 2131099651;
       public static final int letv_recorder_text_blue_color = 2131099649;
       public static final int letv_recorder_text_color = 2131099648;
    }

    /**
     * Dimension resource IDs. Read them through Resources.getDimension and its variants so sizes
     * follow the screen density.
     */
    public static final class dimen {
       public static final int activity_horizontal_margin = 2131165190;
       public static final int letv_recorder_bottom_text_size = 2131165187;
       public static final int letv_recorder_change_cam_margin = 2131165186;
       public static final int letv_recorder_left_arraw_margin = 2131165185;
       public static final int letv_recorder_machine_item_gap = 2131165189;
       public static final int letv_recorder_machine_item_width = 2131165188;
       public static final int letv_recorder_top_title_size = 2131165184;
    }

    public static final class drawable {
       public static final int ic_launcher = 2130837579;
       /**
        * Several icons come in blue, white and gray versions. Each version is a separate drawable with
        * its own ID, so adding a version means adding a resource and a field.
        */
       public static final int letv_recorder_angle_blue = 2130837629;
       public static final int letv_recorder_angle_gray = 2130837630;
       public static final int letv_recorder_angle_white = 2130837631;
       public static final int letv_recorder_arrow = 2130837632;
       public static final int letv_recorder_change_blue = 2130837633;
       public static final int letv_recorder_change_white = 2130837634;
       public static final int letv_recorder_flash_blue = 2130837635;
       public static final int letv_recorder_flash_close_gray = 2130837636;
       public static final int letv_recorder_flash_gray = 2130837637;
       public static final int letv_recorder_flash_light_close = 2130837638;
       public static final int letv_recorder_flash_light_open = 2130837639;
       public static final int letv_recorder_flash_white = 2130837640;
       public static final int letv_recorder_mic_blue = 2130837641;
       public static final int letv_recorder_mic_white = 2130837642;
       public static final int letv_recorder_open = 2130837643;
       public static final int letv_recorder_people = 2130837644;
       public static final int letv_recorder_postposition_camera = 2130837645;
       public static final int letv_recorder_rate_button = 2130837646;
       public static final int letv_recorder_set = 2130837647;
       public static final int letv_recorder_stop = 2130837648;
       public static final int letv_recorder_thumd = 2130837649;
       public static final int letv_recorder_voise_close = 2130837650;
       public static final int letv_recorder_voise_open = 2130837651;
    }

    /**
     * View IDs from the layout XML. Each field name must match its android:id exactly, including
     * spellings such as letv_recorder_bomttom_rec. Rename both together or leave both.
     */
    public static final class id {
       public static final int action_settings = 2131427899;
       public static final int container = 2131427737;
       public static final int imgB_back = 2131427748;
       public static final int imgV_flashlight = 2131427728;
       public static final int imgV_postposition_camera = 2131427730;
       public static final int imgV_setting = 2131427726;
       public static final int imgV_thumd = 2131427751;
       public static final int imgV_voice = 2131427729;
       public static final int letv_debug_ip = 2131427734;
       public static final int letv_recorder_angle_i = 2131427735;
       public static final int letv_recorder_bomttom_rec = 2131427723;
       public static final int letv_recorder_bottom_container = 2131427742;
       public static final int letv_recorder_bottom_people = 2131427722;
       public static final int letv_recorder_bottom_thumd = 2131427724;
       public static final int letv_recorder_bottom_time = 2131427725;
       public static final int letv_recorder_dialog_negtive = 2131427733;
       public static final int letv_recorder_dialog_positive = 2131427732;
       public static final int letv_recorder_dialog_text = 2131427731;
       public static final int letv_recorder_flash = 2131427747;
       public static final int letv_recorder_grid_view_container = 2131427738;
       public static final int letv_recorder_left_arraw = 2131427743;
       public static final int letv_recorder_machine_num = 2131427736;
       public static final int letv_recorder_machine_view = 2131427739;
       public static final int letv_recorder_surface_container = 2131427740;
       public static final int letv_recorder_top_change_cam = 2131427745;
       public static final int letv_recorder_top_container = 2131427741;
       public static final int letv_recorder_top_mic = 2131427746;
       public static final int letv_recorder_top_title = 2131427744;
       /**
        * rv3 and sv stand as named; any lookup must use these exact names.
        */
       public static final int rv3 = 2131427483;
       public static final int sv = 2131427637;
       public static final int tv_rate = 2131427727;
       public static final int tv_rec = 2131427750;
       public static final int tv_time = 2131427752;
       public static final int tv_title = 2131427749;
    }

    public static final class layout {
       /**
        * Layout resource IDs. The _mobile_ layouts are separate files, not variants of the other
        * layouts, so each needs its own ID.
        */
       public static final int activity_main = 2130903061;
       public static final int activity_main3 = 2130903062;
       public static final int activity_test = 2130903093;
       public static final int letv_recorder_bottom_float_layout = 2130903128;
       public static final int letv_recorder_bottom_float_mobile_layout = 2130903129;
       public static final int letv_recorder_common_dialog = 2130903130;
       public static final int letv_recorder_debug_view = 2130903131;
       public static final int letv_recorder_machine_item = 2130903132;
       public static final int letv_recorder_machine_layout = 2130903133;
       public static final int letv_recorder_main_layout = 2130903134;
       public static final int letv_recorder_top_float_layout = 2130903135;
       public static final int letv_recorder_top_float_mobile_layout = 2130903136;
    }

    public static final class menu {
       /**
        * The one menu resource, referenced by this ID.
        */
       public static final int main = 2131361793;
    }

    public static final class string {
       /**
        * String resource IDs; values come from strings.xml.
        */
       public static final int action_settings = 2131230722;
       public static final int app_name = 2131230720;
       public static final int hello_world = 2131230721;
    }

    public static final class style {
       /**
        * Style IDs, including the theme used for the recorder dialog.
        */
       public static final int AppBaseTheme = 2131296257;
       public static final int letvRecorderDialog = 2131296256;
    }
}
