/* Stand-in for the ad SDK's playable helper: keeps the web view, listener and bound material it is given. */
package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.render.RenderContext;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.PlayableFeedWebView;
import com.bytedance.sdk.openadsdk.playable.api.event.listener.PlayableListener;

public class PlayableHelper {
    public final RenderContext renderContext;
    public PlayableFeedWebView webView;
    public PlayableListener playableListener;
    public InteractMaterial material;

    public PlayableHelper(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    public void setWebView(PlayableFeedWebView webView) { this.webView = webView; }

    public void setPlayableListener(PlayableListener listener) { this.playableListener = listener; }

    public void bindMaterial(InteractMaterial material) { this.material = material; }
}
