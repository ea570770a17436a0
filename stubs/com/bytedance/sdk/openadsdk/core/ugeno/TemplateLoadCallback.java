/* Stand-in for the ad SDK's template-download callback. */
package com.bytedance.sdk.openadsdk.core.ugeno;

public interface TemplateLoadCallback {
    void onLoaded(String content);
}
