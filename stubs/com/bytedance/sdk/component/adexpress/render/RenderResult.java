/* Stand-in for the ad SDK's render result: the rendered size. */
package com.bytedance.sdk.component.adexpress.render;

public class RenderResult {
    public final int width;
    public final int height;

    public RenderResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
