/*
 * Registers this module with Android data binding as a mapper that builds no bindings itself and
 * passes the work to other modules' mappers. collectDependencies hands the framework one new
 * mapper per module, 22 in all. The lookup tables below are shared static state. As shown they
 * start empty apart from BR id 0, so getDataBinder never builds a binding: it either returns null
 * or throws. getLayoutId returns 0 for any tag not entered into the layout map.
 */
package com.cydanix.member.shitu;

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
   * Maps a layout id to this module's internal index. SparseIntArray.get returns 0 for a missing
   * key, and the checks below treat 0 as a layout that is not this module's.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 22 matches the number of mappers added below. A fresh instance of
    // each mapper is created on every call.
    final ArrayList<DataBinderMapper> localMappers = new ArrayList<DataBinderMapper>(22);
    localMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.dress_up_mall.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.member.common.DataBinderMapperImpl());
    localMappers.add(new com.cydanix.utils.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.base.common.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.base.log.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.base.network.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.common.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.member.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    localMappers.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return localMappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout known to this module must have its root view tagged, so a null tag fails fast
      // with a RuntimeException. A tagged view still gets null back, because no binding is created
      // here.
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
    // Guards the read of views[0] below: a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when it is non-null, which avoids a NullPointerException. For
    // example, an unmapped tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and only id 0 is registered below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Created empty with capacity 0; nothing is put into it here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

}
