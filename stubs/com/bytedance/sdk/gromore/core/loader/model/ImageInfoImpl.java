/* Stand-in for the ad SDK's image info over a mediation AdImage. */
package com.bytedance.sdk.gromore.core.loader.model;

import com.bytedance.msdk.api.AdImage;
import com.bytedance.sdk.gromore.core.loader.ImageInfo;

public class ImageInfoImpl implements ImageInfo {
    private final AdImage image;

    public ImageInfoImpl(AdImage image) {
        this.image = image;
    }

    @Override
    public String getUrl() {
        return image == null ? null : image.url;
    }
}
