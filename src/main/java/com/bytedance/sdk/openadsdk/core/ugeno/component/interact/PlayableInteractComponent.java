/*
 * Renders a playable material in a web view placed in the container and passes host lifecycle
 * events on to it. renderView reports the start, creates the PlayableFeedWebView and links it to
 * the PlayableHelper and the element listener. After a 200 ms delay it hands the web view to
 * renderContent. The listener relays show, hide, mute and stop to the web view once it exists. On
 * attach it posts any pending render task and binds the material to the helper.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.meta.MetaConverter;
import com.bytedance.sdk.openadsdk.core.playable.PlayableHelper;
import com.bytedance.sdk.openadsdk.core.render.InteractUtils;
import com.bytedance.sdk.openadsdk.core.render.RenderContext;
import com.bytedance.sdk.openadsdk.playable.api.event.listener.PlayableListener;
import com.bytedance.sdk.openadsdk.thread.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 互动组件（可玩素材）。
 */
public class PlayableInteractComponent extends BaseInteractComponent {

    public final PlayableHelper playableHelper;

    /**
     * This is null until renderView runs, and each web-view hook checks for null, so events that
     * arrive before rendering are ignored.
     */
    public PlayableFeedWebView webView;
   

    public PlayableInteractComponent(RenderContext renderContext, InteractMaterial material, final RenderCallback callback) {
        super(renderContext, material, callback);
        this.playableHelper = new PlayableHelper(renderContext);
    }

    public static PlayableHelper getPlayableHelper(PlayableInteractComponent component) {
        return component.playableHelper;
    }

    public static PlayableFeedWebView getWebView(PlayableInteractComponent component) {
        return component.webView;
    }

    public boolean isPlayableValid() {
        return InteractUtils.isPlayable(material);
    }

    @Override
    public boolean isSizeValid(int inputWidth, int inputHeight) {
        // No size limit applies here; any input size is accepted.
        return true;
    }

    @Override
    public void renderView(final ViewGroup container, final View view, final boolean renderInline) {

        // A missing container fails at once with error_code 100, before onRenderStart, so no start
        // is reported for it.
        if(container == null){
            Map<String,Object> data = new HashMap<>();
            data.put("render_type", getRenderType());
            data.put("error_code", 100);
            callback.onRenderResult(false, data);
            return;
        }

        // The start is reported here synchronously, whereas the template component reports it only
        // when its RenderTask runs.
        callback.onRenderStart(getRenderType());

        webView = new PlayableFeedWebView(playableHelper, container);
        // The helper and the web view refer to each other: the view is built from the helper, and
        // the helper is then given the view.
        playableHelper.setWebView(webView);
        webView.setMaterialMeta(MetaConverter.toMaterialMeta(material));
        webView.setEasyPlayableListener(elementListener);
        // renderContent runs 200 ms later on the container's queue. clickConverted is false and no
        // root widget or helper is passed, since only the template path supplies them.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderContent(container, view, webView , renderInline,false,null,null);
            }
        }, 200);

    }

    @Override
    public int getRenderType() {
        // Render type 0 tags playable rendering in result maps and in onRenderStart.
        return 0;
    }

    public void setPlayableListener(PlayableListener listener) {
        playableHelper.setPlayableListener(listener);
    }

    /**
     * The field keeps its reference after destroy.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public InteractComponentListener getListener() {
        return listener;
    }
    public final InteractComponentListener listener = new InteractComponentListener() {
        @Override
        public void onShow() {
            if (getWebView(PlayableInteractComponent.this) != null) {
                getWebView(PlayableInteractComponent.this).onShow();
            }
        }

        @Override
        public void onHide() {
            if (getWebView(PlayableInteractComponent.this) != null) {
                getWebView(PlayableInteractComponent.this).onHide();
            }
        }

        @Override
        public void onAttached() {
            if(renderPending) {
                renderPending = false;
                ThreadHelper.post(renderTask);
            }
            if (InteractUtils.isPlayableEnabled()) {

                if (getPlayableHelper(PlayableInteractComponent.this) != null) {
                    getPlayableHelper(PlayableInteractComponent.this).bindMaterial(material);
                }
            }
        }

        @Override
        public void onMuteChanged(boolean audioMute) {
            if (getWebView(PlayableInteractComponent.this) != null) {
                getWebView(PlayableInteractComponent.this).setMute(audioMute);
            }
        }

        @Override
        public void onStop() {
            if (getWebView(PlayableInteractComponent.this) != null) {
                getWebView(PlayableInteractComponent.this).onStop();
            }
        }
    };

}
