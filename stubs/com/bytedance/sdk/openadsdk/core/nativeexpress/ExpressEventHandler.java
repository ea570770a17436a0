/* Stand-in for the ad SDK's express event handler (a type handed on only). */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressEventHandler {
}
