/* Stand-in for the ad SDK's playable event listener (a type handed on only). */
package com.bytedance.sdk.openadsdk.playable.api.event.listener;

public interface PlayableListener {
}
