/* Stand-in for the ad SDK's remove callback of a rendered express view. */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public interface OnRemoveListener {
    void onRemove();
}
