/*
 * Data-binding mapper for this module that maps no layouts of its own and hands off to the mappers
 * from collectDependencies. Its lookup tables are empty apart from binding id 0. Layout and
 * binding-id queries therefore fall back to 0 or null, and both getDataBinder overloads can only
 * return null or throw.
 */
package com.cydanix.feature.login.alipay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // A value above zero means the layout's root view must carry a tag.
  public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so a layout with no entry here returns null
    // at once.
    int tagId = requiredTagIds.get(layoutId);
    if (tagId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      // Reached only for a layout marked as tagged whose root has no tag; with a tag present the
      // method still returns null.
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and a tag missing from the map both come back as 0.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, as "_all"; SparseArray.get gives null for any other id.
    String tmpVal = BrIdLookup.brIdNames.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int tagId = requiredTagIds.get(layoutId);
    if (tagId <= 0) {
      return null;
    }
    Object tag = view[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of eight freshly created mappers in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.common.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    return result;
  }
}
