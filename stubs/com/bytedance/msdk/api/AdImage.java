/* Stand-in for the mediation SDK's ad image (url and size). */
package com.bytedance.msdk.api;

public class AdImage {
    public final String url;
    public final int width;
    public final int height;

    public AdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
