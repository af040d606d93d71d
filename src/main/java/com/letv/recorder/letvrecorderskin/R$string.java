package com.letv.recorder.letvrecorderskin;

public final class R$string {
   /**
    * String resource IDs; values come from strings.xml.
    */
   public static final int action_settings = 2131230722;
   public static final int app_name = 2131230720;
   public static final int hello_world = 2131230721;
}
