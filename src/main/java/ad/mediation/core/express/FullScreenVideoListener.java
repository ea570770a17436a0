/*
 * Handles full-screen video interaction callbacks for one FullScreenAdHolder, using its log tag,
 * slot, slot name and mediation ad. Shows and bar clicks are recorded on the holder and reported
 * through the slot, with shows also reporting the winning eCPM from the mediation manager. Closing
 * reports the close and releases the holder, while completion and skip are only logged.
 */
package ad.mediation.core.express;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import ad.mediation.core.ecpm.EcpmUtils;
import ad.mediation.core.report.stats.EcpmReporter;
import app.resources.strings.util.StringResolver;

/**
 * Forwards full-screen video callbacks to the shared FullScreenAdHolder state.
 */
public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenAdHolder adHolder;

    public FullScreenVideoListener(FullScreenAdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdShow() {
        Log.d(adHolder.TAG, "InterstitialFull onAdShow");
        if (adHolder.slot == null) {
            return;
        }
        MediationBaseManager manager = adHolder.mediationAd.getMediationManager();
        if (manager == null) {
            return;
        }

        // Recorded once a manager exists but before the eCPM check, so a show with no eCPM info is
        // still recorded.
        FullScreenAdHolder.recordEvent(adHolder, 0L);

        MediationAdEcpmInfo bestEcpm = manager.getShowEcpm();
        if (bestEcpm == null) {
            return;
        }

        // The formatted eCPM is computed twice with identical arguments, once for the slot and
        // once for EcpmReporter, here with the tag 2.
        adHolder.slot.reportShow(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), adHolder.slotName, bestEcpm.getSdkName(), bestEcpm.getSlotId(), EcpmUtils.format(bestEcpm.getEcpm(), "100", 1), bestEcpm.getSdkName());
        EcpmReporter.INSTANCE.record(2, EcpmUtils.format(bestEcpm.getEcpm(), "100", 1));
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(adHolder.TAG, "InterstitialFull onAdVideoBarClick");

        // Recorded with the current time before the slot check, so the click is recorded even
        // without a slot.
        FullScreenAdHolder.recordEvent(adHolder, System.currentTimeMillis());

        if (adHolder.slot == null) {
            return;
        }
        adHolder.slot.reportClick(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), adHolder.slotName);
    }

    @Override
    public void onAdClose() {
        Log.d(adHolder.TAG, "InterstitialFull onAdClose");
        if (adHolder.slot != null) {
            adHolder.slot.reportClose(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), adHolder.slotName);
        }
        // Release runs after the optional close report, so the holder is released on every close.
        adHolder.release();
    }

    /**
     * Completion and skip only log; nothing is reported or released, so the holder stays live
     * until onAdClose.
     */
    @Override
    public void onVideoComplete() {
        Log.d(adHolder.TAG, "InterstitialFull onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(adHolder.TAG, "InterstitialFull onSkippedVideo");
    }
}
