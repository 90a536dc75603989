package androidx.activity.result.f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.a;
import androidx.activity.result.contract.ActivityResultContract;

/** Stand-in for the start-an-activity-for-its-result contract under a renamed API. */
public final class c extends ActivityResultContract<Intent, a> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public a parseResult(int resultCode, Intent intent) {
        return new a(resultCode, intent);
    }
}
