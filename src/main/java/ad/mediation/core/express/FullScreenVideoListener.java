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
 * Forwards full-screen video callbacks to the shared EcpmFormatter state.
 */
public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final EcpmFormatter ecpmFormatter;

    public FullScreenVideoListener(EcpmFormatter ecpmFormatter) {
        this.ecpmFormatter = ecpmFormatter;
    }

    @Override
    public void onAdShow() {
        Log.d(ecpmFormatter.TAG, "InterstitialFull onAdShow");
        if (ecpmFormatter.slot == null) {
            return;
        }
        MediationBaseManager manager = ecpmFormatter.mediationAd.getMediationManager();
        if (manager == null) {
            return;
        }

        // Recorded only once the holder and manager exist, but before the eCPM check, so a show
        // without eCPM info still counts.
        EcpmFormatter.recordEvent(ecpmFormatter, 0L);

        MediationAdEcpmInfo bestEcpm = manager.getShowEcpm();
        if (bestEcpm == null) {
            return;
        }

        ecpmFormatter.slot.reportShow(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), ecpmFormatter.slotName, bestEcpm.getSdkName(), bestEcpm.getSlotId(), EcpmUtils.format(bestEcpm.getEcpm(), "100", 1), bestEcpm.getSdkName());
        // The same formatted value goes to the holder and the reporter; 2 tags this ad type, where
        // the feed listener uses 3.
        EcpmReporter.INSTANCE.record(2, EcpmUtils.format(bestEcpm.getEcpm(), "100", 1));
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(ecpmFormatter.TAG, "InterstitialFull onAdVideoBarClick");

        // Clicks record a timestamp even when no holder is set.
        EcpmFormatter.recordEvent(ecpmFormatter, System.currentTimeMillis());

        if (ecpmFormatter.slot == null) {
            return;
        }
        ecpmFormatter.slot.reportClick(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), ecpmFormatter.slotName);
    }

    @Override
    public void onAdClose() {
        Log.d(ecpmFormatter.TAG, "InterstitialFull onAdClose");
        if (ecpmFormatter.slot != null) {
            ecpmFormatter.slot.reportClose(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), ecpmFormatter.slotName);
        }
        // Release runs whether or not a holder was notified.
        ecpmFormatter.release();
    }

    @Override
    public void onVideoComplete() {
        Log.d(ecpmFormatter.TAG, "InterstitialFull onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(ecpmFormatter.TAG, "InterstitialFull onSkippedVideo");
    }
}
