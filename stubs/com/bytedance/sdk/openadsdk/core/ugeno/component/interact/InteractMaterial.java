/* Stand-in for the ad SDK's interactive material: template key and version, raw ad data, playable flag. */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import org.json.JSONObject;

public class InteractMaterial {
    public final String templateKey;
    public final String templateVersion;
    public final JSONObject rawData;
    public final boolean playable;

    public InteractMaterial(String templateKey, String templateVersion, JSONObject rawData, boolean playable) {
        this.templateKey = templateKey;
        this.templateVersion = templateVersion;
        this.rawData = rawData;
        this.playable = playable;
    }

    public JSONObject getRawData() {
        return rawData;
    }
}
