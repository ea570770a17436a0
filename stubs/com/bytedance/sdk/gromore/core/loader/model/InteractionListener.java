/* Stand-in for the ad SDK's native-ad interaction callback. */
package com.bytedance.sdk.gromore.core.loader.model;

public interface InteractionListener {
    void onInteraction();
}
