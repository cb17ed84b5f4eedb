/*
 * Maps this module's data-binding layouts to their generated binding classes and lists other
 * modules' mappers so that those mappers are consulted too. layoutIndexes turns a resource layout
 * id into a small local constant, and getDataBinder switches on that constant, checks the root
 * view's tag and builds the matching binding. getLayoutId goes the other way, from a tag string to
 * the resource layout id. All the lookup tables are static and are filled in static initializers
 * when each class loads, so no setup call is needed before use.
 */
package com.daltavia.business.moment.publish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBindingImpl;
import com.daltavia.business.moment.publish.databinding.FragmentTakeShotBindingImpl;

import app.generated.LibraryResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTSHOTPUBLISH = 1;

  private static final int LAYOUT_FRAGMENTTAKESHOT = 2;

  /**
   * Resource layout id to local constant, with capacity for exactly the two entries put below.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(LibraryResourceIds.fragmentShotPublish, LAYOUT_FRAGMENTSHOTPUBLISH);
    layoutIndexes.put(LibraryResourceIds.fragmentTakeShot, LAYOUT_FRAGMENTTAKESHOT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 30 equals the number of add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(30);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.cydanix.animation.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.media.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.network.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.cydanix.widget.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.location.DataBinderMapperImpl());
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
    result.add(new com.daltavia.feature.moment.common.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.friend.DataBinderMapperImpl());
    result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 ("_all") is registered, so any other id yields null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the switch and returns null so that another mapper
    // can answer.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is how the root view of a data-binding layout is identified, and it must match the
      // expected string exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSHOTPUBLISH: {
          // For example, a view inflated from fragment_shot_publish carries this tag, while a tag
          // from a different layout reaches the exception below.
          if ("layout/fragment_shot_publish_0".equals(tag)) {
            return new FragmentShotPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shot_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKESHOT: {
          if ("layout/fragment_take_shot_0".equals(tag)) {
            return new FragmentTakeShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_shot is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when localizedLayoutId is positive but matches no case, although the table
    // holds no such value.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same "unknown" value as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, so an unknown tag returns 0 instead of
    // throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and no binding is built on this
    // path for either layout.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * BR id to property name, used by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag to resource layout id, the inverse of the tag checks in getDataBinder, used by
   * getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_shot_publish_0", LibraryResourceIds.fragmentShotPublish);
      sKeys.put("layout/fragment_take_shot_0", LibraryResourceIds.fragmentTakeShot);
    }
  }
}
