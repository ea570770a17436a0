/* Stand-in for the mediation SDK's native-ad load callback. */
package com.bytedance.msdk.api.ad.nativead.model;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface NativeAdLoadListener {
    void onAdLoaded(List<NativeAd> list);

    void onAdLoadFailed(AdError adError);
}
