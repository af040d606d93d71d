package com.letv.recorder.letvrecorderskin;

/**
 * Dimension resource IDs. Read them through Resources.getDimension and its variants so sizes
 * follow the screen density.
 */
public final class R$dimen {
   public static final int activity_horizontal_margin = 2131165190;
   public static final int letv_recorder_bottom_text_size = 2131165187;
   public static final int letv_recorder_change_cam_margin = 2131165186;
   public static final int letv_recorder_left_arraw_margin = 2131165185;
   public static final int letv_recorder_machine_item_gap = 2131165189;
   public static final int letv_recorder_machine_item_width = 2131165188;
   public static final int letv_recorder_top_title_size = 2131165184;
}
