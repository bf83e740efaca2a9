/* Stand-in for the ad SDK, which is not part of this project: whether extra query parameters are appended to the SDK's URLs. */
package com.bytedance.sdk.component.utils;

public class ParamSwitch {

    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
