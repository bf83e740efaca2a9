/* Stand-in for the ad SDK, which is not part of this project: values passed with a bridge call, under int keys. */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    /**
     * The value under the key, or null when there is none or it is not of that type.
     */
    <T> T objectValue(int key, Class<T> type);
}
