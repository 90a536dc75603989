package androidx.activity.result;

/** Stand-in for the activity result callback under a renamed name. */
public interface b<O> extends ActivityResultCallback<O> {
}
