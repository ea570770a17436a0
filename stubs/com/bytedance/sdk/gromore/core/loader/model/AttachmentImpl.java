/* Stand-in for the ad SDK's attachment over a mediation AdAttachmentData. */
package com.bytedance.sdk.gromore.core.loader.model;

import com.bytedance.msdk.api.AdAttachmentData;
import com.bytedance.sdk.gromore.core.loader.AdAttachment;

public class AttachmentImpl implements AdAttachment {
    private final AdAttachmentData data;

    public AttachmentImpl(AdAttachmentData data) {
        this.data = data;
    }

    @Override
    public String getName() {
        return data.name;
    }
}
