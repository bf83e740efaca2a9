/* Stand-in for the ad SDK, which is not part of this project: its constants. */
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
