/* Stand-in for the ad SDK's express render config and its builder. */
package com.bytedance.sdk.openadsdk.core.ugeno.express;

import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressEventHandler;

import org.json.JSONObject;

public class ExpressConfig {
    public JSONObject extraInfo;
    public JSONObject template;
    public ExpressEventHandler eventHandler;
    public int width;
    public int height;
    public JSONObject globalConfig;
    public JSONObject rawData;

    public static class Builder {
        private final ExpressConfig config = new ExpressConfig();

        public Builder setExtraInfo(JSONObject extraInfo) { config.extraInfo = extraInfo; return this; }

        public Builder setTemplate(JSONObject template) { config.template = template; return this; }

        public Builder setEventHandler(ExpressEventHandler handler) { config.eventHandler = handler; return this; }

        public Builder setWidth(int width) { config.width = width; return this; }

        public Builder setHeight(int height) { config.height = height; return this; }

        public Builder setGlobalConfig(JSONObject globalConfig) { config.globalConfig = globalConfig; return this; }

        public Builder setRawData(JSONObject rawData) { config.rawData = rawData; return this; }

        public ExpressConfig build() { return config; }
    }
}
