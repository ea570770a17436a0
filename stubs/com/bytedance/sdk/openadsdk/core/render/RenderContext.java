/* Stand-in for the ad SDK's render context: the context an interactive component renders in. */
package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;

public class RenderContext {
    public final Context context;

    public RenderContext(Context context) {
        this.context = context;
    }
}
