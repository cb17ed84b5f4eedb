/*
 * Routes data-binding requests for seven layouts of this module to their generated binding
 * classes, and lists the mappers of other modules that the data-binding runtime also uses. A
 * layout resource id is first turned into a local number from 1 to 7 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal the matching "layout/<name>_0" string
 * before a binding is built. InnerLayoutIdLookup holds the reverse path, from that tag string back
 * to the resource id, and BrIdNameMap turns binding-variable ids into names. All of these tables
 * are static and filled once, when their class is initialized.
 */
package com.cydanix.member.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.setting.databinding.FragmentBlackListBindingImpl;
import com.cydanix.member.setting.databinding.FragmentMemberSettingBindingImpl;
import com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBindingImpl;
import com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBindingImpl;
import com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBindingImpl;
import com.cydanix.member.setting.databinding.FragmentTouristMemberSettingBindingImpl;
import com.cydanix.member.setting.databinding.FragmentTouristMemberSettingPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import support.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can stand for "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTBLACKLIST = 1;

  private static final int LAYOUT_FRAGMENTMEMBERSETTING = 2;

  private static final int LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION = 3;

  private static final int LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY = 4;

  private static final int LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING = 5;

  private static final int LAYOUT_FRAGMENTTOURISTMEMBERSETTING = 6;

  private static final int LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY = 7;

  /**
   * Keyed by the resource id from LayoutIds and sized 7 for the seven entries put below. Each
   * value must have a matching case in getDataBinder, or a known layout would fall through to
   * null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_member_setting, LAYOUT_FRAGMENTMEMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_member_setting_notification, LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_member_setting_privacy, LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_system_permission_setting, LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_tourist_member_setting, LAYOUT_FRAGMENTTOURISTMEMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_tourist_member_setting_privacy, LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 23 matches the 23 mappers added below, so the list never grows past its first
    // allocation.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.member.delete.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.qq.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.update.DataBinderMapperImpl());
    result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, which skips the whole switch and returns
    // null, meaning this mapper does not handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id with an untagged view is treated as an error, not a miss: it throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBLACKLIST: {
          // Example: for fragment_black_list the lookup gives 1, and only a tag equal to
          // "layout/fragment_black_list_0" builds FragmentBlackListBindingImpl. Any other tag,
          // such as another layout's string, throws IllegalArgumentException naming the received
          // tag. The six cases below repeat this pattern.
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new FragmentBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSETTING: {
          if ("layout/fragment_member_setting_0".equals(tag)) {
            return new FragmentMemberSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSETTINGNOTIFICATION: {
          if ("layout/fragment_member_setting_notification_0".equals(tag)) {
            return new FragmentMemberSettingNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERSETTINGPRIVACY: {
          if ("layout/fragment_member_setting_privacy_0".equals(tag)) {
            return new FragmentMemberSettingPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_setting_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEMPERMISSIONSETTING: {
          if ("layout/fragment_system_permission_setting_0".equals(tag)) {
            return new FragmentSystemPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOURISTMEMBERSETTING: {
          if ("layout/fragment_tourist_member_setting_0".equals(tag)) {
            return new FragmentTouristMemberSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tourist_member_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOURISTMEMBERSETTINGPRIVACY: {
          if ("layout/fragment_tourist_member_setting_privacy_0".equals(tag)) {
            return new FragmentTouristMemberSettingPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tourist_member_setting_privacy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the seven in the table, since every case
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder: "layout/fragment_member_setting_0" gives
    // LayoutIds.fragment_member_setting, and any other string gives 0 without unboxing a null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a missing tag throws. In every
    // other case this method returns null without building a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Static map from each layout's tag string to its resource id, the inverse of the tags tested in
   * getDataBinder. Being a nested class, it is initialized the first time getLayoutId reads sKeys.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_black_list_0", LayoutIds.fragment_black_list);
      sKeys.put("layout/fragment_member_setting_0", LayoutIds.fragment_member_setting);
      sKeys.put("layout/fragment_member_setting_notification_0", LayoutIds.fragment_member_setting_notification);
      sKeys.put("layout/fragment_member_setting_privacy_0", LayoutIds.fragment_member_setting_privacy);
      sKeys.put("layout/fragment_system_permission_setting_0", LayoutIds.fragment_system_permission_setting);
      sKeys.put("layout/fragment_tourist_member_setting_0", LayoutIds.fragment_tourist_member_setting);
      sKeys.put("layout/fragment_tourist_member_setting_privacy_0", LayoutIds.fragment_tourist_member_setting_privacy);
    }
  }

  /**
   * Holds a single binding-variable name, id 0 for "_all". convertBrIdToString returns null for
   * any other id, because SparseArray.get yields null for a missing key.
   */
  public static class BrIdNameMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
     brNames.put(0, "_all");
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdNameMap.brNames.get(id);
  }
}
