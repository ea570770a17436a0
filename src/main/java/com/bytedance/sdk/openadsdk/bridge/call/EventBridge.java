/*
 * Passes events to a Bridge, one call per method, with no state beyond the final bridge field.
 * sendEvent carries an int type and a string in two slots under call 143101. sendEvents carries a
 * whole ItemData list as one object under call 143102.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.ItemData;

import java.util.List;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class EventBridge {

    public final Bridge bridge;

    public EventBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendEvent(int eventType, String eventData) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, eventType);
        payload.putString(1, eventData);
        bridge.call(143101, payload.build(), Void.class);
    }

    public void sendEvents(List<ItemData> eventList) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, eventList);
        bridge.call(143102, payload.build(), Void.class);
    }
}
