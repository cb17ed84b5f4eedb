/*
 * Maps the four gift item layouts in this module to their data binding classes, and converts
 * between layout ids and tag strings in both directions. getDataBinder first turns a layout id
 * into a local number from 1 to 4 through localIdByBrId. It then checks the root view's tag
 * against the expected string before building the matching binding. collectDependencies supplies
 * the mappers of other modules for layouts this class does not know.
 */
package com.daltavia.business.gift.view.panel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.gift.view.panel.databinding.GiftItemViewBindingImpl;
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewCpBlindBindingImpl;
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewPiecePacketBindingImpl;
import com.daltavia.business.gift.view.panel.databinding.GiftItemViewRuckBindingImpl;

import fenraria.GiftLayoutRes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local numbers that getDataBinder switches on.
   * SparseIntArray.get returns 0 for an absent key, so 0 is never stored and means the layout is
   * not handled here.
   */
  public static final SparseIntArray localIdByBrId = new SparseIntArray(4);

  static {
    localIdByBrId.put(GiftLayoutRes.gift_item_view, 1);
    localIdByBrId.put(GiftLayoutRes.gift_item_view_cp_blind, 2);
    localIdByBrId.put(GiftLayoutRes.gift_item_view_piece_packet, 3);
    localIdByBrId.put(GiftLayoutRes.gift_item_view_ruck, 4);
  }

  public static class LayoutIdLookup {
    /**
     * Each key is the exact tag string that a root view of that layout carries, and each value is
     * that layout's resource id. This table, localIdByBrId and the switch cases must stay in step.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
      layoutIds.put("layout/gift_item_view_0", GiftLayoutRes.gift_item_view);
      layoutIds.put("layout/gift_item_view_cp_blind_0", GiftLayoutRes.gift_item_view_cp_blind);
      layoutIds.put("layout/gift_item_view_piece_packet_0", GiftLayoutRes.gift_item_view_piece_packet);
      layoutIds.put("layout/gift_item_view_ruck_0", GiftLayoutRes.gift_item_view_ruck);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances; the capacity 19 matches the number of
    // entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.core.log.loglib.DataBinderMapperImpl());
    result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
    result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
    result.add(new com.cydanix.utils.DataBinderMapperImpl());
    result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
    result.add(new com.daltavia.base.common.DataBinderMapperImpl());
    result.add(new com.daltavia.base.log.DataBinderMapperImpl());
    result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
    result.add(new com.daltavia.base.network.DataBinderMapperImpl());
    result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
    result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.DataBinderMapperImpl());
    result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
    result.add(new com.daltavia.core.member.DataBinderMapperImpl());
    result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
    result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId gift_item_view_ruck gives 4, while an id absent from the table gives 0,
    // skips the block and reaches the null return.
    int localizedLayoutId = localIdByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, so even a known layout cannot bind without its tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag for a known layout raises
          // IllegalArgumentException rather than returning null.
          if("layout/gift_item_view_0".equals(tag)) {
            return new GiftItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/gift_item_view_cp_blind_0".equals(tag)) {
            return new GiftItemViewCpBlindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view_cp_blind is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/gift_item_view_piece_packet_0".equals(tag)) {
            return new GiftItemViewPiecePacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view_piece_packet is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/gift_item_view_ruck_0".equals(tag)) {
            return new GiftItemViewRuckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view_ruck is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = localIdByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws only for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example "layout/gift_item_view_0" gives
    // gift_item_view, and an unlisted tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for every other id.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }
}
