/*
 * Adapts a loaded NativeAd and the NativeAdLoader that produced it to the NativeAdData interface.
 * Single-value queries and controls such as image, icon, type flags, video stop, mute and destroy
 * go to the ad. The image list, preview images and attachments are read from the loader, with each
 * non-null element wrapped in ImageInfoImpl or AttachmentImpl. Every method tolerates a null ad or
 * loader: image getters fall back to EmptyImageInfo, flags to false, list getters to an empty
 * list, and void calls do nothing.
 */
package com.bytedance.sdk.gromore.core.loader.nativead;

import com.bytedance.msdk.api.AdAttachmentData;
import com.bytedance.msdk.api.AdImage;
import com.bytedance.msdk.api.ad.nativead.NativeAdInteractionListener;
import com.bytedance.msdk.api.ad.nativead.model.NativeAd;
import com.bytedance.msdk.core.loader.NativeAdLoader;
import com.bytedance.sdk.gromore.core.loader.AdAttachment;
import com.bytedance.sdk.gromore.core.loader.ImageInfo;
import com.bytedance.sdk.gromore.core.loader.model.AttachmentImpl;
import com.bytedance.sdk.gromore.core.loader.model.EmptyImageInfo;
import com.bytedance.sdk.gromore.core.loader.model.ImageInfoImpl;
import com.bytedance.sdk.gromore.core.loader.model.InteractionListener;
import com.bytedance.sdk.gromore.core.loader.model.NativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a loaded native ad and its loader as {@link NativeAdData}.
 */
public class MsdkNativeAdWrapper implements NativeAdData {
    /**
     * May be null; every method that uses it checks it first.
     */
    public NativeAd nativeAd;
    /**
     * Source of the list-valued data; when null, those getters return empty lists.
     */
    public NativeAdLoader adLoader;

    public MsdkNativeAdWrapper(NativeAdLoader adLoader, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.adLoader = adLoader;
    }

    @Override
    public ImageInfo getImage() {
        // Only a missing ad gives EmptyImageInfo; a present ad's image is passed to ImageInfoImpl
        // without its own null check here.
        if (nativeAd != null) {
            return new ImageInfoImpl(nativeAd.getImage());
        } else {
            return new EmptyImageInfo();
        }
    }

    @Override
    public List<ImageInfo>  getImageList() {
        // A fresh list is built on every call, and null entries from the loader are skipped, so
        // three images with one null give a list of two.
        List<ImageInfo> list = new ArrayList<>();
        if (adLoader != null) {
            List<AdImage> images = adLoader.getImageList();
            if (images != null) {
                for (AdImage img : images) {
                    if (img != null) {
                        list.add(new ImageInfoImpl(img));
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<ImageInfo> getPreviewImages() {
        // Same pattern as the image list, reading the loader's preview images instead.
        List<ImageInfo> list = new ArrayList<>();
        if (adLoader != null) {
            List<AdImage> images = adLoader.getPreviewImages();
            if (images != null) {
                for (AdImage img : images) {
                    if (img != null) {
                        list.add(new ImageInfoImpl(img));
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<AdAttachment> getAttachments() {
        // Attachments follow the same rule: a new list each call, null entries dropped, empty when
        // the loader or its list is null.
        List<AdAttachment> list = new ArrayList<>();
        if (adLoader != null) {
            List<AdAttachmentData> attachments = adLoader.getAttachments();
            if (attachments != null) {
                for (AdAttachmentData attachment : attachments) {
                    if (attachment != null) {
                        list.add(new AttachmentImpl(attachment));
                    }
                }
            }
        }
        return list;
    }

    @Override
    public boolean isVideoAd() {
        if (nativeAd != null) {
            return nativeAd.isVideoAd();
        }
        return false;
    }

    @Override
    public void destroy() {
        // Only the ad is released here; the loader is left untouched.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public ImageInfo getIcon() {
        if (nativeAd != null) {
            return new ImageInfoImpl(nativeAd.getIcon());
        } else {
            return new EmptyImageInfo();
        }
    }

    @Override
    public boolean isAppAd() {
        if (nativeAd != null) {
            return nativeAd.isAppAd();
        }
        return false;
    }

    @Override
    public boolean isExpressAd() {
        if (nativeAd != null) {
            return nativeAd.isExpressAd();
        }
        return false;
    }

    @Override
    public void stopVideo() {
        if (nativeAd != null) {
            nativeAd.stopVideo();
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (nativeAd != null) {
            nativeAd.setMute(isMute);
        }
    }

    @Override
    public void setInteractionListener(final InteractionListener listener) {
        // With no ad the listener is never registered, so it will receive no calls.
        if (nativeAd != null) {
            // Forwards the ad's callback to the given listener
            nativeAd.setInteractionListener(new NativeAdInteractionListener() {
                @Override
                public void onInteraction() {
                    // A null listener is accepted, and later interactions are then ignored.
                    if (listener != null) {
                        listener.onInteraction();
                    }
                }
            });
        }
    }
}
