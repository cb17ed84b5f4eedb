/*
 * Resolves data-binding objects for the three layouts this module owns, and lists other modules'
 * mappers as dependencies. getDataBinder turns a global layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and builds the matching binding
 * class. getLayoutId goes the other way, from tag string to layout id, through
 * InnerLayoutIdLookup. The static tables are filled at class load, and the code here only reads
 * them afterwards.
 */
package com.daltavia.feature.moment.friend;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.feature.moment.friend.databinding.MomentFragmentMaybeKnowBindingImpl;
import com.daltavia.feature.moment.friend.databinding.MomentFragmentRecommendBeFriendBindingImpl;
import com.daltavia.feature.moment.friend.databinding.MomentItemRecommendFriendInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources2.LayoutRes2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of this module's.
   */
  final static int LAYOUT_MOMENTFRAGMENTMAYBEKNOW = 1;

  final static int LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND = 2;

  final static int LAYOUT_MOMENTITEMRECOMMENDFRIENDINFO = 3;

  /**
   * Keyed by layout resource id, with the local constants above as values; it must stay in step
   * with the tag strings checked in getDataBinder and the keys of InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.moment_fragment_maybe_know, LAYOUT_MOMENTFRAGMENTMAYBEKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.moment_fragment_recommend_be_friend, LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.moment_item_recommend_friend_info, LAYOUT_MOMENTITEMRECOMMENDFRIENDINFO);
  }

  /**
   * Returns mappers from 26 other modules, with the list sized to that count, as this mapper's
   * dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.cydanix.widget.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.push.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.notification.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.qq.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.qrcode.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.common.DataBinderMapperImpl());
    result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only BR id 0 has a name here ("_all"); SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sBrNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: LayoutRes2.moment_item_recommend_friend_info maps to 3, and a view tagged
    // "layout/moment_item_recommend_friend_info_0" gets a
    // MomentItemRecommendFriendInfoBindingImpl. An id missing from the table maps to 0, and the
    // method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For a known layout, a root tag that does not match the expected "_0" string throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_MOMENTFRAGMENTMAYBEKNOW: {
          if("layout/moment_fragment_maybe_know_0".equals(tag)) {
            return new MomentFragmentMaybeKnowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_maybe_know is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTFRAGMENTRECOMMENDBEFRIEND: {
          if("layout/moment_fragment_recommend_be_friend_0".equals(tag)) {
            return new MomentFragmentRecommendBeFriendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_recommend_be_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTITEMRECOMMENDFRIENDINFO: {
          if("layout/moment_item_recommend_friend_info_0".equals(tag)) {
            return new MomentItemRecommendFriendInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for moment_item_recommend_friend_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. A known tag such as
    // "layout/moment_fragment_maybe_know_0" gives LayoutRes2.moment_fragment_maybe_know.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before the table is read. Otherwise only the first view's
    // tag is checked, and every path that does not throw returns null.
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

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, mapping the tag strings tested in getDataBinder to
   * layout resource ids.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/moment_fragment_maybe_know_0", LayoutRes2.moment_fragment_maybe_know);
      sKeys.put("layout/moment_fragment_recommend_be_friend_0", LayoutRes2.moment_fragment_recommend_be_friend);
      sKeys.put("layout/moment_item_recommend_friend_info_0", LayoutRes2.moment_item_recommend_friend_info);
    }
  }

  /**
   * Names for BR ids, read by convertBrIdToString; "_all" at index 0 is the only entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sBrNames = new SparseArray<String>(1);

    static {
      sBrNames.put(0, "_all");
    }
  }
}
