/*
 * Serves as the data-binding mapper for a module that binds no layouts of its own and names only
 * the catch-all binding id. collectDependencies gives the framework a fresh list of other modules'
 * mappers, which is how their layouts can be reached through this one. Both getDataBinder
 * overloads look up layoutIndexMap, which is empty, so they reach the final return null.
 * getLayoutId and convertBrIdToString read the nested static tables.
 */
package com.daltavia.core.wss;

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
   * Nothing is put into this map here, so while it stays empty SparseIntArray.get returns its
   * default of 0 for every layout id and the tag checks below are skipped.
   */
  public static final SparseIntArray layoutIndexMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and new mapper instances; the capacity of 10 matches the ten
    // mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    DataBinderMapper mapper;
    mapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.core.log.loglib.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.apm.core.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.log.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.network.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.storage.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.bean.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.sdk.analysis.DataBinderMapperImpl();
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
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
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
    // HashMap.get gives null for an unknown tag, and that null becomes 0, the same result as a
    // null tag.
    Integer tmpVal = WssLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id that was not put in brNames, which here is every id
    // but 0.
    String tmpVal = WssBrNames.brNames.get(localId);
    return tmpVal;
  }

  public static class WssBrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so it is the only id convertBrIdToString turns into a name.
      brNames.put(0, "_all");
    }
  }

  public static class WssLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
