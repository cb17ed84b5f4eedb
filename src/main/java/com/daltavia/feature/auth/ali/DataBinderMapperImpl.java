/*
 * Acts as the data-binding mapper for a module with no bound layouts of its own, handing the
 * framework its six dependency mappers so their layouts can be found. Its layout tables are empty
 * and its binding-name table holds only id 0. So getDataBinder returns null, getLayoutId returns
 * 0, and convertBrIdToString returns a name only for id 0.
 */
package com.daltavia.feature.auth.ali;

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
   * Empty here, so get returns 0 for every id and the tag checks in both getDataBinder overloads
   * are skipped.
   */
  public static final SparseIntArray layoutIndexMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six slots for the six mappers added below; each call creates new instances in a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    DataBinderMapper mapper;
    mapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.log.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.network.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.feature.auth.common.DataBinderMapperImpl();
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
    // Guards the views[0] read below against null or empty input.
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
    // A null from the empty map becomes 0, matching the result for a null tag.
    Integer tmpVal = AliLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for every id except 0.
    String tmpVal = AliBrNames.brNames.get(localId);
    return tmpVal;
  }

  public static class AliBrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only id with a name.
      brNames.put(0, "_all");
    }
  }

  public static class AliLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
