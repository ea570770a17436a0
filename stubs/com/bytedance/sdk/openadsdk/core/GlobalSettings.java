/* Stand-in for the ad SDK's global settings: one config object. */
package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

public class GlobalSettings {
    private static final GlobalSettings INSTANCE = new GlobalSettings();
    private final JSONObject config = new JSONObject();

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig() {
        return config;
    }
}
