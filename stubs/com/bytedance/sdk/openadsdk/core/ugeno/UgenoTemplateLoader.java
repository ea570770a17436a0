/*
 * Stand-in for the ad SDK's template loader. No template server can be reached here: the host
 * publishes template texts with publish(key, version, text); loadTemplate hands a published text
 * to the callback on the main looper and caches it parsed, and an unknown key never loads.
 */
package com.bytedance.sdk.openadsdk.core.ugeno;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UgenoTemplateLoader {
    private static final Map<String, String> published = new HashMap<>();
    private static final Map<String, JSONObject> cache = new HashMap<>();

    public static void publish(String key, String version, String text) {
        published.put(key + "@" + version, text);
    }

    public static JSONObject getCachedTemplate(String key, String version) {
        return cache.get(key + "@" + version);
    }

    public static void loadTemplate(final String key, final String version, final TemplateLoadCallback callback) {
        final String text = published.get(key + "@" + version);
        if (text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    cache.put(key + "@" + version, new JSONObject(text));
                } catch (JSONException ignore) {
                }
                callback.onLoaded(text);
            }
        });
    }

    public static JSONObject buildExtraInfo(InteractMaterial material, ViewGroup container, boolean inline) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("template_key", material.templateKey);
            extra.put("container_width", container.getWidth());
            extra.put("container_height", container.getHeight());
            extra.put("inline", inline);
        } catch (JSONException ignore) {
        }
        return extra;
    }
}
