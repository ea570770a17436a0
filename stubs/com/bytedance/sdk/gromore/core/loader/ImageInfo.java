/* Stand-in for the ad SDK's image info of a native ad. */
package com.bytedance.sdk.gromore.core.loader;

public interface ImageInfo {
    String getUrl();
}
