/* Stand-in for the ad SDK's element listener of an interactive component: element taps and render failure. */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.InteractResponse;

public interface InteractElementListener {
    void onElementInteract(View view, int event, InteractResponse response);

    void onRenderFailed(ViewGroup container);
}
