package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the XXPermissions runtime-permission library. Grants come from the platform: held
 * permissions are reported at once, the others are asked for through a headless fragment.
 */
public final class XXPermissions {
    private final FragmentActivity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.activity = (FragmentActivity) context;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * The flag is ignored, while XXPermissions keeps it for its debug-mode checks.
     */
    public static void setDebugMode(boolean debug) {
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
            return;
        }
        Request request = new Request();
        request.permissions = permissions.toArray(new String[0]);
        request.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    /** Whether every permission is held. */
    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page, where the user grants the permissions by hand. */
    public static void startPermissionActivity(Fragment fragment, String... names) {
        startPermissionActivity(fragment.requireActivity(), Arrays.asList(names));
    }

    public static void startPermissionActivity(Activity activity, List<String> names) {
        // The names are ignored and the app details page always opens, whereas XXPermissions picks
        // a settings page to suit the permissions.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Asks the platform once and reports the answer. */
    public static final class Request extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int n = 0; n < names.length; n++) {
                if (results[n] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[n]);
                } else {
                    denied.add(names[n]);
                    never |= !shouldShowRequestPermissionRationale(names[n]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
