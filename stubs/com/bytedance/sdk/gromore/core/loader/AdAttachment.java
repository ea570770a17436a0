/* Stand-in for the ad SDK's attachment of a native ad. */
package com.bytedance.sdk.gromore.core.loader;

public interface AdAttachment {
    String getName();
}
