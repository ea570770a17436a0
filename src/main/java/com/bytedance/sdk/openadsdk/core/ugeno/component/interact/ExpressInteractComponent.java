/*
 * Renders an interactive template material into a container and controls when the rendered view
 * becomes visible. renderView finds the template by key and version, from the cache or by loading
 * it. prepareRender then builds a RenderTask and posts it to the container, and the task's
 * ExpressView listeners write containerView and expressView back through the static accessors. If
 * the container has no size when the post runs, renderPending defers the task until onAttached
 * posts it again. Showing needs both a finished render and an onShow call; showContainer checks
 * both, so whichever comes second makes the view visible.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.playable.PlayableHelper;
import com.bytedance.sdk.openadsdk.core.render.InteractUtils;
import com.bytedance.sdk.openadsdk.core.render.RenderContext;
import com.bytedance.sdk.openadsdk.core.ugeno.TemplateLoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoTemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView;
import com.bytedance.sdk.openadsdk.playable.api.event.listener.PlayableListener;
import com.bytedance.sdk.openadsdk.thread.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 互动模板（模板素材）。
 */
public class ExpressInteractComponent extends BaseInteractComponent {


    /**
     * Created from the render context for each component. It is handed to renderContent after a
     * successful render and bound to the material on attach when playables are enabled.
     */
    public final PlayableHelper playableHelper;

    public ExpressView expressView;

    public View containerView;
    /**
     * Set by onShow and cleared by onHide. A render that finishes before onShow stays hidden
     * because showContainer checks this flag.
     */
    public boolean rendered = false;
    /**
     * Read by RenderTask through isRenderInline when it builds the template's extra info. The
     * renderInline argument of renderView is what reaches RenderTask.inline.
     */
    public boolean renderInline = false;
    

    public ExpressInteractComponent(RenderContext renderContext, boolean renderInline, InteractMaterial material, final RenderCallback callback) {
        super(renderContext, material, callback);
        this.playableHelper = new PlayableHelper(renderContext);
        this.renderInline = renderInline;
    }

    /**
     * These static accessors let RenderTask and its listener classes read and write this
     * component's fields; the setters return the value they store.
     */
    public static ExpressView getExpressView(ExpressInteractComponent component) {
        return component.expressView;
    }

    public static PlayableHelper getPlayableHelper(ExpressInteractComponent component) {
        return component.playableHelper;
    }

    public static View getContainerView(ExpressInteractComponent component) {
        return component.containerView;
    }

    public static boolean isRenderInline(ExpressInteractComponent component) {
        return component.renderInline;
    }

    public static View setContainerView(ExpressInteractComponent component, View containerView) {
        component.containerView = containerView;
        return containerView;
    }

    public static ExpressView setExpressView(ExpressInteractComponent component, ExpressView expressView) {
        component.expressView = expressView;
        return expressView;
    }

    public static void showView(ExpressInteractComponent component) {
        component.showContainer();
    }

    public boolean isPlayableValid() {
        return InteractUtils.isUgenoTemplate(material);
    }

    @Override
    public boolean isSizeValid(int inputWidth, int inputHeight) {
        // Size limits come from the material's template config rather than being fixed here.
        return InteractUtils.getUgenoConfig(material).isSizeValid(inputWidth, inputHeight);
    }

    @Override
    public void renderView(final ViewGroup container, final View view, final boolean renderInline) {

        // Without a container nothing can render, so the callback gets a failure with error_code
        // 100 and no start is reported.
        if (container == null) {
            Map<String, Object> data = new HashMap<>();
            data.put("render_type", getRenderType());
            data.put("error_code", 100);
            callback.onRenderResult(false, data);
            return;
        }

        // Key and version together select the template. A cached copy is used only when non-null
        // and non-empty; otherwise it is loaded asynchronously and parsed before rendering, and
        // content that fails to parse or prepare gives a failed result with error_code 101.
        String ugenoKey = InteractUtils.getUgenoConfig(material).getTemplateKey();
        String ugenoVer = InteractUtils.getUgenoConfig(material).getTemplateVersion();

        JSONObject ugenoContent = UgenoTemplateLoader.getCachedTemplate(ugenoKey,ugenoVer);

        if(ugenoContent!=null && ugenoContent.length()>0){
            prepareRender(ugenoContent, container, view, renderInline);
        }else{
            UgenoTemplateLoader.loadTemplate(ugenoKey,ugenoVer, new TemplateLoadCallback() {
                @Override
                public void onLoaded(String content) {
                    try {
                        JSONObject contentJson = new JSONObject(content);
                        prepareRender(contentJson, container, view, renderInline);
                    } catch (Throwable e) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("render_type", getRenderType());
                        data.put("error_code", 101);
                        // A null exception message is stored as the text "null".
                        data.put("error_msg", String.valueOf(e.getMessage()));
                        callback.onRenderResult(false, data);
                    }
                }
            });
        }
    }

    @Override
    public int getRenderType() {
        // Render type 1 tags template rendering in result maps and in onRenderStart; the playable
        // component reports 0.
        return 1;
    }

    public void setPlayableListener(PlayableListener listener) {
        playableHelper.setPlayableListener(listener);
    }

    /**
     * The container reference is cleared before the ExpressView is destroyed; the expressView
     * field still refers to the destroyed view.
     */
    public void releaseExpressView() {
        this.containerView = null;
        if (expressView != null) {
            expressView.destroy();
        }
    }

    @Override
    public InteractComponentListener getListener() {
        return listener;
    }
    /**
     * Lifecycle hooks from the host. Mute and stop do nothing for template rendering.
     */
    public final InteractComponentListener listener = new InteractComponentListener() {
        @Override
        public void onShow() {
            // 显示
            rendered = true;
            // If the render has already finished, this reveals the view now; otherwise
            // RenderResultListener reveals it later through showView.
            showContainer();
        }

        @Override
        public void onHide() {
            // 隐藏
            rendered = false;
            // The view is hidden but not detached, so a later onShow can make the same view
            // visible again.
            if(containerView != null) {
                containerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAttached() {
            // Resumes a render that prepareRender skipped because the container had no size.
            // Clearing the flag first means a second attach does not post the task twice.
            if(renderPending) {
                renderPending = false;
                ThreadHelper.post(renderTask);
            }
            // While playables are enabled, the helper is bound to the material on each attach,
            // after any pending render has been posted.
            if (InteractUtils.isPlayableEnabled()) {

                if (getPlayableHelper(ExpressInteractComponent.this) != null) {
                    getPlayableHelper(ExpressInteractComponent.this).bindMaterial(material);
                }
            }
        }

        @Override
        public void onMuteChanged(boolean audioMute) {

        }

        @Override
        public void onStop() {

        }
    };

    private void showContainer() {
        if (containerView != null && rendered) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    private void prepareRender(final JSONObject content, final ViewGroup container, final View view, final boolean renderInline) {
        // The task is stored on the component so that onAttached can repost this same task if this
        // attempt is deferred.
        renderTask = new RenderTask(this, container, content, view, renderInline);
        // Posting runs the size check on the UI thread after work already queued, which gives the
        // container a chance to be laid out first.
        container.post(new Runnable() {
            @Override
            public void run() {
                int height = container.getHeight();
                int width = container.getWidth();
                // 容器尚未布局时标记待渲染，由 onAttached 补发
                if (height <= 0 && width <= 0) {
                    renderPending = true;
                    return;
                }
                renderTask.run();
            }
        });
    }
}
