/* Stand-in for the mediation SDK's load error (code and message). */
package com.bytedance.msdk.api;

public class AdError {
    /** The code the stand-in loader answers with when it has no ad. */
    public static final int NO_AD = 20001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
