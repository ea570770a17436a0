/* Stand-in for the mediation SDK's logger: writes to the Android log. */
package com.bytedance.msdk.util.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
