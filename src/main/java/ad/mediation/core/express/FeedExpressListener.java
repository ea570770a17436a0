/*
 * Receives the mediation SDK's render and interaction callbacks for a template feed ad and acts on
 * the FeedAdHolder it is given, which supplies the log tag, reporting slot, slot name, mediation
 * ad and container. Shows and clicks are recorded on the holder and reported through the slot, and
 * a show also reads the winning eCPM info from the mediation manager. A render failure reports an
 * error and releases the holder, while a render success moves the ad's view into the holder's
 * container.
 */
package ad.mediation.core.express;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import ad.mediation.core.ecpm.EcpmUtils;
import ad.mediation.core.report.stats.EcpmReporter;
import app.resources.strings.util.StringResolver;

/**
 * 信息流模板广告的展示与渲染回调
 */
public class FeedExpressListener implements MediationExpressRenderListener {
    /**
     * Every callback reads this holder instead of keeping its own state, so changes made to the
     * holder elsewhere are seen by later callbacks.
     */
    public final FeedAdHolder appModules;

    public FeedExpressListener(FeedAdHolder appModules) {
        this.appModules = appModules;
    }

    @Override
    public void onAdClick() {
        Log.d(appModules.TAG, "feed express click");
        // The click is recorded with the current time before the slot check, so it is recorded
        // even when no slot is set; a show passes 0L instead.
        FeedAdHolder.recordEvent(appModules, System.currentTimeMillis());

        if (appModules.slot == null) {
            return;
        }
        appModules.slot.reportClick(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), appModules.slotName);
    }

    @Override
    public void onAdShow() {
        Log.d(appModules.TAG, "feed express show");
        if (appModules.slot == null) {
            return;
        }
        MediationBaseManager manager = appModules.mediationAd.getMediationManager();
        if (manager == null) {
            return;
        }

        // Recorded only once a mediation manager exists but before the eCPM lookup, so a show with
        // no eCPM info is still recorded on the holder.
        FeedAdHolder.recordEvent(appModules, 0L);

        MediationAdEcpmInfo bestEcpm = manager.getShowEcpm();
        if (bestEcpm == null) {
            return;
        }

        // The same formatted eCPM value goes to the slot report and to EcpmReporter, which is
        // given the tag 3 here and 2 in the full-screen listener.
        appModules.slot.reportShow(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), appModules.slotName, bestEcpm.getSdkName(), bestEcpm.getSlotId(), EcpmUtils.format(bestEcpm.getEcpm(), "100", 1), bestEcpm.getSdkName());
        EcpmReporter.INSTANCE.record(3, EcpmUtils.format(bestEcpm.getEcpm(), "100", 1));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.d(appModules.TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
        if (appModules.slot != null)
            appModules.slot.reportError(StringResolver.resolve(R.string.wrdq_bijghyh_atawqj), appModules.slotName, msg);
        // Release is called whether or not a slot exists, so every render failure hands the holder
        // to release.
        appModules.release();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        if (appModules.mediationAd == null) return;
        Log.d(appModules.TAG, "feed express render success");
        if (appModules.container == null) {
            return;
        }

        View adView = appModules.mediationAd.getAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad view is detached from any previous parent
            // first; otherwise addView would throw IllegalStateException.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            // Clearing the container first leaves the ad view as its only child, even if a render
            // success arrives more than once.
            appModules.container.removeAllViews();
            appModules.container.addView(adView);
        }
    }
}
