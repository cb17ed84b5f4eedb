/*
 * Maps the icard module's data-binding layout ids and tag strings to their generated binding
 * classes, and lists the mappers of the modules it depends on. getLayoutId turns a root view's tag
 * into a layout id. getDataBinder translates that id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag and constructs the matching Impl class. Unknown
 * ids and tags produce null or 0.
 */
package com.cydanix.member.icard;

import icardres.CardLayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.icard.databinding.ICardLayoutFragmentCreateBindingImpl;
import com.cydanix.member.icard.databinding.ICardLayoutFragmentUseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * leaves 0 to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ICARDLAYOUTFRAGMENTCREATE = 1;

  private static final int LAYOUT_ICARDLAYOUTFRAGMENTUSE = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(CardLayoutIds.i_card_layout_fragment_create, LAYOUT_ICARDLAYOUTFRAGMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(CardLayoutIds.i_card_layout_fragment_use, LAYOUT_ICARDLAYOUTFRAGMENTUSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, CardLayoutIds.i_card_layout_fragment_use maps to 2 and selects the USE case
    // below; any other id yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a tag variant, so it is rejected
      // before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ICARDLAYOUTFRAGMENTCREATE: {
          // Only the "_0" tag variant is accepted; a view whose layout id matches but whose tag
          // differs raises IllegalArgumentException instead of returning null.
          if ("layout/i_card_layout_fragment_create_0".equals(tag)) {
            return new ICardLayoutFragmentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for i_card_layout_fragment_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ICARDLAYOUTFRAGMENTUSE: {
          if ("layout/i_card_layout_fragment_use_0".equals(tag)) {
            return new ICardLayoutFragmentUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for i_card_layout_fragment_use is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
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
    // A null tag and a tag absent from InnerLayoutIdLookup both give 0, while
    // "layout/i_card_layout_fragment_create_0", for example, gives
    // CardLayoutIds.i_card_layout_fragment_create.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, naming "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list of twenty mappers on every call, with its capacity sized to exactly
    // those entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.member.ttcard.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.update.DataBinderMapperImpl());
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/i_card_layout_fragment_create_0", CardLayoutIds.i_card_layout_fragment_create);
      sKeys.put("layout/i_card_layout_fragment_use_0", CardLayoutIds.i_card_layout_fragment_use);
    }
  }
}
