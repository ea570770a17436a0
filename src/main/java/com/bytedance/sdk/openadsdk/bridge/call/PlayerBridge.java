/*
 * Passes VideoConfig objects and player status through a Bridge with call IDs 124101 to 124104.
 * Each method builds a new payload sized to its argument count and calls the bridge once,
 * expecting Void, so no value comes back to the caller.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.VideoConfig;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class PlayerBridge {

    public final Bridge bridge;

    public PlayerBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendConfig(VideoConfig videoConfig) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, videoConfig);
        bridge.call(124103, payload.build(), Void.class);
    }

    public void sendStatus(int playerStatus, String playerMessage) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, playerStatus);
        payload.putString(1, playerMessage);
        bridge.call(124101, payload.build(), Void.class);
    }

    /**
     * Builds the same one-slot VideoConfig payload as sendConfig; only the call ID differs, 124102
     * rather than 124103.
     */
    public void sendPayload(VideoConfig videoConfig) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, videoConfig);
        bridge.call(124102, payload.build(), Void.class);
    }

    public void sendFinish() {
        // With no arguments, an empty payload of capacity 0 is still built and passed.
        ValueSetBuilder payload = ValueSetBuilder.create(0);
        bridge.call(124104, payload.build(), Void.class);
    }
}
