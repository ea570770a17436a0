/*
 * Requests native ads for a mediation slot's code id and reports them as list items through a
 * stats bridge callback. The constructor creates a NativeAdLoader and stores the callback only for
 * a non-null slot. load() sends one AdRequest, and its listener wraps each returned NativeAd in an
 * MsdkListItem together with the shared loader and the slot's native config, then passes the whole
 * list in a single sendEvents call. A null list goes through the failure path, which forwards the
 * error code and message via sendEvent.
 */
package com.bytedance.sdk.gromore.core.loader.nativead;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.ad.nativead.model.NativeAd;
import com.bytedance.msdk.api.ad.nativead.model.NativeAdLoadListener;
import com.bytedance.msdk.api.request.AdRequest;
import com.bytedance.msdk.core.loader.NativeAdLoader;
import com.bytedance.sdk.gromore.core.loader.NativeLoader;
import com.bytedance.sdk.openadsdk.bridge.call.AdStatsBridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.ListItem;
import com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config.NativeAdConfig;
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationSlotConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads native ads and hands them to the callback as list items.
 */
public class MsdkNativeLoader implements NativeLoader {

    public MediationAdSlot adSlot;
    public NativeAdLoader nativeAdLoader;
    public AdStatsBridge loadCallback;

    public MsdkNativeLoader(Context context, MediationAdSlot adSlot, AdStatsBridge adLoadCallback) {
        this.adSlot = adSlot;
        // Loader and callback exist only alongside a slot, which is why load() checks the slot
        // before using them.
        if (adSlot != null) {
            nativeAdLoader = new NativeAdLoader(context);
            this.loadCallback = adLoadCallback;
        }
    }

    @Override
    public void load() {
        // A loader made with a null slot has no loader or callback, so it has nothing to load.
        if (adSlot == null) {
            return;
        }
        AdRequest adRequest = new AdRequest(5, this.adSlot.getCodeId());
        nativeAdLoader.loadAd(adRequest, new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<NativeAd> list) {
                if (list == null) {
                    // A null list is reported through the failure handler with a fixed code, so
                    // the callback gets sendEvent instead of a list.
                    onAdLoadFailed(new AdError(80001 , "list is null"));
                    return;
                }
                if (loadCallback == null) {
                    return;
                }
                // The config stays null when the slot has no slot config; it is read once per
                // result and shared by every item built from that result.
                NativeAdConfig nativeConfig = null;
                if (adSlot != null) {
                    MediationSlotConfig slotConfig = adSlot.getSlotConfig();
                    if (slotConfig != null) {
                        nativeConfig = slotConfig.getNativeConfig();
                    }
                }
                List<ListItem> adList = new LinkedList<>();
                for (NativeAd nativeAd : list) {
                    adList.add(new MsdkListItem(nativeAdLoader, nativeAd, nativeConfig));
                }
                loadCallback.sendEvents(adList);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // A null error carries nothing to forward, so no event is sent.
                if (adError == null) {
                    return;
                }
                if (loadCallback == null) {
                    return;
                }
                loadCallback.sendEvent(adError.code, adError.message);
            }
        });
    }
}
