// Stand-in for the LeTV native push library (JNI): only the event codes it reports.
package com.letv.whatslive.jni;

public class LetvRecorderJNI {
    public static final int NO_ERR = 0;
    public static final int PUSH_INFO_FIRST_SIZE = 1;
    public static final int PUSH_INFO_CURRENT_SIZE = 2;
    public static final int PUSH_INFO_CURRENT_MAX_RWTIMEOUT = 3;
    public static final int PUSH_STREAM_ERR = -1;
}
