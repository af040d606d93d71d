package com.letv.recorder.letvrecorderskin;

public final class R$layout {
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
