/*
 * Sends events through a Bridge. sendEvent packs an int type and a string into slots 0 and 1 for
 * call 164101. sendEvents puts a whole PageItem list into slot 0 for call 164102.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.PageItem;

import java.util.List;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class DownloadBridge {

    public final Bridge bridge;

    public DownloadBridge(Bridge bridge) {
        // A null argument falls back to ValueSetBuilder.EMPTY_BRIDGE.
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendEvent(int dataType, String dataContent) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, dataType);
        payload.putString(1, dataContent);
        bridge.call(164101, payload.build(), Void.class);
    }

    public void sendEvents(List<PageItem> eventList) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, eventList);
        bridge.call(164102, payload.build(), Void.class);
    }
}
