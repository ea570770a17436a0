/*
 * Forwards click and shake information through a Bridge. Each method wraps its model objects in a
 * new payload, with a ClickInfo always at slot 0 when one is passed. It then makes one bridge call
 * with its own ID from 114102 to 114105 and discards any result.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.ClickInfo;
import com.bytedance.sdk.openadsdk.shared.ad.model.ShakeInfo;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class ClickBridge {

    public final Bridge bridge;

    public ClickBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendClickInfo(ClickInfo clickInfo) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, clickInfo);
        // Builds the same one-slot payload as sendClick; only the call ID differs, 114104 instead
        // of 114102.
        bridge.call(114104, payload.build(), Void.class);
    }

    public void sendClick(ClickInfo clickInfo) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, clickInfo);
        bridge.call(114102, payload.build(), Void.class);
    }

    public void sendShake(ShakeInfo shakeInfo) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, shakeInfo);
        bridge.call(114103, payload.build(), Void.class);
    }

    public void sendClickAndShake(ClickInfo clickInfo, ShakeInfo shakeInfo) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        // For the combined call, the click goes in slot 0 and the shake in slot 1, within a
        // capacity of 2.
        payload.putObject(0, clickInfo);
        payload.putObject(1, shakeInfo);
        bridge.call(114105, payload.build(), Void.class);
    }
}
