/*
 * Forwards FeedItem objects and event messages through a Bridge. Each method builds its own
 * payload and makes a single call, with an ID from 132101 to 132104 and Void as the result type.
 * The class imposes no order on these calls.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.FeedItem;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class FeedBridge {

    public final Bridge bridge;

    public FeedBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendSummary(FeedItem summary) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, summary);
        bridge.call(132103, payload.build(), Void.class);
    }

    public void sendEvent(int eventType, String eventMessage) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, eventType);
        payload.putString(1, eventMessage);
        // Two slots: the event type at index 0 and the message at index 1.
        bridge.call(132101, payload.build(), Void.class);
    }

    public void sendMetrics(FeedItem metricsItem) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, metricsItem);
        bridge.call(132102, payload.build(), Void.class);
    }

    public void sendFinish() {
        // The payload is empty, with capacity 0, so the call ID alone identifies the request.
        ValueSetBuilder payload = ValueSetBuilder.create(0);
        bridge.call(132104, payload.build(), Void.class);
    }
}
