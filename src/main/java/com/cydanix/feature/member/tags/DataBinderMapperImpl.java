/*
 * Connects this module to the data binding runtime by mapping layout ids and tag strings to
 * binding objects, naming binding ids, and listing the mappers of the modules it depends on. As
 * built here, the layout and tag tables start empty, so both getDataBinder overloads return null
 * after their tag check. Only the binding-name table has an entry, at index 0.
 */
package com.cydanix.feature.member.tags;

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
  public static class LayoutLookup {
    /**
     * Maps a layout tag string to its layout id. It is created empty with capacity 0, so
     * getLayoutId returns 0 for every tag unless entries are put in.
     */
    public static final HashMap<String, Integer> layoutIdsByName= new HashMap<>(0);
  }

  public static class BrLookup {
    public static final SparseArray<String> brNames= new SparseArray<>(1);
    static {
        // Entry 0 names the catch-all binding id. convertBrIdToString finds no name for any other
        // id.
        brNames.put(0, "_all");
    }
  }

  /**
   * Lists layout ids whose root view must carry a tag. It is empty here, and SparseIntArray.get
   * returns 0 for absent keys, so neither tag check below can throw unless ids are added.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    // No layout of this module is bound by this mapper, so the result is null even when the tag
    // check passes.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // This guard comes before the view[0] access below, so a null or empty array gives null
    // instead of an index or null-pointer error.
    if (view == null || view.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. Any later views in the array are not looked at.
    if (tagRequiredIds.get(layoutId) > 0 && view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. The capacity 15 equals the number of mappers added below,
    // including the androidx base adapters mapper.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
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
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutLookup.layoutIdsByName.get(tag);
    // Unboxing a missing entry would throw, so an absent tag becomes 0, the same value returned
    // for null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so every id except 0 gives null.
    String tmpVal = BrLookup.brNames.get(localId);
    return tmpVal;
  }
}
