/*
 * Resolves the one layout this module owns to its binding class and hands every other layout off
 * to a list of mappers from other modules. A layout is recognised by a string tag: getLayoutId
 * turns the tag into the shared layout id ConfessionSendData.receiver, layoutIdsByKey turns that
 * id into the local number 1, and getDataBinder builds FragmentMemberRecentVisitorsBindingImpl for
 * number 1. All state lives in three static tables that are filled once in static initialisers and
 * then only read.
 */
package com.cydanix.member.visitors;

import resources.ConfessionSendData;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.visitors.databinding.FragmentMemberRecentVisitorsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a local number starting at 1; SparseIntArray.get gives 0 for an unknown
   * key, so 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIdsByKey = new SparseIntArray(1);

  static {
    layoutIdsByKey.put(ConfessionSendData.receiver, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the 16 mappers added below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(16);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    mappers.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    mappers.add(new com.cydanix.member.common.DataBinderMapperImpl());
    mappers.add(new com.cydanix.widget.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.log.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    mappers.add(new com.daltavia.base.network.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.member.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    mappers.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    mappers.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the block and ends in the null return, which tells the
    // caller this mapper has no binding for the layout.
    int localizedLayoutId = layoutIdsByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag ending in _0 is accepted; a known layout id whose view carries any other
          // tag throws instead of returning null.
          if("layout/fragment_member_recent_visitors_0".equals(tag)) {
            return new FragmentMemberRecentVisitorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_recent_visitors is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload never builds a binding; for a known layout id it only checks that the first
    // view is tagged, and it always returns null.
    if(layoutIdsByKey.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A tag that is not in the table maps to 0, the same value a null tag gives.
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null from SparseArray.get.
    return BrIds.brNames.get(localId);
  }

  public static class LayoutIds {

    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(1);

    static {
      layoutIdByName.put("layout/fragment_member_recent_visitors_0", ConfessionSendData.receiver);
    }
  }

  public static class BrIds {

    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
