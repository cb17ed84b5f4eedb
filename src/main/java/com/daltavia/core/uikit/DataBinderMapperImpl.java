/*
 * Turns views into typed binding objects for nine layouts. A layout resource ID is first narrowed
 * through bindingIds to a local number from 1 to 9. The root view's tag is then checked against
 * the expected "layout/<name>_0" string before the matching binding class is built with the given
 * component. getLayoutId runs the other way, from a tag string back to the resource ID through
 * layoutIdMap. collectDependencies lists nineteen other mappers, and IDs not registered here yield
 * null or 0 rather than an error.
 */
package com.daltavia.core.uikit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.databinding.UikitActivityFaceBeautyBindingImpl;
import com.daltavia.core.uikit.databinding.UikitComponentMediaCropBindingImpl;
import com.daltavia.core.uikit.databinding.UikitComponentMediaPreviewBindingImpl;
import com.daltavia.core.uikit.databinding.UikitComponentMediaSelectorBindingImpl;
import com.daltavia.core.uikit.databinding.UikitFragmentTextHintBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewLoadingBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewPlaceholderBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewTitleBarBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewVideoBindingImpl;

import app.resources.ids.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key and the binder
   * methods treat 0 as not owned here; each constant must stay unique and match one case in the
   * switch.
   */
  private static final int LAYOUT_UIKITACTIVITYFACEBEAUTY = 1;

  private static final int LAYOUT_UIKITCOMPONENTMEDIACROP = 2;

  private static final int LAYOUT_UIKITCOMPONENTMEDIAPREVIEW = 3;

  private static final int LAYOUT_UIKITCOMPONENTMEDIASELECTOR = 4;

  private static final int LAYOUT_UIKITFRAGMENTTEXTHINT = 5;

  private static final int LAYOUT_UIKITVIEWLOADING = 6;

  private static final int LAYOUT_UIKITVIEWPLACEHOLDER = 7;

  private static final int LAYOUT_UIKITVIEWTITLEBAR = 8;

  private static final int LAYOUT_UIKITVIEWVIDEO = 9;

  /**
   * Initial capacity 9 matches the nine entries put below; keys are layout resource IDs and values
   * are the local numbers above.
   */
  public static final android.util.SparseIntArray bindingIds = new android.util.SparseIntArray(9);

  static {
    // Each layout registered here also needs an entry in layoutIdMap and a case in getDataBinder.
    // Without the case its views resolve to null, and without the map entry getLayoutId gives 0
    // for its tag.
    bindingIds.put(LayoutIds.uikit_activity_face_beauty, LAYOUT_UIKITACTIVITYFACEBEAUTY);
    bindingIds.put(LayoutIds.uikit_component_media_crop, LAYOUT_UIKITCOMPONENTMEDIACROP);
    bindingIds.put(LayoutIds.uikit_component_media_preview, LAYOUT_UIKITCOMPONENTMEDIAPREVIEW);
    bindingIds.put(LayoutIds.uikit_component_media_selector, LAYOUT_UIKITCOMPONENTMEDIASELECTOR);
    bindingIds.put(LayoutIds.uikit_fragment_text_hint, LAYOUT_UIKITFRAGMENTTEXTHINT);
    bindingIds.put(LayoutIds.uikit_view_loading, LAYOUT_UIKITVIEWLOADING);
    bindingIds.put(LayoutIds.uikit_view_placeholder, LAYOUT_UIKITVIEWPLACEHOLDER);
    bindingIds.put(LayoutIds.uikit_view_title_bar, LAYOUT_UIKITVIEWTITLEBAR);
    bindingIds.put(LayoutIds.uikit_view_video, LAYOUT_UIKITVIEWVIDEO);
  }

  public static class BrIdNames {
    /**
     * Holds a single entry, ID 0 named "_all"; convertBrIdToString returns null for any other ID
     * because SparseArray.get gives null on a miss.
     */
    public static final android.util.SparseArray<java.lang.String> brIdNameMap = new android.util.SparseArray<java.lang.String>(1);
    static {
      brIdNameMap.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final java.util.HashMap<java.lang.String, java.lang.Integer> layoutIdMap = new java.util.HashMap<java.lang.String, java.lang.Integer>(9);
    static {
      layoutIdMap.put("layout/uikit_activity_face_beauty_0", LayoutIds.uikit_activity_face_beauty);
      layoutIdMap.put("layout/uikit_component_media_crop_0", LayoutIds.uikit_component_media_crop);
      layoutIdMap.put("layout/uikit_component_media_preview_0", LayoutIds.uikit_component_media_preview);
      layoutIdMap.put("layout/uikit_component_media_selector_0", LayoutIds.uikit_component_media_selector);
      layoutIdMap.put("layout/uikit_fragment_text_hint_0", LayoutIds.uikit_fragment_text_hint);
      layoutIdMap.put("layout/uikit_view_loading_0", LayoutIds.uikit_view_loading);
      layoutIdMap.put("layout/uikit_view_placeholder_0", LayoutIds.uikit_view_placeholder);
      layoutIdMap.put("layout/uikit_view_title_bar_0", LayoutIds.uikit_view_title_bar);
      layoutIdMap.put("layout/uikit_view_video_0", LayoutIds.uikit_view_video);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 19 equals the number of mappers added; each call builds a new list with new
    // instances, so a caller can keep or change it without affecting other calls.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.spine_libgdx.DataBinderMapperImpl());
    result.add(new com.core.log.loglib.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.camera.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processing.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processor.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdNames.brIdNameMap.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = LayoutIds.uikit_view_loading gives 6, which selects the
    // LAYOUT_UIKITVIEWLOADING case. A layout ID not in the table gives 0, skips the block and
    // reaches the final return null.
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is read as an Object, and a null tag throws before any case runs,
      // since the tag is what each case compares to confirm the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UIKITACTIVITYFACEBEAUTY: {
          // equals is called on the literal, so a non-String tag compares false and ends in the
          // exception below rather than a ClassCastException; a tag such as
          // "layout/uikit_activity_face_beauty_1" is rejected the same way.
          if ("layout/uikit_activity_face_beauty_0".equals(tag)) {
            return new UikitActivityFaceBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_activity_face_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITCOMPONENTMEDIACROP: {
          if ("layout/uikit_component_media_crop_0".equals(tag)) {
            return new UikitComponentMediaCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITCOMPONENTMEDIAPREVIEW: {
          if ("layout/uikit_component_media_preview_0".equals(tag)) {
            return new UikitComponentMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITCOMPONENTMEDIASELECTOR: {
          if ("layout/uikit_component_media_selector_0".equals(tag)) {
            return new UikitComponentMediaSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITFRAGMENTTEXTHINT: {
          if ("layout/uikit_fragment_text_hint_0".equals(tag)) {
            return new UikitFragmentTextHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_fragment_text_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITVIEWLOADING: {
          if ("layout/uikit_view_loading_0".equals(tag)) {
            return new UikitViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITVIEWPLACEHOLDER: {
          if ("layout/uikit_view_placeholder_0".equals(tag)) {
            return new UikitViewPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITVIEWTITLEBAR: {
          if ("layout/uikit_view_title_bar_0".equals(tag)) {
            return new UikitViewTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITVIEWVIDEO: {
          if ("layout/uikit_view_video_0".equals(tag)) {
            return new UikitViewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local number is 0 or matches no case, because every listed case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 up front; an unknown tag also maps to 0 through the null check on the
    // boxed lookup result, since unboxing null would throw.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length ==0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A registered layout with a null tag throws;
      // otherwise the empty switch falls through, so this overload returns null for every layout
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
