/*
 * Requests native ads for a mediation slot's code id and reports the outcome through a download
 * bridge callback. The constructor builds a NativeAdLoader and keeps the callback only when a slot
 * is given. load() then sends one AdRequest, and its listener turns each returned NativeAd into an
 * MsdkPageItem paired with the same loader and passes the whole list in one sendEvents call. A
 * null result list is routed into the failure path, which forwards the error's code and message
 * through sendEvent.
 */
package com.bytedance.sdk.gromore.core.loader.nativead;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.ad.nativead.model.NativeAd;
import com.bytedance.msdk.api.ad.nativead.model.NativeAdLoadListener;
import com.bytedance.msdk.api.request.AdRequest;
import com.bytedance.msdk.core.loader.NativeAdLoader;
import com.bytedance.msdk.util.log.Logger;
import com.bytedance.sdk.gromore.core.loader.NativeLoader;
import com.bytedance.sdk.openadsdk.bridge.call.DownloadBridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.PageItem;
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationAdSlot;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads native ads and hands them to the callback as page items.
 */
public class CsjNativeLoader implements NativeLoader {

    public MediationAdSlot adSlot;
    public NativeAdLoader nativeAdLoader;
    public DownloadBridge loadCallback;

    public CsjNativeLoader(Context context, MediationAdSlot adSlot, DownloadBridge adLoadCallback) {
        this.adSlot = adSlot;
        // The loader and callback are set only together with a non-null slot, so load() can rely
        // on both once it has checked the slot.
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
        Logger.log("TTMediationSDK", "-------CSJMV2NativeLoader.load()------");
        AdRequest adRequest = new AdRequest(5, this.adSlot.getCodeId());
        nativeAdLoader.loadAd(adRequest, new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull List<NativeAd> list) {
                Logger.log("TTMediationSDK", "-------CSJMV2NativeLoader onAdLoaded------");
                // A null list is reported as a load failure with a fixed code by reusing the
                // failure handler below, so the callback sees sendEvent rather than sendEvents.
                if (list == null) {
                    onAdLoadFailed(new AdError(80001 , "list is null"));
                    return;
                }
                // Without a callback the loaded ads are dropped, since nothing else holds them.
                if (loadCallback == null) {
                    return;
                }
                // An empty result still yields one sendEvents call, with an empty list.
                List<PageItem> adList = new LinkedList<>();
                for (NativeAd nativeAd : list) {
                    adList.add(new MsdkPageItem(nativeAdLoader, nativeAd));
                }
                loadCallback.sendEvents(adList);
            }

            @Override
            public void onAdLoadFailed(@NonNull AdError adError) {
                Logger.log("TTMediationSDK", "-------CSJMV2NativeLoader onAdLoadedFail------");
                // A null error has no code or message to forward, so nothing is reported.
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
