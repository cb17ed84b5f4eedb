/*
 * Registers this module with the data-binding framework but, as initialised here, maps none of its
 * own layouts: the layout tables start empty and the BR table holds only id 0 as "_all". Lookups
 * here therefore yield 0 or null, while collectDependencies returns eight mappers from other
 * modules that the framework can consult for their layouts. The nested holders keep these tables
 * as static state shared by every instance.
 */
package com.fennevik.skill.skill_interface;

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
     * Keyed by layout resource id; SparseIntArray.get yields 0 for an absent key, which the
     * getDataBinder methods read as "not handled here".
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(0);
    }

    public static class BrIds {
        public static final SparseArray<String> brNameById = new SparseArray<>(1);

        static {
            brNameById.put(0, "_all");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below; each call builds new instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.log.loglib.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Example: a layout id not in the table reads as 0, so null is returned without looking at
        // the tag; the exception is thrown only for a registered id on a view with no tag.
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first, so views[0] is never read from a null or empty
        // array.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is queried; an unknown tag also gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id not stored, so id 0 yields "_all" and, for
        // example, id 3 yields null.
        String localVal = BrIds.brNameById.get(localId);
        return localVal;
    }
}
