/*
 * Stand-in for the ad SDK's material checks: a material with a template key is a Ugeno template,
 * playable as flagged; a template accepts any positive size. Playable support is a switch.
 */
package com.bytedance.sdk.openadsdk.core.render;

import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial;

public class InteractUtils {
    public static boolean playableEnabled = true;

    public static boolean isPlayable(InteractMaterial material) {
        return material != null && material.playable;
    }

    public static boolean isUgenoTemplate(InteractMaterial material) {
        return material != null && material.templateKey != null;
    }

    public static boolean isPlayableEnabled() {
        return playableEnabled;
    }

    public static UgenoConfig getUgenoConfig(InteractMaterial material) {
        return new UgenoConfig(material);
    }

    public static class UgenoConfig {
        private final InteractMaterial material;

        UgenoConfig(InteractMaterial material) {
            this.material = material;
        }

        public boolean isSizeValid(int width, int height) {
            return width > 0 && height > 0;
        }

        public String getTemplateKey() {
            return material.templateKey;
        }

        public String getTemplateVersion() {
            return material.templateVersion;
        }
    }
}
