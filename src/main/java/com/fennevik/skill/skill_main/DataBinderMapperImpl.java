/*
 * Registers the skill_main module's mapper with the data-binding framework; as initialised here
 * its layout tables are empty and its BR table holds only id 0 as "_all", so its own lookups yield
 * 0 or null. collectDependencies returns fifteen mappers, including those of the skill_interface
 * and skill_res modules, so the framework can reach layouts registered by those modules and their
 * libraries. The tables sit in static holders shared by every instance.
 */
package com.fennevik.skill.skill_main;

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
     * Keyed by layout resource id; an absent key reads as 0, the value the getDataBinder methods
     * take to mean the layout is not handled by this mapper.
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
        // Capacity 15 matches the fifteen mappers added; the skill_interface entry is the mapper
        // in the sibling package, which itself lists further dependencies.
        ArrayList<DataBinderMapper> result = new ArrayList<>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fennevik.skill.skill_interface.DataBinderMapperImpl());
        result.add(new com.fennevik.skill.skill_res.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.cydanix.utils.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Example: an unregistered layout id reads 0, so null is returned at once; the exception
        // is thrown only for a registered id on a view without a tag.
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Short-circuit order matters: the null and empty checks guard the views[0] access that
        // comes last.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // Checked before the map so a null tag gives 0 like any unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than those stored; id 0 gives "_all".
        String localVal = BrIds.brNameById.get(localId);
        return localVal;
    }
}
