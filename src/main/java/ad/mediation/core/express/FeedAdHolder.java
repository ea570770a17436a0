/*
 * Groups what a feed ad's callbacks need into one mutable object: the reporting slot and its name,
 * the ad, and its container. The fields are public, and recordEvent and release change them in
 * place, so every reference to the holder sees the update.
 */
package ad.mediation.core.express;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.mediation.core.slot.SlotOwner;

/**
 * Holds one feed express ad while it is shown: the slot it reports to, the ad, and the container
 * its view goes into.
 */
public class FeedAdHolder {
    public final String TAG = "FeedExpressAd";
    public SlotOwner slot;
    public String slotName;
    public TTFeedAd mediationAd;
    public ViewGroup container;
    /** 0 once the ad shows, the click time once it is clicked. */
    public long eventTime;

    public FeedAdHolder(SlotOwner slot, String slotName, TTFeedAd mediationAd, ViewGroup container) {
        this.slot = slot;
        this.slotName = slotName;
        this.mediationAd = mediationAd;
        this.container = container;
    }

    public static void recordEvent(FeedAdHolder holder, long time) {
        holder.eventTime = time;
    }

    /** Lets go of the ad and its container once the ad is done with. */
    public void release() {
        // slot and slotName keep their values, so the holder can still report after release.
        mediationAd = null;
        container = null;
    }
}
