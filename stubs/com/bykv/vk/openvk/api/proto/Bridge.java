/* Stand-in for the ad SDK's bridge: one call taking a code and a value set, answering a value of the given type. */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> type);
}
