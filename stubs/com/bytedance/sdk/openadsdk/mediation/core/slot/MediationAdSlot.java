/* Stand-in for the ad SDK's ad slot: code id and slot config as given. */
package com.bytedance.sdk.openadsdk.mediation.core.slot;

public class MediationAdSlot {
    private final String codeId;
    private final MediationSlotConfig slotConfig;

    public MediationAdSlot(String codeId, MediationSlotConfig slotConfig) {
        this.codeId = codeId;
        this.slotConfig = slotConfig;
    }

    public String getCodeId() {
        return codeId;
    }

    public MediationSlotConfig getSlotConfig() {
        return slotConfig;
    }
}
