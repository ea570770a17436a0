/*
 * Receives the ExpressView render outcome for one RenderTask. On success it stores the produced
 * view as the container view, hidden, and passes it to renderContent together with the root widget
 * and the helper. It then asks the component to show the view. On failure it tells the element
 * listener and reports a failed result with the engine's error code and message.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.render.RenderListener;
import com.bytedance.sdk.component.adexpress.render.RenderResult;

import java.util.HashMap;

public class RenderResultListener implements RenderListener {

    public final RenderTask renderTask;

    public RenderResultListener(RenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void onRenderSuccess(View view, RenderResult result) {
        // A null view ends the callback without reporting any result.
        if(view == null){
            return;
        }
        ExpressInteractComponent.setContainerView(renderTask.component, view);
        ExpressInteractComponent.getContainerView(renderTask.component).setVisibility(View.GONE);
        // This becomes true only when the produced view is a ViewGroup whose first child exists
        // and is GONE; any other shape leaves it false.
        boolean clickConverted = false;
        if(ExpressInteractComponent.getContainerView(renderTask.component) instanceof ViewGroup){
            if(((ViewGroup) ExpressInteractComponent.getContainerView(renderTask.component)).getChildCount() > 0){
                View clickView = ((ViewGroup) ExpressInteractComponent.getContainerView(renderTask.component)).getChildAt(0);
                if(clickView!=null && clickView.getVisibility()== View.GONE){
                    clickConverted = true;
                }

            }
        }
        renderTask.component.renderContent(
                renderTask.container,
                renderTask.view,
                ExpressInteractComponent.getContainerView(renderTask.component),
                renderTask.inline,
                clickConverted,
                ExpressInteractComponent.getExpressView(renderTask.component).getRootWidget(),
                ExpressInteractComponent.getPlayableHelper(renderTask.component)
        );
        // The view becomes visible only if onShow has already run; otherwise it stays hidden until
        // onShow arrives.
        ExpressInteractComponent.showView(renderTask.component);

    }

    @Override
    public void onRenderFail(int errorCode, String errorMsg) {
        renderTask.component.elementListener.onRenderFailed(renderTask.container);
        HashMap<String, Object> data = new HashMap<>();
        data.put("error_code", errorCode);
        data.put("error_msg", errorMsg);
        data.put("render_type", renderTask.component.getRenderType());
        renderTask.component.callback.onRenderResult(false, data);
    }
}
