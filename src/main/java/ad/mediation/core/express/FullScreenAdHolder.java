/*
 * Works like the feed holder but has no container. The constructor sets public fields, recordEvent
 * overwrites eventTime, and release clears only the ad reference.
 */
package ad.mediation.core.express;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.mediation.core.slot.SlotOwner;

/**
 * Holds one full-screen video ad while it is shown: the slot it reports to and the ad.
 */
public class FullScreenAdHolder {
    public final String TAG = "FullScreenVideoAd";
    public SlotOwner slot;
    public String slotName;
    public TTFullScreenVideoAd mediationAd;
    /** 0 once the ad shows, the click time once its bar is clicked. */
    public long eventTime;

    public FullScreenAdHolder(SlotOwner slot, String slotName, TTFullScreenVideoAd mediationAd) {
        this.slot = slot;
        this.slotName = slotName;
        this.mediationAd = mediationAd;
    }

    public static void recordEvent(FullScreenAdHolder holder, long time) {
        holder.eventTime = time;
    }

    /** Lets go of the ad once it is closed. */
    public void release() {
        // slot and slotName are kept, so reports made after release still reach the slot.
        mediationAd = null;
    }
}
