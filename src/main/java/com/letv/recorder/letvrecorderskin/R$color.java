package com.letv.recorder.letvrecorderskin;

/**
 * Color resource IDs. Refer to them by field name, since the numbers are assigned when resources
 * are built and are not stable between builds.
 */
public final class R$color {
   public static final int letv_recorder_background_gray = 2131099650;
   public static final int letv_recorder_dialog_button_background = 2131099652;
   public static final int letv_recorder_fade_background = 2131099651;
   public static final int letv_recorder_text_blue_color = 2131099649;
   public static final int letv_recorder_text_color = 2131099648;
}
