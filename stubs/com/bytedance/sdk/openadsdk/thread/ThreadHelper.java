/* Stand-in for the ad SDK's thread helper: posts to the main looper. */
package com.bytedance.sdk.openadsdk.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
