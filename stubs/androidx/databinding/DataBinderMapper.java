package androidx.databinding;

import java.util.List;

/** Stand-in for the data-binding mapper base: collectDependencies() lists the mappers it collects. */
public abstract class DataBinderMapper {
    /**
     * Unlike androidx's class, there are no abstract getDataBinder or getLayoutId methods here.
     */
    public abstract List<DataBinderMapper> collectDependencies();
}
