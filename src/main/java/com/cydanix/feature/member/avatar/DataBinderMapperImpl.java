/*
 * Data binding mapper for this module that declares no layouts of its own: getDataBinder returns
 * null, getLayoutId returns 0 for every tag, and convertBrIdToString knows only id 0.
 * collectDependencies returns mappers from twenty other modules for the data binding runtime to
 * use alongside this one.
 */
package com.cydanix.feature.member.avatar;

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
  // Layout ids bound by this module; none are declared here.
  public static final SparseIntArray LAYOUT_BINDING_TYPES = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Twenty mappers are added below, matching the initial capacity, so the list never needs to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.widget.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processing.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processor.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so with the empty table the condition is
    // false for every layoutId and null is returned.
    if (LAYOUT_BINDING_TYPES.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw NullPointerException; with the
    // empty map every non-null tag also yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key: localId 0 gives "_all", and any other id,
    // such as 5, gives null.
    String tmpVal = DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and length checks come first, so short-circuit evaluation reads views[0] only from
    // a non-empty array and an empty one cannot throw ArrayIndexOutOfBoundsException.
    if (views != null && views.length != 0 && LAYOUT_BINDING_TYPES.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps binding ids to names; its single entry, 0 to "_all", fills the capacity of 1.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Left empty, so getLayoutId finds no tag in it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
