/* Stand-in for the mediation SDK's load request (ad type and code id). */
package com.bytedance.msdk.api.request;

public class AdRequest {
    public final int adType;
    public final String codeId;

    public AdRequest(int adType, String codeId) {
        this.adType = adType;
        this.codeId = codeId;
    }
}
