/*
 * Maps data-binding layout tags and binding-variable ids to binding objects for this module. It
 * also lists eight dependency mappers that the data binding runtime consults alongside it. Both
 * lookup tables here are empty, so getLayoutId yields 0 for every tag and getDataBinder returns
 * null for every layout. Only variable id 0 has a name.
 */
package com.daltavia.mvvm;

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
   * Maps a layout id to the number of tags it requires; it is empty, so get returns its default 0
   * for any id.
   */
  public static final SparseIntArray tagRequirements;
  static {
    tagRequirements = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly eight mappers are added below, matching this initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tag_size = tagRequirements.get(layoutId);
    // With the empty table tag_size is always 0, so this returns null before the tag check is
    // reached.
    if (tag_size <= 0) {
      return null;
    }
    if ((view.getTag()) == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag missing from layoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Null or empty arrays return null here, before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int tag_size = tagRequirements.get(layoutId);
    if (tag_size <= 0) {
      return null;
    }
    if ((view[0].getTag()) == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent ids, so only id 0 yields a name, "_all".
    String tmpVal = BrIds.brNames.get(localId);
    return tmpVal;
  }

  public static class BrIds {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
