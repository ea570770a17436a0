/*
 * Subclasses decide whether a size can be rendered, do the rendering, and name their render type
 * and listener. renderContent then does the shared last step: placing content and reporting
 * success through callback. The three constructor fields are fixed, while elementListener,
 * renderPending and renderTask are public and set later.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.core.playable.PlayableHelper;
import com.bytedance.sdk.openadsdk.core.render.RenderContext;

import java.util.HashMap;
import java.util.Map;

/**
 * An interactive ad component: renders its material into a container and reports the result to
 * the callback. A render that must wait for the container's layout keeps its task in renderTask
 * and sets renderPending; the component's listener runs it on attach.
 */
public abstract class BaseInteractComponent {
    public final RenderContext renderContext;
    public final InteractMaterial material;
    public final RenderCallback callback;
    /** Set by the SDK: hears element taps and render failures. */
    public InteractElementListener elementListener;
    public boolean renderPending;
    public Runnable renderTask;

    public BaseInteractComponent(RenderContext renderContext, InteractMaterial material, RenderCallback callback) {
        this.renderContext = renderContext;
        this.material = material;
        this.callback = callback;
    }

    public abstract boolean isSizeValid(int inputWidth, int inputHeight);

    public abstract void renderView(ViewGroup container, View view, boolean renderInline);

    public abstract int getRenderType();

    public abstract InteractComponentListener getListener();

    /**
     * Puts the rendered content into the container, beside what it holds when inline, in place of
     * it otherwise, and reports success with the render type and whether the click was converted.
     */
    public void renderContent(ViewGroup container, View view, View content, boolean inline, boolean clickConverted,
                              View rootWidget, PlayableHelper playableHelper) {
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // still attached, so content is first detached from wherever it is.
        ViewParent parent = content.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(content);
        }
        if (!inline) {
            container.removeAllViews();
        }
        container.addView(content);
        Map<String, Object> data = new HashMap<>();
        // getRenderType is asked here, so each subclass's own type goes into the success report.
        data.put("render_type", getRenderType());
        data.put("click_converted", clickConverted);
        // Only success is reported here; this method never passes false.
        callback.onRenderResult(true, data);
    }
}
