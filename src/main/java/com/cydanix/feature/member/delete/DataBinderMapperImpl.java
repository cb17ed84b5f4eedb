/*
 * Maps data-binding layouts and BR ids for this module, whose own tables are empty.
 * collectDependencies gives the runtime fifteen other mappers to consult. Both getDataBinder
 * overloads check a view tag only when requiredTagIds marks a layout, then return null.
 * getLayoutId resolves tags through the empty LayoutIds map.
 */
package com.cydanix.feature.member.delete;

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
   * Maps a layout id to a required-tag flag. It is never filled, so every get returns
   * SparseIntArray's default of 0.
   */
  public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call. Its capacity of 15 matches the fifteen mappers added
    // below, in this order.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(15);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new cn.com.elradex.login.captcha.DataBinderMapperImpl());
    arrayList.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    arrayList.add(new com.cydanix.member.common.DataBinderMapperImpl());
    arrayList.add(new com.cydanix.widget.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.base.network.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.common.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.member.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    arrayList.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns "_all" for id 0. SparseArray.get gives null for any other id.
    String tmpVal = BrIdNames.names.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // A layoutId that is absent reads as 0, so the tag check runs only for a positive entry. With
    // the table empty, every call goes straight to return null.
    int localizedLayoutId = requiredTagIds.get(layoutId);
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
    // A null tag returns 0 before the map is read. A tag absent from LayoutIds also yields 0
    // rather than null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Null or empty views returns null before views[0] is read. Otherwise only the first view's
    // tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = requiredTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
