package com.chat.yixianglian;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.xp0;

public class DataBinderMapperImpl extends xp0{
  public static final SparseIntArray emptySparseArray = new SparseIntArray(0);

  /**
   * Returns the two library mappers; the capacity of 2 matches the two adds below.
   */
  @Override
  public List a() {
    ArrayList list = new ArrayList<>(2);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.chad.library.DataBinderMapperImpl());
    return list;
  }
}
