package com.lzy.okgo.cache;

/** Stand-in for OkGo's cache modes. */
public enum CacheMode {
    /**
     * OkGo has further modes.
     */
    DEFAULT
}
