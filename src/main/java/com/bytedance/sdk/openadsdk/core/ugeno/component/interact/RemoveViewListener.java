/*
 * Handles an ExpressView remove request by hiding the component's container view and detaching it
 * from its parent, so the rendered template leaves the layout.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

public class RemoveViewListener implements OnRemoveListener {
    public final RenderTask renderTask;

    public RemoveViewListener(RenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void onRemove() {
        if (ExpressInteractComponent.getContainerView(renderTask.component) != null) {
            ExpressInteractComponent.getContainerView(renderTask.component).setVisibility(View.GONE);
        }
        // Any exception from the parent cast or from removeView is ignored; the view has already
        // been hidden above.
        try {
            if (ExpressInteractComponent.getContainerView(renderTask.component) != null && ExpressInteractComponent.getContainerView(renderTask.component).getParent() != null) {
                ((ViewGroup) ExpressInteractComponent.getContainerView(renderTask.component).getParent()).removeView(ExpressInteractComponent.getContainerView(renderTask.component));
            }
        } catch (Exception ignore) {
        }
    }
}
