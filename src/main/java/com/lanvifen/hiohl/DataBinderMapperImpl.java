package com.lanvifen.hiohl;

public class DataBinderMapperImpl extends androidx.databinding.c {

  static {
    new android.util.SparseIntArray(0);
  }

  @Override
  public java.util.List<androidx.databinding.c> a() {
    java.util.ArrayList<androidx.databinding.c> result = new java.util.ArrayList<androidx.databinding.c>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
