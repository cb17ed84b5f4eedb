/*
 * Maps layout IDs and binding-variable IDs for this module, and lists the mappers of the modules
 * it depends on. Its tables hold no layouts and a single variable name, so layout and variable
 * queries mostly end in their not-found results.
 */
package com.daltavia.business.gift.common;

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
     * Empty, so get returns SparseIntArray's default of 0 for every layout ID, and both
     * getDataBinder overloads return null at their first check.
     */
    public static final SparseIntArray brIdsWithTag = new SparseIntArray(0);

    public static class InnerLayoutIdLookup {
        /**
         * Kept in a nested class, so the map is created only when that class is first touched,
         * which happens on the first getLayoutId call with a non-null tag.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        /**
         * Capacity 1 for the single entry: index 0 maps to "_all", and every other ID is absent.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    public DataBinderMapperImpl() {

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        if (brIdsWithTag.get(layoutId) <= 0) {
            // invalid layoutId or this layout doesn't have tag
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            // a bound layout's root view must carry a tag
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId){
        // A null or empty array returns null before views[0] is read, so no index exception can
        // occur.
        if (views == null || views.length == 0) {
            return null;
        }
        if (brIdsWithTag.get(layoutId) <= 0) {
            // invalid layoutId or this layout doesn't have tag
            return null;
        }
        final Object tag = views[0].getTag();
        if (tag == null) {
            // a bound layout's root view must carry a tag
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for unknown IDs, so only ID 0 yields a name.
        String id = InnerBrLookup.brNames.get(localId);
        return id;
    }



    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 14 matches the fourteen mappers added below: one from the data binding base
        // adapters library and the rest from other modules. Adding a dependency means one more add
        // here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.log.loglib.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 before the HashMap is consulted. 0 is also the result for any tag
        // not in the map, and since the map is empty, every call returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
