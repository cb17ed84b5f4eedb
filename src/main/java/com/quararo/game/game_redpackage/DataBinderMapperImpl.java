/*
 * Registers the red-package game module with the Android data binding framework and names
 * twenty-two library mappers for the framework to query as well. This module's own answers are
 * fixed. getDataBinder returns null or throws when a required tag is missing, getLayoutId returns
 * 0, and convertBrIdToString knows only id 0. The answers come from the static tables
 * tagRequiredIds, InnerBrLookup and InnerLayoutIdLookup, which are shared by all instances and
 * filled only by their initializers. Because the tables never change after class initialization,
 * calls may come in any order.
 */
package com.quararo.game.game_redpackage;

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
    /**
     * Layout ids that need a tagged root view, stored with a positive value. It is created with no
     * entries, so get gives 0 for every key.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Each call allocates a new list whose capacity of 22 equals the number of mappers added
        // below. Adding a mapper without raising the capacity only makes the list grow.
        ArrayList<DataBinderMapper> result = new ArrayList<>(22);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.log.loglib.DataBinderMapperImpl());
        result.add(new com.quararo.game.game_common.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.member.member_wallet.DataBinderMapperImpl());
        result.add(new com.cydanix.utils.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.share.DataBinderMapperImpl());
        result.add(new com.daltavia.core.share.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The table is empty, so id is 0 for any layoutId. The tag check never throws here, and
        // the method returns null, which means this mapper has no binding for that layout.
        int id = tagRequiredIds.get(layoutId);
        if (id > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null first, so views[0] is only read when at least one
        // view exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = tagRequiredIds.get(layoutId);
        // Only views[0] is checked. The method throws only when the layout is listed and the first
        // view's tag is null.
        if (id <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 without reading the map. A non-null tag is looked up once, and with
        // the map empty the result is always 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Id 0 gives "_all", and every other id gives null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Created with capacity 1 for its single entry, 0 → "_all", which the static block adds.
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Layout tags mapped to layout ids. It is created empty and nothing adds to it.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
