/* Stand-in for the ad SDK's element-interaction listener of an express view. */
package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

import com.bytedance.sdk.component.adexpress.InteractResponse;

public interface ElementInteractListener {
    void onElementInteract(View view, int event, InteractResponse response);

    void onElementInteractWithIndex(View view, int event, InteractResponse response, int viewTag);
}
