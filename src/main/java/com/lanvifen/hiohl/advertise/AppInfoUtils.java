/*
 * Reads the app's own identity from the package manager.
 */
package com.lanvifen.hiohl.advertise;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own version name and package name. */
public final class AppInfoUtils {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
