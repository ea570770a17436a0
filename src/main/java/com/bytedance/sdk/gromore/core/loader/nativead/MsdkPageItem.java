/*
 * Wraps a loaded native ad as a page item, passing the loader and the ad to MsdkNativeAdWrapper
 * and adding no state of its own.
 */
package com.bytedance.sdk.gromore.core.loader.nativead;

import com.bytedance.msdk.api.ad.nativead.model.NativeAd;
import com.bytedance.msdk.core.loader.NativeAdLoader;
import com.bytedance.sdk.openadsdk.shared.ad.model.PageItem;

/** A loaded native ad, with its loader, as a page item. */
public class MsdkPageItem extends MsdkNativeAdWrapper implements PageItem {
    public MsdkPageItem(NativeAdLoader adLoader, NativeAd nativeAd) {
        super(adLoader, nativeAd);
    }
}
