/*
 * Maps data-binding IDs for a set of bound layouts that is empty: bindingIds and layoutIdMap start
 * with no entries, so lookups by layout ID or by tag fall through to 0 and no binding object is
 * built here. The only variable-name entry is ID 0, named "_all". collectDependencies hands back
 * one other mapper to consult.
 */
package com.daltavia.core.share.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ID to local layout number. It is empty as declared, and
   * SparseIntArray.get returns 0 for a missing key, which the binder methods read as a layout not
   * handled here.
   */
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
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdNames.brIdNameMap.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With no entries, localizedLayoutId is 0, the branch is skipped and the method returns null;
    // a positive value leads only to the tag check before null is returned.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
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
