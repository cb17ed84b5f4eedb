/*
 * Maps layout ids and root-view tags to binding classes for two data-bound dialog layouts, and
 * gives the data-binding runtime a list of other mappers to consult. getDataBinder first turns a
 * resource layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected string before constructing the matching Impl binding.
 * getLayoutId runs the other way, from tag string to resource id through InnerLayoutIdLookup, so
 * both tables must use the same tag strings.
 */
package cn.com.elradex.login.common;

import resources.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.common.databinding.LoginDialogPrivacyHintBindingImpl;
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyProtocolUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * free to mean "not one of these layouts".
   */
  private static final int LAYOUT_LOGINDIALOGPRIVACYHINT = 1;

  private static final int LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE = 2;

  /**
   * Keyed by resource layout id with the local codes as values; it is filled once in the static
   * block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.login_dialog_privacy_hint, LAYOUT_LOGINDIALOGPRIVACYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.login_dialog_privacy_protocol_update, LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, so the tag check is skipped and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root carries no tag fails at once, because the tag is what selects
      // the binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINDIALOGPRIVACYHINT: {
          // A known layout id with any other tag throws instead of returning null, so a mismatched
          // root is reported rather than left unbound.
          if ("layout/login_dialog_privacy_hint_0".equals(tag)) {
            return new LoginDialogPrivacyHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_privacy_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE: {
          if ("layout/login_dialog_privacy_protocol_update_0".equals(tag)) {
            return new LoginDialogPrivacyProtocolUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_privacy_protocol_update is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any table lookup or tag check.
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
    // A null tag returns 0, the same value as an unknown tag, so callers can't tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so every other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the fourteen mappers added below; the runtime consults them for layouts
    // and ids not handled here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-resource id names; the single entry 0 maps to "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder, so a tag string changed in one place must also be
   * changed in the other.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/login_dialog_privacy_hint_0", LayoutIds.login_dialog_privacy_hint);
      sKeys.put("layout/login_dialog_privacy_protocol_update_0", LayoutIds.login_dialog_privacy_protocol_update);
    }
  }
}
