/* Stand-in for the ad SDK's native loader interface. */
package com.bytedance.sdk.gromore.core.loader;

public interface NativeLoader {
    void load();
}
