/*
 * Merges data binding mappers: collectDependencies returns two mappers, the base adapters one and
 * the one from com.chad.library, so MergedDataBinderMapper can look up bindings declared in those
 * libraries.
 */
package com.chat.yixianglian;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper{
  public static final SparseIntArray emptySparseArray = new SparseIntArray(0);

  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList<>(2);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.chad.library.DataBinderMapperImpl());
    return list;
  }
}
