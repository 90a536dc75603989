package h.d.a;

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
 * Stand-in for a runtime-permission library. Grants come from the platform: held permissions are
 * reported at once, the others are asked for through a headless fragment.
 */
public final class k_2 {
    private final FragmentActivity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    private k_2(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public static k_2 q(Fragment fragment) {
        return new k_2(fragment.requireActivity());
    }

    public static k_2 p(Activity activity) {
        return new k_2(activity);
    }

    public static void i(boolean debug) {
    }

    public k_2 g(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void h(e_2 callback) {
        if (d(activity, permissions.toArray(new String[0]))) {
            callback.b(permissions, true);
            return;
        }
        Request request = new Request();
        request.permissions = permissions.toArray(new String[0]);
        request.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    /** Whether every permission is held. */
    public static boolean d(Context context, String... names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page, where the user grants the permissions by hand. */
    public static void o(Fragment fragment, String... names) {
        j(fragment.requireActivity(), Arrays.asList(names));
    }

    public static void j(Activity activity, List<String> names) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Asks the platform once and reports the answer. */
    public static final class Request extends Fragment {
        String[] permissions;
        e_2 callback;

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
                callback.b(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.a(denied, never);
            }
        }
    }
}
