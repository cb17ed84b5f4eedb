/*
 * Maps layout ids and layout tags to binding classes for this module's one data-bound layout, and
 * returns fifteen mappers from other modules through collectDependencies. layoutIdMap turns a
 * layout resource id into a local case number. getDataBinder then checks the root view's tag
 * before it builds TtcardLayoutFragmentCreateBindingImpl. getLayoutId runs the reverse path, from
 * tag to layout id, through InnerLayoutIdLookup, and InnerBrLookup supplies the names for variable
 * ids.
 */
package com.cydanix.member.ttcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.ttcard.databinding.TtcardLayoutFragmentCreateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutRes2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case number for the fragment-create layout; it must be non-zero because getDataBinder
   * treats 0 as not found.
   */
  private static final int LAYOUT_FRAGMENTCREATE = 1;

  /**
   * Maps a layout resource id to a local case number; SparseIntArray.get returns 0 for any id not
   * put here.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(LayoutRes2.fragmentCreateLayout, LAYOUT_FRAGMENTCREATE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 matches the fifteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.update.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutRes2.fragmentCreateLayout gives 1 and selects the case below, while any
    // other layout id gives 0 and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the binding is built, because the binding's constructor clears the
      // root's tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCREATE: {
          // Only this exact tag string is accepted; any other non-null tag throws below.
          if("layout/ttcard_layout_fragment_create_0".equals(tag)) {
            return new TtcardLayoutFragmentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ttcard_layout_fragment_create is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path returns null: when the layout id is known, the only check is that the first view
    // has a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // A null tag maps to 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id gives null, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps the same tag string to
   * LayoutRes2.fragmentCreateLayout, so the two strings must stay the same.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/ttcard_layout_fragment_create_0", LayoutRes2.fragmentCreateLayout);
    }
  }
}
