package com.letv.recorder.letvrecorderskin;

/**
 * View IDs from the layout XML. Each field name must match its android:id exactly, including
 * spellings such as letv_recorder_bomttom_rec. Rename both together or leave both.
 */
public final class R$id {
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
