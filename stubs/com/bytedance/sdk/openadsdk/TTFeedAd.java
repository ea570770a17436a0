/* Stand-in for the ad SDK's feed (express) ad: holds the mediation manager and the ad view it is given. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd {
    private final MediationBaseManager manager;
    private final View adView;

    public TTFeedAd(MediationBaseManager manager, View adView) {
        this.manager = manager;
        this.adView = adView;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return adView;
    }
}
