/* Stand-in for the ad SDK's image info of an ad without an image. */
package com.bytedance.sdk.gromore.core.loader.model;

import com.bytedance.sdk.gromore.core.loader.ImageInfo;

public class EmptyImageInfo implements ImageInfo {
    @Override
    public String getUrl() {
        return null;
    }
}
