/*
 * An Activity that keeps the reward video's state in public fields. The static setters overwrite
 * time and rewarded in place, so any code holding the activity reads the latest value.
 */
package ad.mediation.express;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.mediation.core.slot.SlotOwner;

/**
 * The screen a reward video plays in: the slot it reports to, the ad, and what the video earned.
 */
public class RewardAdHost extends Activity {
    public final String TAG = "RewardVideoAd";
    public SlotOwner slot;
    public String adId;
    public TTRewardVideoAd videoAd;
    public boolean rewarded;
    public int clickCount;
    /** 0 once the ad shows, the click time once its bar is clicked. */
    public long time;

    /**
     * Static, so callers need only the activity reference; each call replaces the previous time.
     */
    public static void setTime(RewardAdHost host, long time) {
        host.time = time;
    }

    public static void setRewarded(RewardAdHost host, boolean rewarded) {
        host.rewarded = rewarded;
    }
}
