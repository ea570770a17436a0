/* Stand-in for the ad SDK's native-ad data interface. */
package com.bytedance.sdk.gromore.core.loader.model;

import com.bytedance.sdk.gromore.core.loader.AdAttachment;
import com.bytedance.sdk.gromore.core.loader.ImageInfo;

import java.util.List;

public interface NativeAdData {
    ImageInfo getImage();

    List<ImageInfo> getImageList();

    List<ImageInfo> getPreviewImages();

    List<AdAttachment> getAttachments();

    boolean isVideoAd();

    void destroy();

    ImageInfo getIcon();

    boolean isAppAd();

    boolean isExpressAd();

    void stopVideo();

    void setMute(boolean mute);

    void setInteractionListener(InteractionListener listener);
}
