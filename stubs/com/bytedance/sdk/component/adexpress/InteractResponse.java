/* Stand-in for the ad SDK's element-interaction response: the id of the element touched. */
package com.bytedance.sdk.component.adexpress;

public class InteractResponse {
    public final String elementId;

    public InteractResponse(String elementId) {
        this.elementId = elementId;
    }
}
