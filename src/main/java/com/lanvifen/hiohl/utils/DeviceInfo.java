/*
 * Static getters that read their values fresh on every call, with nothing cached. Build fields are
 * returned as they are, the Android ID comes from Settings.Secure, and the CPU name and
 * frequencies are parsed from text files. When a read fails, the result falls back to UNKNOWN or
 * to Build.HARDWARE.
 */
package com.lanvifen.hiohl.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Facts about the device from Build, Settings, /proc and /sys; what the device does not tell reads UNKNOWN. */
public final class DeviceInfo {
    static final String UNKNOWN = "未知";
    /**
     * Non-final and package-visible, so code in this package can point the frequency reads at
     * another directory. The path must end with '/', because file names are appended to it
     * directly.
     */
    static String cpuFreqDir = "/sys/devices/system/cpu/cpu0/cpufreq/";

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? UNKNOWN : id;
    }

    /** The "Hardware" (or else "model name") line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCpuName() {
        String name = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(":", 2);
                // A "Hardware" line always wins, even over an earlier model name. "model name" is
                // taken only while nothing has been found yet, so the lines model name: A and
                // model name: B with no Hardware line give A.
                if (parts.length == 2 && (parts[0].trim().equals("Hardware") || name == null && parts[0].trim().equals("model name"))) {
                    name = parts[1].trim();
                }
            }
        } catch (IOException e) {
            // no /proc/cpuinfo here
        }
        return name != null ? name : Build.HARDWARE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : UNKNOWN;
    }

    public static String getCurrentCpuFreq() {
        return readFreq("scaling_cur_freq");
    }

    public static String getMaxCpuFreq() {
        return readFreq("cpuinfo_max_freq");
    }

    public static String getMinCpuFreq() {
        return readFreq("cpuinfo_min_freq");
    }

    /** A cpufreq file holds kHz; shown in MHz. */
    private static String readFreq(String file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(cpuFreqDir + file))) {
            // Only the first line is read, and the division truncates: 1804800 kHz becomes 1804
            // MHz. An empty file gives a null line; that case, a non-numeric line and a missing
            // file all return UNKNOWN.
            return Long.parseLong(reader.readLine().trim()) / 1000 + " MHz";
        } catch (IOException | NumberFormatException | NullPointerException e) {
            return UNKNOWN;
        }
    }
}
