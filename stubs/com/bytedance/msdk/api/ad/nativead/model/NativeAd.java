/*
 * Stand-in for the mediation SDK's loaded native ad: holds its image, icon and kind as given,
 * remembers mute/stop/destroy, and raises an interaction through the listener set on it.
 */
package com.bytedance.msdk.api.ad.nativead.model;

import com.bytedance.msdk.api.AdImage;
import com.bytedance.msdk.api.ad.nativead.NativeAdInteractionListener;

public class NativeAd {
    public final AdImage image;
    public final AdImage icon;
    public final boolean videoAd;
    public final boolean appAd;
    public final boolean expressAd;
    public boolean muted;
    public boolean stopped;
    public boolean destroyed;
    public NativeAdInteractionListener interactionListener;

    public NativeAd(AdImage image, AdImage icon, boolean videoAd, boolean appAd, boolean expressAd) {
        this.image = image;
        this.icon = icon;
        this.videoAd = videoAd;
        this.appAd = appAd;
        this.expressAd = expressAd;
    }

    public AdImage getImage() { return image; }

    public AdImage getIcon() { return icon; }

    public boolean isVideoAd() { return videoAd; }

    public boolean isAppAd() { return appAd; }

    public boolean isExpressAd() { return expressAd; }

    public void destroy() { destroyed = true; }

    public void stopVideo() { stopped = true; }

    public void setMute(boolean mute) { muted = mute; }

    public void setInteractionListener(NativeAdInteractionListener listener) { interactionListener = listener; }

    /** What the SDK does when the user taps the ad. */
    public void interact() {
        if (interactionListener != null) {
            interactionListener.onInteraction();
        }
    }
}
