package com.fennevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideTalnoroBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2BindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2PhoneBindingImpl;
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaBindingImpl;
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyHintBindingImpl;
import cn.com.elradex.login.common.databinding.LoginDialogPrivacyProtocolUpdateBindingImpl;
import com.cydanix.member.visitors.databinding.FragmentMemberRecentVisitorsBindingImpl;
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBindingImpl;
import com.daltavia.core.uikit.databinding.UikitViewLoadingBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data binding mapper: resolves the data binding layouts built into the app (the
 * login screens, the uikit loading view, the recent-visitors screen and the member profile).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOGINDIALOGPRIVACYHINT = 1;
  private static final int LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE = 2;
  private static final int LAYOUT_LOGINFRAGMENTCAPTCHA = 3;
  private static final int LAYOUT_LOGINFRAGMENTGUIDE = 4;
  private static final int LAYOUT_LOGINFRAGMENTGUIDETALNORO = 5;
  private static final int LAYOUT_LOGINFRAGMENTGUIDEV2 = 6;
  private static final int LAYOUT_LOGINFRAGMENTGUIDEV2PHONE = 7;
  private static final int LAYOUT_UIKITVIEWLOADING = 8;
  private static final int LAYOUT_FRAGMENTMEMBERRECENTVISITORS = 9;
  private static final int LAYOUT_FRAGMENTMEMBERINFOTT = 10;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_dialog_privacy_hint, LAYOUT_LOGINDIALOGPRIVACYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_dialog_privacy_protocol_update, LAYOUT_LOGINDIALOGPRIVACYPROTOCOLUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_captcha, LAYOUT_LOGINFRAGMENTCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide, LAYOUT_LOGINFRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_talnoro, LAYOUT_LOGINFRAGMENTGUIDETALNORO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_v2, LAYOUT_LOGINFRAGMENTGUIDEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.login_fragment_guide_v2_phone, LAYOUT_LOGINFRAGMENTGUIDEV2PHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.uikit_view_loading, LAYOUT_UIKITVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_recent_visitors, LAYOUT_FRAGMENTMEMBERRECENTVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fennevik.R.layout.fragment_member_info_tt, LAYOUT_FRAGMENTMEMBERINFOTT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINDIALOGPRIVACYHINT: {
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
        case  LAYOUT_LOGINFRAGMENTCAPTCHA: {
          if ("layout/login_fragment_captcha_0".equals(tag)) {
            return new LoginFragmentCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTGUIDE: {
          if ("layout/login_fragment_guide_0".equals(tag)) {
            return new LoginFragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTGUIDETALNORO: {
          if ("layout/login_fragment_guide_talnoro_0".equals(tag)) {
            return new LoginFragmentGuideTalnoroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_talnoro is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTGUIDEV2: {
          if ("layout/login_fragment_guide_v2_0".equals(tag)) {
            return new LoginFragmentGuideV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTGUIDEV2PHONE: {
          if ("layout/login_fragment_guide_v2_phone_0".equals(tag)) {
            return new LoginFragmentGuideV2PhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_guide_v2_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITVIEWLOADING: {
          if ("layout/uikit_view_loading_0".equals(tag)) {
            return new UikitViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERRECENTVISITORS: {
          if ("layout/fragment_member_recent_visitors_0".equals(tag)) {
            return new FragmentMemberRecentVisitorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_recent_visitors is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERINFOTT: {
          if ("layout/fragment_member_info_tt_0".equals(tag)) {
            return new FragmentMemberInfoTtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_info_tt is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/login_dialog_privacy_hint_0", com.fennevik.R.layout.login_dialog_privacy_hint);
      sKeys.put("layout/login_dialog_privacy_protocol_update_0", com.fennevik.R.layout.login_dialog_privacy_protocol_update);
      sKeys.put("layout/login_fragment_captcha_0", com.fennevik.R.layout.login_fragment_captcha);
      sKeys.put("layout/login_fragment_guide_0", com.fennevik.R.layout.login_fragment_guide);
      sKeys.put("layout/login_fragment_guide_talnoro_0", com.fennevik.R.layout.login_fragment_guide_talnoro);
      sKeys.put("layout/login_fragment_guide_v2_0", com.fennevik.R.layout.login_fragment_guide_v2);
      sKeys.put("layout/login_fragment_guide_v2_phone_0", com.fennevik.R.layout.login_fragment_guide_v2_phone);
      sKeys.put("layout/uikit_view_loading_0", com.fennevik.R.layout.uikit_view_loading);
      sKeys.put("layout/fragment_member_recent_visitors_0", com.fennevik.R.layout.fragment_member_recent_visitors);
      sKeys.put("layout/fragment_member_info_tt_0", com.fennevik.R.layout.fragment_member_info_tt);
    }
  }
}
