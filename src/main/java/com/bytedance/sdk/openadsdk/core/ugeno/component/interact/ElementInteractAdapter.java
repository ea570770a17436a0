/*
 * Forwards element interactions from an ExpressView to the element listener of the task's
 * component, passing the view, event and response through unchanged.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;

import com.bytedance.sdk.component.adexpress.InteractResponse;
import com.bytedance.sdk.component.adexpress.render.ElementInteractListener;

public class ElementInteractAdapter implements ElementInteractListener {
    public final RenderTask renderTask;

    public ElementInteractAdapter(RenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void onElementInteract(View view, int event, InteractResponse response) {
        renderTask.component.elementListener.onElementInteract(view, event, response);
    }

    @Override
    public void onElementInteractWithIndex(View view, int event, InteractResponse response, int viewTag) {
        // The viewTag argument is not passed on, so indexed and plain interactions reach the
        // listener the same way.
        renderTask.component.elementListener.onElementInteract(view, event, response);
    }
}
