/* Stand-in for the ad SDK's native-ad config of a slot. */
package com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config;

public class NativeAdConfig {
    public final boolean muted;

    public NativeAdConfig(boolean muted) {
        this.muted = muted;
    }
}
