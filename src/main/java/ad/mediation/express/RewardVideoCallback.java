/*
 * Receives playback and reward events from a rewarded-video ad and turns them into state on the
 * shared RewardAdHost and into reports through its slot. Show and bar-click callbacks write the
 * host's time and click fields. Reward and completion callbacks set its rewarded flag. Close reads
 * those fields and sends the slot's outer listener either a reward close, with click count and
 * eCPM, or an error. A close therefore only counts as rewarded if one of those callbacks set the
 * flag before it.
 */
package ad.mediation.express;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import com.javax.core.listener.LuckListener;

import ad.mediation.core.slot.SlotOwner;
import ad.mediation.core.report.stats.EcpmReporter;
import ad.mediation.core.ecpm.EcpmUtils;
import app.resources.strings.util.StringResolver;

public class RewardVideoCallback implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Every callback reads or writes this host's fields; videoAd must be non-null by the time show
     * or close fires, since it is dereferenced without a check.
     */
    public final RewardAdHost owner;

    public RewardVideoCallback(RewardAdHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose() {
        Log.d(owner.TAG, "onAdClose");
        SlotOwner slot = owner.slot;
        if (slot != null) {
            slot.reportClose(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), owner.adId);
            // The flag comes from whichever of onRewardArrived and onVideoComplete ran last, so
            // completion followed by an invalid reward arrival still ends here in the error
            // branch.
            if (owner.rewarded) {
                // Only onAdVideoBarClick writes this, and always as 1, so several clicks still
                // pass 1.
                int clickCount = owner.clickCount;
                // It uses the same formatting as the show report, so close and show carry the same
                // eCPM string; without eCPM info the reward still closes with "0".
                MediationBaseManager manager = owner.videoAd.getMediationManager();
                MediationAdEcpmInfo showEcpm = manager == null ? null : manager.getShowEcpm();
                String ecpm = showEcpm == null ? "0" : EcpmUtils.format(showEcpm.getEcpm(), "100", 1);
                LuckListener listener = owner.slot.outer.luckListener;
                if (listener != null) {
                    listener.onRewardClose(clickCount, ecpm);
                }
            } else {
                // 未激励展示的当做异常返回
                LuckListener listener = owner.slot.outer.luckListener;
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    @Override
    public void onAdShow() {
        Log.d(owner.TAG, "onAdShow");
        if (owner.slot != null) {
            MediationBaseManager mediationManager = owner.videoAd.getMediationManager();
            if (mediationManager != null) {
                // Clears the click timestamp on each show; a later bar click stamps the current
                // time.
                RewardAdHost.setTime(owner, 0L);
                MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                // Without eCPM info, no show report or eCPM record is made, though the time is
                // still reset.
                if (ecpmInfo != null) {
                    owner.slot.reportShow(StringResolver
                            .resolve(R.string.wrdq_bijghyh_atawqj), owner.adId,
                            ecpmInfo.getSdkName(),
                            ecpmInfo.getSlotId(),
                            EcpmUtils.format(ecpmInfo
                                    .getEcpm(), "100", 1),
                            ecpmInfo.getSdkName());
                    // The same formatted eCPM string also goes to EcpmReporter, beside the slot's
                    // show report.
                    EcpmReporter.INSTANCE.record(4,
                            EcpmUtils.format(ecpmInfo.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(owner.TAG, "onAdVideoBarClick");
        RewardAdHost.setTime(owner, System.currentTimeMillis());
        owner.clickCount = 1;
        if (owner.slot != null) {
            owner.slot.reportClick(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), owner.adId);
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.d(owner.TAG, "onRewardArrived");
        // An invalid reward writes false even if onVideoComplete already set true.
        RewardAdHost.setRewarded(owner, isRewardValid);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error_msg) {
        Log.d(owner.TAG, "onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(owner.TAG, "onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Log.d(owner.TAG, "onVideoComplete");
        RewardAdHost.setRewarded(owner, true);
    }

    @Override
    public void onVideoError() {
        Log.d(owner.TAG, "onVideoError");
        SlotOwner slot = owner.slot;
        if (slot != null) {
            slot.reportError(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), owner.adId, "onVideoError");
        }
        // finish() runs whether or not a slot is attached, so the host is finished on every
        // playback error.
        owner.finish();
    }
}
