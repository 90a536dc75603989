package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the analytics SDK's set-up: no reporting here, so nothing is set up. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Both do nothing, whereas the SDK sets itself up.
     */
    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
