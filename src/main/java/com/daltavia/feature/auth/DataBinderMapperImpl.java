/*
 * Maps this module's three bound layouts to their binding classes and lists the mappers of the
 * modules it depends on. A layout resource id goes through layoutIndexMap to a local constant from
 * 1 to 3. getDataBinder switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId runs the other way, from a
 * tag string back to the resource id through AuthLayoutIds. All static tables are filled in static
 * initializers when the class loads, so they are ready before any lookup.
 */
package com.daltavia.feature.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.feature.auth.databinding.AuthApiActivityAuthStartBindingImpl;
import com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputBindingImpl;
import com.daltavia.feature.auth.databinding.AuthApiFragmentAuthInputUnbindBindingImpl;

import app.auth3.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unmapped id, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_AUTHAPIACTIVITYAUTHSTART = 1;

  private static final int LAYOUT_AUTHAPIFRAGMENTAUTHINPUT = 2;

  private static final int LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND = 3;

  public static final SparseIntArray layoutIndexMap = new SparseIntArray(3);

  static {
    // Keys are resource ids from LayoutIds and values are the local constants; a layout left out
    // here would make getDataBinder return null for it.
    layoutIndexMap.put(LayoutIds.auth_api_activity_auth_start, LAYOUT_AUTHAPIACTIVITYAUTHSTART);
    layoutIndexMap.put(LayoutIds.auth_api_fragment_auth_input, LAYOUT_AUTHAPIFRAGMENTAUTHINPUT);
    layoutIndexMap.put(LayoutIds.auth_api_fragment_auth_input_unbind, LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added below; each call builds a fresh list with new
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    DataBinderMapper mapper;
    mapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.cydanix.feature.config.config_api.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.log.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.base.network.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.common.bean.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.navigation.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.permission.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.core.uikit.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.feature.auth.ali.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.feature.auth.common.DataBinderMapperImpl();
    result.add(mapper);
    mapper = new com.daltavia.sdk.analysis.DataBinderMapperImpl();
    result.add(mapper);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexMap.get(layoutId);

    // Example: a layoutId equal to LayoutIds.auth_api_fragment_auth_input maps to 2, and a root
    // tagged "layout/auth_api_fragment_auth_input_0" yields an
    // AuthApiFragmentAuthInputBindingImpl; any id not in the map gives 0 and falls through to
    // null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root carries no tag throws here instead of returning null, so the
      // caller sees the problem at once.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      switch(localizedLayoutId) {
        case  LAYOUT_AUTHAPIACTIVITYAUTHSTART: {
          // equals is called on the literal, so a null-safe comparison happens and a tag of any
          // other value or type goes on to the IllegalArgumentException below.
          if ("layout/auth_api_activity_auth_start_0".equals(tag)) {
            return new AuthApiActivityAuthStartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_activity_auth_start is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHAPIFRAGMENTAUTHINPUT: {
          if ("layout/auth_api_fragment_auth_input_0".equals(tag)) {
            return new AuthApiFragmentAuthInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_fragment_auth_input is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHAPIFRAGMENTAUTHINPUTUNBIND: {
          if ("layout/auth_api_fragment_auth_input_unbind_0".equals(tag)) {
            return new AuthApiFragmentAuthInputUnbindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auth_api_fragment_auth_input_unbind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIndexMap, since the switch has a case for each of
    // the three values the map holds and every case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    // For a mapped layout this overload only requires the first view to be tagged, then still
    // returns null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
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
    // Reverse of the tag check in getDataBinder: "layout/auth_api_activity_auth_start_0" gives
    // back LayoutIds.auth_api_activity_auth_start, and an unknown tag gives 0.
    Integer tmpVal = AuthLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so any other id yields null.
    String tmpVal = AuthBrNames.brNames.get(localId);
    return tmpVal;
  }

  public static class AuthBrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static class AuthLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(3);

    static {
      // These keys are the same strings getDataBinder compares tags against, so a renamed layout
      // must be changed in both places for the two directions to agree.
      layoutIds.put("layout/auth_api_activity_auth_start_0", app.auth3.LayoutIds.auth_api_activity_auth_start);
      layoutIds.put("layout/auth_api_fragment_auth_input_0", app.auth3.LayoutIds.auth_api_fragment_auth_input);
      layoutIds.put("layout/auth_api_fragment_auth_input_unbind_0", app.auth3.LayoutIds.auth_api_fragment_auth_input_unbind);
    }
  }
}
