/*
 * Stand-in for the ad SDK's playable web view: no web engine here, a plain view that keeps the
 * material meta and the show/hide/mute/stop/destroy state it is given.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.playable.PlayableHelper;

import org.json.JSONObject;

public class PlayableFeedWebView extends FrameLayout {
    public final PlayableHelper helper;
    public JSONObject materialMeta;
    public InteractElementListener easyPlayableListener;
    public boolean shown;
    public boolean muted;
    public boolean stopped;
    public boolean destroyed;

    public PlayableFeedWebView(PlayableHelper helper, ViewGroup container) {
        super(container.getContext());
        this.helper = helper;
    }

    public void setMaterialMeta(JSONObject meta) { materialMeta = meta; }

    public void setEasyPlayableListener(InteractElementListener listener) { easyPlayableListener = listener; }

    public void onShow() { shown = true; }

    public void onHide() { shown = false; }

    public void setMute(boolean mute) { muted = mute; }

    public void onStop() { stopped = true; }

    public void destroy() { destroyed = true; }
}
