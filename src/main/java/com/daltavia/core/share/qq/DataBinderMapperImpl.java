/*
 * Supplies a data-binding mapper with no bound layouts of its own, so its use lies in
 * collectDependencies, which lists eight other mappers to be consulted alongside it. Lookups here
 * resolve nothing. The layout tables start empty, so getLayoutId yields 0. Both getDataBinder
 * overloads return null unless a layout ID was registered and its view lacks a tag, which throws.
 */
package com.daltavia.core.share.qq;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final android.util.SparseIntArray bindingIds = new android.util.SparseIntArray(0);

  public static class BrIdNames {
    public static final android.util.SparseArray<java.lang.String> brIdNameMap = new android.util.SparseArray<java.lang.String>(1);
    static {
      brIdNameMap.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final java.util.HashMap<java.lang.String, java.lang.Integer> layoutIdMap = new java.util.HashMap<java.lang.String, java.lang.Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below; a new list of fresh instances is built on
    // every call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 has a name, "_all"; SparseArray.get returns null for any other ID.
    String id = BrIdNames.brIdNameMap.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      } return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup; an unknown tag also gives 0 through the null
    // check on the boxed value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, so length 0 never causes an index
    // error.
    if(view == null || view.length ==0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      } return null;
  }
}
