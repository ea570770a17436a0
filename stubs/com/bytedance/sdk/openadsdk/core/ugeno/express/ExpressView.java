/*
 * Stand-in for the ad SDK's template renderer (no template engine here). render() builds a plain
 * view for the template it is given: a vertical list with one text line per node ("Name#id"),
 * sized to the config; a template without main_template fails with code 102. A tap on the
 * rendered view is reported to the element listener; remove() reports to the remove listener.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.InteractResponse;
import com.bytedance.sdk.component.adexpress.render.ElementInteractListener;
import com.bytedance.sdk.component.adexpress.render.RenderListener;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.OnRemoveListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressView extends FrameLayout {
    public static final int EVENT_CLICK = 2;

    public final InteractMaterial material;
    public final ExpressConfig config;
    public final ViewGroup container;
    public ElementInteractListener elementInteractListener;
    public OnRemoveListener onRemoveListener;
    private LinearLayout rootWidget;

    public ExpressView(Context context, InteractMaterial material, ExpressConfig config, ViewGroup container) {
        super(context);
        this.material = material;
        this.config = config;
        this.container = container;
    }

    public void setElementInteractListener(ElementInteractListener listener) { elementInteractListener = listener; }

    public void setOnRemoveListener(OnRemoveListener listener) { onRemoveListener = listener; }

    public View getRootWidget() { return rootWidget; }

    public void render(RenderListener listener) {
        final JSONObject main = config.template == null ? null : config.template.optJSONObject("main_template");
        if (main == null) {
            listener.onRenderFail(102, "template has no main_template");
            return;
        }
        rootWidget = new LinearLayout(getContext());
        rootWidget.setOrientation(LinearLayout.VERTICAL);
        addNodes(main);
        rootWidget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (elementInteractListener != null) {
                    elementInteractListener.onElementInteract(v, EVENT_CLICK, new InteractResponse(main.optString("id")));
                }
            }
        });
        addView(rootWidget, new LayoutParams(config.width, config.height));
        listener.onRenderSuccess(this, new RenderResult(config.width, config.height));
    }

    private void addNodes(JSONObject node) {
        TextView line = new TextView(getContext());
        line.setText(node.optString("name") + "#" + node.optString("id"));
        rootWidget.addView(line);
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child != null) {
                addNodes(child);
            }
        }
    }

    /** What the SDK does when the user removes the ad (e.g. its close button). */
    public void remove() {
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }

    public void destroy() {
        removeAllViews();
        rootWidget = null;
    }
}
