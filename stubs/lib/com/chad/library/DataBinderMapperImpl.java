// Stands in for the data-binding mapper that the build generates for the BRVAH library
// (com.chad.library), which has no binding layouts of its own: it only merges in the mapper of
// the data-binding base adapters.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
