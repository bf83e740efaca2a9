/* Stand-in for the ad SDK, which is not part of this project: the SDK's call interface between its parts. */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int eventId, ValueSet valueSet, Class<T> clazz);

    ValueSet values();
}
