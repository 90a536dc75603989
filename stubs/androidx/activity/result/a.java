package androidx.activity.result;

import android.content.Intent;

/** Stand-in for an activity result under a renamed API: d() is the result code, a() the data. */
public final class a {
    private final int resultCode;
    private final Intent data;

    public a(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int d() {
        return resultCode;
    }

    public Intent a() {
        return data;
    }
}
