/* Stand-in for the mediation SDK's ad attachment (a named value). */
package com.bytedance.msdk.api;

public class AdAttachmentData {
    public final String name;
    public final String value;

    public AdAttachmentData(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
