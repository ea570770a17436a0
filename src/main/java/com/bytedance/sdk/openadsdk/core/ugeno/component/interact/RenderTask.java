/*
 * Builds and starts the ExpressView render for one template in the container, and carries the
 * inputs that the adapter and listener classes read back. run assembles an ExpressConfig from the
 * material, the template JSON and the container's current size. It stores the new ExpressView on
 * the component, attaches its interaction and remove listeners, reports the start, and renders
 * with a RenderResultListener.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.ContextHolder;
import com.bytedance.sdk.openadsdk.core.GlobalSettings;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressEventHandler;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoTemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView;

import org.json.JSONObject;

public class RenderTask implements Runnable {

    public final ViewGroup container;
    public final JSONObject content;
    public final View view;
    public final boolean inline;
    public final ExpressInteractComponent component;

    public RenderTask(ExpressInteractComponent component, ViewGroup container, JSONObject content, View view, boolean inline) {
        this.component = component;
        this.container = container;
        this.content = content;
        this.view = view;
        this.inline = inline;
    }

    @Override
    public void run() {

        // Without a material nothing is built and no callback fires, neither start nor result.
        if (component.material == null) {
            return;
        }

        ExpressConfig.Builder configBuilder = new ExpressConfig.Builder();
        configBuilder.setExtraInfo(UgenoTemplateLoader.buildExtraInfo(component.material, container, ExpressInteractComponent.isRenderInline(component)));
        configBuilder.setTemplate(content);
        configBuilder.setEventHandler(new ExpressEventHandler());
        // Size is read when the task runs, not when it was created, so a task reposted by
        // onAttached uses the laid-out dimensions.
        int height = container.getHeight();
        int width = container.getWidth();
        configBuilder.setHeight(height);
        configBuilder.setWidth(width);
        configBuilder.setGlobalConfig(GlobalSettings.getInstance().getConfig());
        configBuilder.setRawData(component.material.getRawData());
        ExpressConfig config = configBuilder.build();
        // The view must be stored before render is called, because RenderResultListener reads its
        // root widget through the component.
        ExpressInteractComponent.setExpressView(component, new ExpressView(ContextHolder.getContext(), component.material, config, container));

        ExpressInteractComponent.getExpressView(component).setElementInteractListener(new ElementInteractAdapter(this));
        ExpressInteractComponent.getExpressView(component).setOnRemoveListener(new RemoveViewListener(this));

        component.callback.onRenderStart(component.getRenderType());

        ExpressInteractComponent.getExpressView(component).render(new RenderResultListener(this));
    }
}
