/*
 * Carries a loaded native ad into a list slot. The loader and the ad go to MsdkNativeAdWrapper's
 * constructor, and the native config stays here as a public field that may be null.
 */
package com.bytedance.sdk.gromore.core.loader.nativead;

import com.bytedance.msdk.api.ad.nativead.model.NativeAd;
import com.bytedance.msdk.core.loader.NativeAdLoader;
import com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config.NativeAdConfig;
import com.bytedance.sdk.openadsdk.shared.ad.model.ListItem;

/** A loaded native ad, with its loader and its slot's native config (may be null), as a list item. */
public class MsdkListItem extends MsdkNativeAdWrapper implements ListItem {
    public final NativeAdConfig nativeConfig;

    public MsdkListItem(NativeAdLoader adLoader, NativeAd nativeAd, NativeAdConfig nativeConfig) {
        super(adLoader, nativeAd);
        this.nativeConfig = nativeConfig;
    }
}
