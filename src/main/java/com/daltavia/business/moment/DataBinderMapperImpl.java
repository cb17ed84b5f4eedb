/*
 * Maps layout resource ids and view tags to data-binding classes for five layouts of the moment
 * module. getDataBinder turns the layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId runs the reverse
 * direction, from tag back to layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * resolves variable ids through InnerBrLookup. collectDependencies lists the mappers of other
 * modules so ids this class does not know can be resolved there.
 */
package com.daltavia.business.moment;

import app.resources3.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.moment.databinding.DynamicFragmentCommentEmojinBindingImpl;
import com.daltavia.business.moment.databinding.MomentCustomDialogContentBindingImpl;
import com.daltavia.business.moment.databinding.MomentFragmentDetailBindingImpl;
import com.daltavia.business.moment.databinding.MomentFragmentPreviewBindingImpl;
import com.daltavia.business.moment.databinding.MomentFragmentPreviewTouristBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, which lets
   * getDataBinder read 0 as "not one of these layouts".
   */
  private static final int LAYOUT_DYNAMICFRAGMENTCOMMENTEMOJIN = 1;

  private static final int LAYOUT_MOMENTCUSTOMDIALOGCONTENT = 2;

  private static final int LAYOUT_MOMENTFRAGMENTDETAIL = 3;

  private static final int LAYOUT_MOMENTFRAGMENTPREVIEW = 4;

  private static final int LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST = 5;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants; the capacity of 5 matches the
   * five entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dynamic_fragment_comment_emojin, LAYOUT_DYNAMICFRAGMENTCOMMENTEMOJIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.moment_custom_dialog_content, LAYOUT_MOMENTCUSTOMDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.moment_fragment_detail, LAYOUT_MOMENTFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.moment_fragment_preview, LAYOUT_MOMENTFRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.moment_fragment_preview_tourist, LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup yields 0, the check below fails, and the
    // method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the view was inflated from, so a view without one cannot
      // be matched to a binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DYNAMICFRAGMENTCOMMENTEMOJIN: {
          // Each case accepts only the "_0" tag of its own layout; any other tag, such as one from
          // a different layout, throws with the received tag in the message.
          if ("layout/dynamic_fragment_comment_emojin_0".equals(tag)) {
            return new DynamicFragmentCommentEmojinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment_comment_emojin is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTCUSTOMDIALOGCONTENT: {
          if ("layout/moment_custom_dialog_content_0".equals(tag)) {
            return new MomentCustomDialogContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_custom_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTFRAGMENTDETAIL: {
          if ("layout/moment_fragment_detail_0".equals(tag)) {
            return new MomentFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTFRAGMENTPREVIEW: {
          if ("layout/moment_fragment_preview_0".equals(tag)) {
            return new MomentFragmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMENTFRAGMENTPREVIEWTOURIST: {
          if ("layout/moment_fragment_preview_tourist_0".equals(tag)) {
            return new MomentFragmentPreviewTouristBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moment_fragment_preview_tourist is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws, and every other path through
      // this method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers see a single "not found"
    // result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from throwing a NullPointerException when the Integer is
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, since InnerBrLookup registers only that one entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 32 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.animation.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.cydanix.widget.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.location.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.push.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.notification.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.qq.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.qrcode.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.core.wss.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.common.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.friend.DataBinderMapperImpl());
    result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with the name "_all".
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so a tag accepted there
     * maps back to the layout id that selected its case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dynamic_fragment_comment_emojin_0", LayoutIds.dynamic_fragment_comment_emojin);
      sKeys.put("layout/moment_custom_dialog_content_0", LayoutIds.moment_custom_dialog_content);
      sKeys.put("layout/moment_fragment_detail_0", LayoutIds.moment_fragment_detail);
      sKeys.put("layout/moment_fragment_preview_0", LayoutIds.moment_fragment_preview);
      sKeys.put("layout/moment_fragment_preview_tourist_0", LayoutIds.moment_fragment_preview_tourist);
    }
  }
}
