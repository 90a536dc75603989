package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stand-in for the view-binding library's debouncing click listener under its renamed API: a is the click. */
public abstract class b extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}
