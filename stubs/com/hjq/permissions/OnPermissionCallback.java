package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions' callback: onGranted with the granted ones, onDenied (by default nothing) with the denied ones. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
