package com.chad.library;

import java.util.Collections;
import java.util.List;

/** Stand-in for a library's generated data-binding mapper; the library has no bound layouts, so it collects none. */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
