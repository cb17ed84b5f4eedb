/*
 * Maps the two layouts in this module to their binding classes, and lists other modules' mappers
 * as dependencies. getDataBinder converts a layout ID to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against an expected string before
 * constructing a binding. Unknown layout IDs return null, so other mappers can answer. getLayoutId
 * does the reverse, mapping a tag string back to a layout ID, and convertBrIdToString maps a
 * variable ID to its name.
 */
package com.cydanix.member.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.databinding.FragmentBigPictureCommonBindingImpl;
import com.cydanix.member.common.databinding.FragmentCommonPictureSelectorBindingImpl;

import commonresources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTBIGPICTURECOMMON = 1;

  private static final int LAYOUT_FRAGMENTCOMMONPICTURESELECTOR = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentBigPictureCommon, LAYOUT_FRAGMENTBIGPICTURECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentCommonPictureSelector, LAYOUT_FRAGMENTCOMMONPICTURESELECTOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.fragmentBigPictureCommon gives 1 and goes to the first case, while
    // any other ID gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout with no root tag is treated as an error rather than ignored.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBIGPICTURECOMMON: {
          // The tag must equal this exact string; any other tag throws, so a known layout never
          // falls through to null.
          if ("layout/fragment_big_picture_common_0".equals(tag)) {
            return new FragmentBigPictureCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_picture_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONPICTURESELECTOR: {
          if ("layout/fragment_common_picture_selector_0".equals(tag)) {
            return new FragmentCommonPictureSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_picture_selector is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The switch has no cases, so a known layout only goes through the tag null check and then
    // still returns null.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing map entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, so every other ID gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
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

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * These keys must match the tag strings that getDataBinder checks, or a tag could resolve to a
     * layout that then fails the tag check.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_big_picture_common_0", LayoutIds.fragmentBigPictureCommon);
      sKeys.put("layout/fragment_common_picture_selector_0", LayoutIds.fragmentCommonPictureSelector);
    }
  }
}
