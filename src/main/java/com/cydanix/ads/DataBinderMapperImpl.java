/*
 * Maps layout ids and binding-variable ids to data binding objects for this module, and lists the
 * mappers of the modules it depends on. Static nested holders back the lookups: tagRequiredIds
 * gates the two getDataBinder methods, LayoutIdMap backs getLayoutId, and BrIdNames backs
 * convertBrIdToString. Neither tagRequiredIds nor layoutIdByName gets any entries here, so every
 * layout id yields null and every tag yields 0. Binding for real layouts must therefore come from
 * the mappers that collectDependencies returns.
 */
package com.cydanix.ads;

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
   * Holds the layout ids whose root view must carry a tag. SparseIntArray.get returns 0 for an
   * absent key, so while this table is empty every lookup fails the > 0 test.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For an unlisted id, say 42, get gives 0 and the else branch returns null. A listed id only
    // has its tag checked and still returns null.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] read below, so a null or empty array returns null before any tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which callers read as no layout.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for ids never put into the table, so only id 0 maps to a name
    // here.
    return BrIdNames.brIdToName.get(brId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the 22 mappers added below, so the list never has to grow.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(22);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.cydanix.animation.DataBinderMapperImpl());
    mappers.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    mappers.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    mappers.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    mappers.add(new com.cydanix.utils.DataBinderMapperImpl());
    mappers.add(new com.cydanix.widget.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.log.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.network.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.push.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.member.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    mappers.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    mappers.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return mappers;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(1);

    static {
      brIdToName.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
  }
}
