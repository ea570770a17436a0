/* Stand-in for the ad SDK's slot config: holds the native-ad config it is given. */
package com.bytedance.sdk.openadsdk.mediation.core.slot;

import com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config.NativeAdConfig;

public class MediationSlotConfig {
    private final NativeAdConfig nativeConfig;

    public MediationSlotConfig(NativeAdConfig nativeConfig) {
        this.nativeConfig = nativeConfig;
    }

    public NativeAdConfig getNativeConfig() {
        return nativeConfig;
    }
}
