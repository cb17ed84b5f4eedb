/*
 * Serves as the data-binding mapper for a module that binds no layouts itself. Its job is to hand
 * the framework the four mappers it depends on. Its own tables are empty apart from the name for
 * id 0, so both getDataBinder overloads return null, getLayoutId returns 0 and convertBrIdToString
 * returns null for any id but 0.
 */
package com.daltavia.feature.auth.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * With no entries, get returns 0 for every layout id, so neither overload ever reaches its tag
   * check while the map stays empty.
   */
  public static final SparseIntArray layoutIndexMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers below, created anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    DataBinderMapper mapper;
    mapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.log.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.network.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.DataBinderMapperImpl();
    result.add(mapper);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexMap.get(layoutId);

    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for null or empty arrays before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also ends up as 0.
    Integer tmpVal = CommonLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids not stored, which is all but 0.
    String tmpVal = CommonBrNames.brNames.get(localId);
    return tmpVal;
  }

  public static class CommonBrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static class CommonLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
