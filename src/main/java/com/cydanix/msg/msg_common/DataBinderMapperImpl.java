/*
 * Supplies this module's data-binding lookups, whose own tables are empty or nearly so, and names
 * the mappers of the other modules in collectDependencies so the library can consult those as
 * well. getDataBinder only enforces the tag rule from tagRequiredIds and yields null. getLayoutId
 * resolves a tag through LayoutIdMap, and convertBrIdToString reads BrIdNames.
 */
package com.cydanix.msg.msg_common;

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
   * Layout ids whose root view must carry a tag. The array is empty, so get returns
   * SparseIntArray's default 0 for every id and neither getDataBinder throws.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // check if this layoutId is optimized
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    // No layout of this module maps to a binding class, so every layout id gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards views[0] below: a null or zero-length array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // check if this layoutId is optimized
    if(tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A tag absent from the empty map gives null, which becomes 0 here instead of failing when
    // unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all". Any other id returns null from SparseArray.get.
    return BrIdNames.names.get(localId);
  }

  public static class LayoutIdMap {
    public final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }

  public static class BrIdNames {
    public final static SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }
}
