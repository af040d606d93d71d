package com.letv.recorder.letvrecorderskin;

public final class R$drawable {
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
