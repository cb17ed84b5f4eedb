/*
 * A data-binding mapper for a module with no data-bound layouts of its own. Its name and id tables
 * are empty, so getLayoutId gives 0 and both getDataBinder overloads return null. Its working part
 * is collectDependencies, which lists the mappers of twelve other modules. The static tables live
 * in nested holder classes and are filled in static initializers.
 */
package com.daltavia.core.uikit.qrcode;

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
   * Maps layout tag strings to layout ids. Nothing is put into it here, so getLayoutId finds no
   * entry and returns 0.
   */
  public static class QrLayoutNameMap {
    public static final HashMap<String, Integer> layoutIdsByName;

    static {
      layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }

  /**
   * The only name entry is id 0 mapped to "_all", so convertBrIdToString returns null for every
   * other id.
   */
  public static class QrBrIdNames {
    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(0, "_all");
    }
  }

  /**
   * Keyed by layout id. It is left empty, and SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder never passes its positive-value check.
   */
  public static final SparseIntArray layoutIdsByBrId;

  static {
    layoutIdsByBrId = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of twelve fresh mapper instances, in the order shown.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's, and it falls through to return
    // null.
    int localizedLayoutId = layoutIdsByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag and gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = QrLayoutNameMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = QrBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, so an empty or null array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
