/*
 * Registers this game-engine module with the Android data binding framework through a mapper.
 * collectDependencies hands the framework ten library mappers to consult as well. The module adds
 * no layouts of its own, so the two getDataBinder overloads return null or throw, and getLayoutId
 * returns 0 for every tag. Every lookup reads one of three static tables: tagRequiredIds,
 * InnerBrLookup and InnerLayoutIdLookup. These tables are shared by all instances and filled only
 * by their initializers, so the answers are the same on every call.
 */
package com.quararo.game.game_engine_zego;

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
     * Layout ids mapped to a positive value when the layout's root view needs a tag. It starts
     * empty and nothing here adds to it.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 equals the number of mappers added, and each call returns a fresh
        // list.
        ArrayList<DataBinderMapper> result = new ArrayList<>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quararo.game.game_engine_common.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.rtc.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the layout id is absent. For example, layoutId 42
        // gives id 0, the check fails, and the method returns null.
        int id = tagRequiredIds.get(layoutId);
        if (id > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards views[0] below. A null or zero-length array returns null without reading the
        // table.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = tagRequiredIds.get(layoutId);
        // The early return covers two cases: a layout that is not listed, and a first view that
        // already carries a tag. Only the remaining case throws.
        if (id <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The map is read once through the assignment in the condition. A null tag short-circuits
        // before the map is read, and a missing key gives 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Returns "_all" for id 0 and null for every other id.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Binding-resource names keyed by id. Only id 0 is stored, and its name is "_all".
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Layout tag to layout id. It is created empty, so getLayoutId can only answer 0.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
