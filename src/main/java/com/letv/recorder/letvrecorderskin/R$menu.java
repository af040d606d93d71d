package com.letv.recorder.letvrecorderskin;

public final class R$menu {
   /**
    * The one menu resource, referenced by this ID.
    */
   public static final int main = 2131361793;
}
