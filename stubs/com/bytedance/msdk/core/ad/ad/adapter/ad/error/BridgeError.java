/* Stand-in for the ad SDK, which is not part of this project: a load error, read from the network's error bridge. */
package com.bytedance.msdk.core.ad.ad.adapter.ad.error;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeError {

    /** Where an error bridge's values hold the code and the message. */
    public static final int KEY_CODE = 50011;
    public static final int KEY_MESSAGE = 50012;

    private int code = -1;
    private String message = "unknown error";

    public BridgeError(Bridge bridge) {
        ValueSet values = bridge != null ? bridge.values() : null;
        if (values != null) {
            Integer code = values.objectValue(KEY_CODE, Integer.class);
            if (code != null) {
                this.code = code;
            }
            String message = values.objectValue(KEY_MESSAGE, String.class);
            if (message != null) {
                this.message = message;
            }
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
