/*
 * Sends ad statistics through a Bridge. Each method packs its arguments into a new ValueSetBuilder
 * payload and calls the bridge once, with call ID 153101 or 153102 and Void as the result type.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.ListItem;

import java.util.List;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class AdStatsBridge {

    public final Bridge bridge;

    public AdStatsBridge(Bridge bridge) {
        // A null argument is replaced by ValueSetBuilder.EMPTY_BRIDGE; a non-null bridge is kept
        // as given.
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendEvent(int dataType, String dataContent) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, dataType);
        payload.putString(1, dataContent);
        bridge.call(153101, payload.build(), Void.class);
    }

    public void sendEvents(List<ListItem> eventList) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, eventList);
        bridge.call(153102, payload.build(), Void.class);
    }
}
