/*
 * The data-binding mapper for the selector module, covering two layouts: photo album category and
 * photo album fragment. getDataBinder turns a layout id into a local constant, checks that the
 * root view's tag matches the expected "layout/<name>_0" string, and builds the matching binding.
 * getLayoutId does the reverse lookup from tag to layout id. collectDependencies lists twelve
 * other module mappers.
 */
package com.daltavia.core.uikit.selector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumCategoryBindingImpl;
import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.attr.SelectorLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
   * therefore means "not this module".
   */
  private static final int LAYOUT_YDPHOTOALBUMCATEGORY = 1;

  private static final int LAYOUT_YDPHOTOALBUMFRAGMENT = 2;

  /**
   * Keyed by layout resource id, with the local constant as the value; getDataBinder switches on
   * that value.
   */
  public static final SparseIntArray layoutIdsByBrId = new SparseIntArray(2);

  static {
    layoutIdsByBrId.put(SelectorLayoutIds.ydPhotoAlbumCategory, LAYOUT_YDPHOTOALBUMCATEGORY);
    layoutIdsByBrId.put(SelectorLayoutIds.ydPhotoAlbumFragment, LAYOUT_YDPHOTOALBUMFRAGMENT);
  }

  public static class SelectorBrIdNames {
    /**
     * The only name entry is id 0 mapped to "_all", so convertBrIdToString returns null for every
     * other id.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class SelectorLayoutNameMap {
    /**
     * Keys are view tag strings of the form "layout/<layout name>_0"; values are the layout
     * resource ids used as keys in layoutIdsByBrId.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(2);

    static {
      layoutIdsByName.put("layout/yd_photo_album_category_0", SelectorLayoutIds.ydPhotoAlbumCategory);
      layoutIdsByName.put("layout/yd_photo_album_fragment_0", SelectorLayoutIds.ydPhotoAlbumFragment);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of twelve fresh mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdsByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of this module's layouts must carry its layout tag. Without it, the method
      // cannot tell which binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // Example: a layoutId of SelectorLayoutIds.ydPhotoAlbumFragment maps to 2. If the view's
        // tag equals "layout/yd_photo_album_fragment_0", a YdPhotoAlbumFragmentBindingImpl is
        // returned.
        switch(localizedLayoutId) {
          case  LAYOUT_YDPHOTOALBUMCATEGORY: {
            // The tag must match exactly. A different name or a different _N suffix throws
            // IllegalArgumentException rather than returning null.
            if ("layout/yd_photo_album_category_0".equals(tag)) {
              return new YdPhotoAlbumCategoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for yd_photo_album_category is invalid. Received: " + tag);
          }
          case  LAYOUT_YDPHOTOALBUMFRAGMENT: {
            if ("layout/yd_photo_album_fragment_0".equals(tag)) {
              return new YdPhotoAlbumFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for yd_photo_album_fragment is invalid. Received: " + tag);
          }
        }
      }
    }
    // Layout ids that are not in layoutIdsByBrId end here with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = SelectorLayoutNameMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = SelectorBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, so a null or empty array never throws here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even when that tag is present, this overload returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
