/* Stand-in for the ad SDK's value set: values in numbered slots, as a bridge call carries them. */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int size();

    int intValue(int slot);

    String stringValue(int slot);

    <T> T objectValue(int slot, Class<T> type);
}
