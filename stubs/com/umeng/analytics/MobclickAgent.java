package com.umeng.analytics;

/** Stand-in for the analytics SDK's page statistics: no reporting here. */
public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * Ignored here; the SDK keeps the mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
