package com.letv.recorder.letvrecorderskin;

public final class R$style {
   /**
    * Style IDs, including the theme used for the recorder dialog.
    */
   public static final int AppBaseTheme = 2131296257;
   public static final int letvRecorderDialog = 2131296256;
}
