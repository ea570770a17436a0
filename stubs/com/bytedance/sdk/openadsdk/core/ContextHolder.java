/* Stand-in for the ad SDK's context holder: the host sets the application context at SDK init. */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
