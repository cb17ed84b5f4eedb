/*
 * Maps layout resource ids and view tags to the generated binding classes for three layouts of
 * this module, and lists the mappers of dependent modules. A layout id is first turned into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked
 * against the expected tag string before the matching binding class is built. getLayoutId does the
 * reverse step, from tag to layout id, through InnerLayoutIdLookup. Adding a layout means updating
 * both tables and the switch in getDataBinder together.
 */
package com.cydanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;
import com.cydanix.databinding.DialogQualityUserGiftBindingImpl;
import com.cydanix.databinding.FragmentMainBindingImpl;
import com.cydanix.databinding.FragmentTouristMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * this mapper does not own the layout.
   */
  private static final int LAYOUT_DIALOGQUALITYUSERGIFT = 1;

  private static final int LAYOUT_FRAGMENTMAIN = 2;

  private static final int LAYOUT_FRAGMENTTOURISTMAIN = 3;
  
  /**
   * Keys are layout resource ids and values are the local constants above; the initial capacity of
   * 3 matches the three entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quality_user_gift, LAYOUT_DIALOGQUALITYUSERGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tourist_main, LAYOUT_FRAGMENTTOURISTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_main gives 2 and reaches the LAYOUT_FRAGMENTMAIN case; a layout
    // id from another module gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this mapper owns, a missing tag is treated as an error rather than a miss, so
      // the caller gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      case  LAYOUT_DIALOGQUALITYUSERGIFT: {
        // The tag must match this exact string, including the _0 suffix; any other tag value
        // throws IllegalArgumentException rather than falling through to null.
        if ("layout/dialog_quality_user_gift_0".equals(tag)) {
          return new DialogQualityUserGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quality_user_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOURISTMAIN: {
        if ("layout/fragment_tourist_main_0".equals(tag)) {
          return new FragmentTouristMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tourist_main is invalid. Received: " + tag);
      }
      }
    }
    // Null tells the caller this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This overload builds no binding: after the tag check it either throws or returns null for
    // every layout id.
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_main_0" gives R.layout.fragment_main; an unknown tag gives null
    // from the map, which is turned into 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not registered; only 0 is present, mapping to
    // "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, in the order written below; the capacity of 86 equals the
    // number of add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(86);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.api.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.captcha.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.common.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.talnoro.DataBinderMapperImpl());
    result.add(new cn.com.elradex.login.wechat.DataBinderMapperImpl());
    result.add(new com.core.log.loglib.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_api.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_common.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_tt.DataBinderMapperImpl());
    result.add(new com.quararo.cydanix.dranolor.common.DataBinderMapperImpl());
    result.add(new com.hua.permissionmonitor.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.fennevik.rank_list.DataBinderMapperImpl());
    result.add(new com.fennevik.skill.skill_main.DataBinderMapperImpl());
    result.add(new com.fennevik.skill.skill_res.DataBinderMapperImpl());
    result.add(new com.cydanix.ads.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.echo.echo_api.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.login.alipay.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.login.register.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.member.avatar.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.member.delete.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.member.tags.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.report.DataBinderMapperImpl());
    result.add(new com.cydanix.dranolor.dranolor_api.DataBinderMapperImpl());
    result.add(new com.cydanix.game.mesh.DataBinderMapperImpl());
    result.add(new com.cydanix.keepsake.DataBinderMapperImpl());
    result.add(new com.cydanix.member.api.DataBinderMapperImpl());
    result.add(new com.cydanix.member.guide.DataBinderMapperImpl());
    result.add(new com.cydanix.msg.msg_api.DataBinderMapperImpl());
    result.add(new com.cydanix.msg.msg_common.DataBinderMapperImpl());
    result.add(new com.cydanix.pay.api.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.alrivio.base.component.DataBinderMapperImpl());
    result.add(new com.velneto.game.mining.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.crash.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.location.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processing.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.processor.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.push.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.api.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.effect.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.view.panel.DataBinderMapperImpl());
    result.add(new com.daltavia.business.moment.DataBinderMapperImpl());
    result.add(new com.daltavia.business.moment.publish.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.market.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.notification.DataBinderMapperImpl());
    result.add(new com.daltavia.core.pay.DataBinderMapperImpl());
    result.add(new com.daltavia.core.pay.ali.DataBinderMapperImpl());
    result.add(new com.daltavia.core.pay.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.pay.wx.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.rtc.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.qq.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.core.wss.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.auth.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.auth.ali.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.auth.common.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.common.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.moment.friend.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.update.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.webview.DataBinderMapperImpl());
    result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    result.add(new com.daltavia.ui.res.DataBinderMapperImpl());
    result.add(new im.zego.goenjoy.DataBinderMapperImpl());
    result.add(new tech.renlefen.mgp.SudMGPWrapper.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its table is filled only when the class is first used, on the first
   * convertBrIdToString call.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings back to layout resource ids, the inverse of the tag checks in getDataBinder;
   * its three keys must match the strings compared there.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_quality_user_gift_0", com.fennevik.R.layout.dialog_quality_user_gift);
      sKeys.put("layout/fragment_main_0", com.fennevik.R.layout.fragment_main);
      sKeys.put("layout/fragment_tourist_main_0", com.fennevik.R.layout.fragment_tourist_main);
    }
  }
}
