/*
 * Tells the data binding runtime what this module binds and lists the 26 mappers it depends on.
 * The layout and required-tag tables are empty and only id 0 is named. So, while the tables stay
 * empty, getLayoutId returns 0, getDataBinder returns null and convertBrIdToString answers only
 * for 0. The dependency list includes the common bean and config_api mappers shown alongside, and
 * each of those returns its own overlapping list. As a result, several mapper classes are
 * reachable from more than one list.
 */
package com.cydanix.feature.echo.echo_api;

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
    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    /**
     * Empty table: get returns 0 for every layout id. That sends both getDataBinder overloads to
     * their first return null.
     */
    public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

    /**
     * 收集所有依赖
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 26 equals the number of mappers added below, so the list does not grow while it
        // is filled.
        ArrayList<DataBinderMapper> list = new ArrayList<>(26);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.quararo.game.game_common.DataBinderMapperImpl());
        list.add(new com.quararo.game.game_redpackage.DataBinderMapperImpl());
        list.add(new com.cydanix.ads.DataBinderMapperImpl());
        list.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        list.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
        list.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        list.add(new com.cydanix.member.ttcard.DataBinderMapperImpl());
        list.add(new com.cydanix.msg.msg_api.DataBinderMapperImpl());
        list.add(new com.cydanix.utils.DataBinderMapperImpl());
        list.add(new com.alrivio.base.component.DataBinderMapperImpl());
        list.add(new com.velneto.game.mining.DataBinderMapperImpl());
        list.add(new com.daltavia.base.common.DataBinderMapperImpl());
        list.add(new com.daltavia.base.log.DataBinderMapperImpl());
        list.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        list.add(new com.daltavia.base.network.DataBinderMapperImpl());
        list.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        list.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
        list.add(new com.daltavia.core.common.DataBinderMapperImpl());
        list.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        list.add(new com.daltavia.core.member.DataBinderMapperImpl());
        list.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        list.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        list.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
        list.add(new com.daltavia.core.wss.DataBinderMapperImpl());
        list.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return list;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        return BrIdNames.brIdNames.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int tagValue;
        tagValue = DataBinderMapperImpl.requiredTagIds.get(i);
        // A flag of 0 means the layout requires no tag, so the view is not examined at all.
        if (tagValue <= 0) {
            return null;
        }
        // With a positive flag, a tagged view still yields null from this mapper. Only an untagged
        // view reaches the throw.
        if (view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        if (null == str) {
            return 0;
        }
        Integer num = LayoutIds.layoutIds.get(str);
        if (null != num) {
            // Integer.valueOf re-boxes the already boxed value, and intValue unboxes it again. The
            // stored layout id is returned unchanged.
            return Integer.valueOf(num).intValue();
        }
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        int tagValue;
        // Null and empty arrays are rejected before the table lookup, so viewArr[0] below is
        // always in range.
        if (null == viewArr) {
            return null;
        }
        if (viewArr.length == 0) {
            return null;
        }
        tagValue = DataBinderMapperImpl.requiredTagIds.get(i);
        if (tagValue <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the remaining views in the array are never read.
        if (viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
