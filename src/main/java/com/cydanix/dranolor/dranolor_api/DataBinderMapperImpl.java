/*
 * Maps this module's six data-binding layouts to their generated binding classes for the AndroidX
 * data-binding runtime. getDataBinder turns an R.layout id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching BindingImpl.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. Both tables must stay in step, so each layout needs an entry in each of
 * them and a case in the switch; collectDependencies supplies the mappers of the other modules,
 * and convertBrIdToString resolves variable ids through InnerBrLookup.
 */
package com.cydanix.dranolor.dranolor_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldReceiveBindingImpl;
import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldRejectBindingImpl;
import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldSuccessBindingImpl;
import com.cydanix.dranolor.dranolor_api.databinding.DialogLayoutHandHoldBindingImpl;
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunHelpDialogBindingImpl;
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaojunReliveDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_DIALOGHANDHOLDRECEIVE = 1;

  private static final int LAYOUT_DIALOGHANDHOLDREJECT = 2;

  private static final int LAYOUT_DIALOGHANDHOLDSUCCESS = 3;

  private static final int LAYOUT_DIALOGLAYOUTHANDHOLD = 4;

  private static final int LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG = 5;

  private static final int LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG = 6;

  /**
   * Maps an R.layout id to its internal code, sized for the six layouts and filled once by the
   * static block when the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hand_hold_receive, LAYOUT_DIALOGHANDHOLDRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hand_hold_reject, LAYOUT_DIALOGHANDHOLDREJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hand_hold_success, LAYOUT_DIALOGHANDHOLDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_hand_hold, LAYOUT_DIALOGLAYOUTHANDHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_live_baojun_help_dialog, LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_live_baojun_relive_dialog, LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG);
  }

  /**
   * Each call builds a new binding for the given root view, and nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_hand_hold_reject gives 2, while a layout id from any other
    // module gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged root view cannot be matched to a binding variant, so this
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers codes 1 to 6 with one case per constant, and every case either returns a
      // binding or throws, so control never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGHANDHOLDRECEIVE: {
          // The tag must equal "layout/<name>_0" exactly; for example,
          // "layout/dialog_hand_hold_receive_1" under this layout id throws below instead of
          // binding.
          if("layout/dialog_hand_hold_receive_0".equals(tag)) {
            return new DialogHandHoldReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hand_hold_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHANDHOLDREJECT: {
          if("layout/dialog_hand_hold_reject_0".equals(tag)) {
            return new DialogHandHoldRejectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hand_hold_reject is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHANDHOLDSUCCESS: {
          if("layout/dialog_hand_hold_success_0".equals(tag)) {
            return new DialogHandHoldSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hand_hold_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTHANDHOLD: {
          if("layout/dialog_layout_hand_hold_0".equals(tag)) {
            return new DialogLayoutHandHoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_hand_hold is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICLIVEBAOJUNHELPDIALOG: {
          if("layout/public_live_baojun_help_dialog_0".equals(tag)) {
            return new PublicLiveBaojunHelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_live_baojun_help_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICLIVEBAOJUNRELIVEDIALOG: {
          if("layout/public_live_baojun_relive_dialog_0".equals(tag)) {
            return new PublicLiveBaojunReliveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_live_baojun_relive_dialog is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids missing from the lookup, which tells the caller that
    // this mapper does not handle them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked: for a known layout this throws when the tag is
      // missing, and otherwise falls through to the same null return used for unknown layouts.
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
    // This reverses getDataBinder's tag check, so "layout/dialog_layout_hand_hold_0" gives
    // R.layout.dialog_layout_hand_hold, while a null, unknown or differently numbered tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all", and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 55 matches the number of mappers added below, and the list is built anew on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(55);
    // The AndroidX base adapters mapper is added first, followed by the mappers of the other
    // modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.spine_libgdx.DataBinderMapperImpl());
    result.add(new com.core.log.loglib.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_common.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_api.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_common.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_sud.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_tt.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_misanix.DataBinderMapperImpl());
    result.add(new com.quararo.game.game_engine_zego.DataBinderMapperImpl());
    result.add(new com.quararo.cydanix.dranolor.common.DataBinderMapperImpl());
    result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
    result.add(new com.fennevik.skill.skill_interface.DataBinderMapperImpl());
    result.add(new com.cydanix.ads.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.game.mesh.DataBinderMapperImpl());
    result.add(new com.cydanix.member.common.DataBinderMapperImpl());
    result.add(new com.cydanix.msg.msg_api.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.cydanix.widget.DataBinderMapperImpl());
    result.add(new com.alrivio.base.component.DataBinderMapperImpl());
    result.add(new com.velneto.game.mining.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.push.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.api.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.effect.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.view.panel.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
    result.add(new com.daltavia.core.notification.DataBinderMapperImpl());
    result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
    result.add(new com.daltavia.core.rtc.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.share.qq.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
    result.add(new com.daltavia.core.wss.DataBinderMapperImpl());
    result.add(new com.daltavia.feature.webview.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    result.add(new im.zego.enjoycommon.DataBinderMapperImpl());
    result.add(new im.zego.goenjoy.DataBinderMapperImpl());
    result.add(new im.zego.ktv.chorus.DataBinderMapperImpl());
    result.add(new tech.renlefen.mgp.SudMGPWrapper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding-variable id to its name for convertBrIdToString; as a nested class, it is
   * initialised only on first access to sKeys.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps a tag string to its R.layout id for getLayoutId. Its keys are the same strings that
   * getDataBinder compares against, so renaming a layout means changing both places.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_hand_hold_receive_0", R.layout.dialog_hand_hold_receive);
      sKeys.put("layout/dialog_hand_hold_reject_0", R.layout.dialog_hand_hold_reject);
      sKeys.put("layout/dialog_hand_hold_success_0", R.layout.dialog_hand_hold_success);
      sKeys.put("layout/dialog_layout_hand_hold_0", R.layout.dialog_layout_hand_hold);
      sKeys.put("layout/public_live_baojun_help_dialog_0", R.layout.public_live_baojun_help_dialog);
      sKeys.put("layout/public_live_baojun_relive_dialog_0", R.layout.public_live_baojun_relive_dialog);
    }
  }
}
