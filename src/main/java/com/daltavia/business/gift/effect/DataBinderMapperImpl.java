/*
 * Implements the data-binding mapper for this module. It resolves layouts and binding-resource ids
 * to names, and it lists the mappers of other modules that the binding framework also consults.
 * The layout table and the layout-name map get no entries in this class, so both getDataBinder
 * overloads return null and getLayoutId returns 0. Only the binding-resource id 0 has a name.
 */
package com.daltavia.business.gift.effect;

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
   * Maps a layout resource id to a local index. SparseIntArray.get yields 0 for an absent key, and
   * the getDataBinder checks treat 0 as a layout this module does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class LayoutIdMap {

    /**
     * Maps a layout tag to its layout id for getLayoutId; a tag that is not in the map gives 0.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

  }

  public static class BrIdNames {

    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      // Id 0 is the catch-all binding id. convertBrIdToString returns null for every other id,
      // because SparseArray.get yields null for an absent key.
      brIdNames.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 matches the nineteen mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(19);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.core.log.loglib.DataBinderMapperImpl());
    mappers.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    mappers.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    mappers.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.log.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.media.processing.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.media.processor.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.network.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    mappers.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.member.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    mappers.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // No entries are added to the table in this class, so the lookup returns 0, the tag check is
    // skipped and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive index means this module owns the layout, and then the root view must carry a tag
    // or a RuntimeException is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout with several roots, only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    // Unboxing a null Integer would throw, so an absent tag is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }
}
