/*
 * Reports a status and data, or a list of template items, through a Bridge, one call per method.
 * The arguments go into numbered payload slots, and the bridge is called with 172101 or 172102 and
 * Void as the result type.
 */
package com.bytedance.sdk.openadsdk.bridge.call;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.shared.ad.model.TemplateItem;

import java.util.List;

import bridgekit.api.proto.values.builder.impl.ValueSetBuilder;

public class CacheBridge {

    public final Bridge bridge;

    public CacheBridge(Bridge bridge) {
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void sendEvent(int cacheStatus, String cacheData) {
        ValueSetBuilder payload = ValueSetBuilder.create(2);
        payload.putInt(0, cacheStatus);
        payload.putString(1, cacheData);
        // The int sits in slot 0 and the string in slot 1, matching the capacity of 2 passed to
        // create.
        bridge.call(172101, payload.build(), Void.class);
    }

    public void sendEvents(List<TemplateItem> cacheItems) {
        ValueSetBuilder payload = ValueSetBuilder.create(1);
        payload.putObject(0, cacheItems);
        bridge.call(172102, payload.build(), Void.class);
    }
}
