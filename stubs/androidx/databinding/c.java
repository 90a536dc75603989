package androidx.databinding;

import java.util.List;

/** Stand-in for the data-binding mapper base under a renamed API: a() lists the mappers it collects. */
public abstract class c {
    public abstract List<c> a();
}
