// Stand-in for the LeTV recorder skin's resources: the stand-in skin has no focus view, so the id finds none.
package com.letv.recorder;

public final class R {
    public static final class id {
        public static final int il_focus_view = android.view.View.NO_ID;
    }
}
