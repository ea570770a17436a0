/*
 * Stand-in for the mediation SDK's native-ad loader. No ad network can be reached here: a load
 * keeps the request and listener and answers "no ad" (AdError.NO_AD). The host may then deliver
 * ads it made itself through the kept listener. Image and attachment lists are held as given.
 */
package com.bytedance.msdk.core.loader;

import android.content.Context;

import com.bytedance.msdk.api.AdAttachmentData;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdImage;
import com.bytedance.msdk.api.ad.nativead.model.NativeAdLoadListener;
import com.bytedance.msdk.api.request.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    public final Context context;
    public AdRequest request;
    public NativeAdLoadListener listener;
    public List<AdImage> imageList = new ArrayList<>();
    public List<AdImage> previewImages = new ArrayList<>();
    public List<AdAttachmentData> attachments = new ArrayList<>();

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request, NativeAdLoadListener listener) {
        this.request = request;
        this.listener = listener;
        listener.onAdLoadFailed(new AdError(AdError.NO_AD, "no ad"));
    }

    public List<AdImage> getImageList() { return imageList; }

    public List<AdImage> getPreviewImages() { return previewImages; }

    public List<AdAttachmentData> getAttachments() { return attachments; }
}
