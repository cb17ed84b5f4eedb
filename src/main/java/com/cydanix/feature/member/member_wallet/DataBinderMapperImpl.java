/*
 * Resolves this module's three data-bound layouts in both directions. getDataBinder turns a layout
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the one tag that layout expects, and builds the matching binding class. getLayoutId goes
 * back from tag to layout id through LayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * The tables are static, filled once in static initializers and shared by all instances.
 */
package com.cydanix.feature.member.member_wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardBindingImpl;
import com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardCameraBindingImpl;
import com.cydanix.feature.member.member_wallet.databinding.DialogUploadingCardItemBindingImpl;

import app.resources5.LayoutResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean a layout not listed here.
   */
  private static final int LAYOUT_ACTIVITYUPLOADINGCARD = 1;

  private static final int LAYOUT_ACTIVITYUPLOADINGCARDCAMERA = 2;

  private static final int LAYOUT_DIALOGUPLOADINGCARDITEM = 3;

  /**
   * Sized for the three layouts put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResourceIds.activity_uploading_card, LAYOUT_ACTIVITYUPLOADINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResourceIds.activity_uploading_card_camera, LAYOUT_ACTIVITYUPLOADINGCARDCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResourceIds.dialog_uploading_card_item, LAYOUT_DIALOGUPLOADINGCARDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: activity_uploading_card gives 1 and reaches the first case, while an id this table
    // does not list gives 0, so the block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched, so it fails with RuntimeException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUPLOADINGCARD: {
          // Only the exact tag with suffix _0 is accepted; any other tag under this layout id
          // throws IllegalArgumentException naming the tag that was received.
          if ("layout/activity_uploading_card_0".equals(tag)) {
            return new ActivityUploadingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADINGCARDCAMERA: {
          if ("layout/activity_uploading_card_camera_0".equals(tag)) {
            return new ActivityUploadingCardCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uploading_card_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADINGCARDITEM: {
          if ("layout/dialog_uploading_card_item_0".equals(tag)) {
            return new DialogUploadingCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_uploading_card_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For this module's layouts the first view must still carry a tag, but no case builds a
    // binding here, so every path ends in null.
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
    if (tag == null) {
      return 0;
    }
    // Null or unknown tags give 0, the same not-found value that the forward table uses.
    Integer tmpVal = LayoutIdLookup.INSTANCE.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id, as SparseArray.get does for an absent
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 23 equals the number of mappers added below; the data binding runtime merges them
    // with this one so that their layouts also resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.core.log.loglib.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.member.setting.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only binding id 0, the catch-all "_all", is registered.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class LayoutIdLookup {
    /**
     * Keys must match the tags checked in getDataBinder exactly, or getLayoutId returns 0 for a
     * tag that the forward path accepts.
     */
    public static final HashMap<String, Integer> INSTANCE = new HashMap<String, Integer>(3);

    static {
      INSTANCE.put("layout/activity_uploading_card_0", LayoutResourceIds.activity_uploading_card);
      INSTANCE.put("layout/activity_uploading_card_camera_0", LayoutResourceIds.activity_uploading_card_camera);
      INSTANCE.put("layout/dialog_uploading_card_item_0", LayoutResourceIds.dialog_uploading_card_item);
    }
  }
}
