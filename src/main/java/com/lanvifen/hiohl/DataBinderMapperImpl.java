/*
 * Data binding mapper that maps no layouts of its own; collectDependencies hands lookups to the
 * base adapters mapper and one library mapper.
 */
package com.lanvifen.hiohl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  static {
    new android.util.SparseIntArray(0);
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
