/* Stand-in for the ad SDK's render callback of an interactive component. */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import java.util.Map;

public interface RenderCallback {
    void onRenderStart(int renderType);

    void onRenderResult(boolean success, Map<String, Object> data);
}
