/* Stand-in for the ad SDK's lifecycle listener of an interactive component. */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public interface InteractComponentListener {
    void onShow();

    void onHide();

    void onAttached();

    void onMuteChanged(boolean audioMute);

    void onStop();
}
