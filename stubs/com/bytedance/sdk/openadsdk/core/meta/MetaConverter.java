/* Stand-in for the ad SDK's material-meta conversion: the raw ad data plus the template key. */
package com.bytedance.sdk.openadsdk.core.meta;

import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaConverter {
    public static JSONObject toMaterialMeta(InteractMaterial material) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("raw", material.rawData);
            meta.put("template_key", material.templateKey);
        } catch (JSONException ignore) {
        }
        return meta;
    }
}
