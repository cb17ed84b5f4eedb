/*
 * Maps this module's data-binding layouts to their binding classes and lists the mappers of
 * dependency modules. getDataBinder turns a layout resource id into a local code through
 * layoutCodes. It then checks the root view's tag string before building the matching binding.
 * getLayoutId does the reverse lookup, from tag to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString resolves binding ids through InnerBrLookup, which holds the single id 0.
 */
package com.cydanix.member.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.api.databinding.FragmentFacilitateRelationBindingImpl;
import com.cydanix.member.api.databinding.FragmentMemberMineBindingImpl;
import com.cydanix.member.api.databinding.FragmentMemberMineTtBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this module does not own.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(LayoutIds.fragment_facilitate_relation, 1);
    layoutCodes.put(LayoutIds.fragment_member_mine, 2);
    layoutCodes.put(LayoutIds.fragment_member_mine_tt, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // One mapper per dependency module, 32 in all, which matches the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.dress_up_mall.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.member.member_wallet.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.member.edit.DataBinderMapperImpl());
    result.add(new com.cydanix.member.icard.DataBinderMapperImpl());
    result.add(new com.cydanix.member.info.DataBinderMapperImpl());
    result.add(new com.cydanix.member.setting.DataBinderMapperImpl());
    result.add(new com.cydanix.member.shitu.DataBinderMapperImpl());
    result.add(new com.cydanix.member.visitors.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.api.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.effect.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.view.panel.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0 and falls through to the final return of null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this module owns, a missing tag throws instead of returning null, because the
      // binding cannot be chosen without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other non-null tag on this layout id
          // throws IllegalArgumentException naming the received value.
          if ("layout/fragment_facilitate_relation_0".equals(tag)) {
            return new FragmentFacilitateRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facilitate_relation is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_member_mine_0".equals(tag)) {
            return new FragmentMemberMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_mine is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_member_mine_tt_0".equals(tag)) {
            return new FragmentMemberMineTtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_mine_tt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutCodes, since each of the three known codes either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below can be indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag on a known layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check comes before unboxing, so an unknown tag returns 0 instead of failing on a
    // null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the one registered key.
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
     * Inverse of the tag checks in getDataBinder: each accepted tag string maps back to the layout
     * id whose local code accepts it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_facilitate_relation_0", LayoutIds.fragment_facilitate_relation);
      sKeys.put("layout/fragment_member_mine_0", LayoutIds.fragment_member_mine);
      sKeys.put("layout/fragment_member_mine_tt_0", LayoutIds.fragment_member_mine_tt);
    }
  }
}
