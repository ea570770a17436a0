/* Stand-in for the mediation SDK's native-ad interaction callback. */
package com.bytedance.msdk.api.ad.nativead;

public interface NativeAdInteractionListener {
    void onInteraction();
}
