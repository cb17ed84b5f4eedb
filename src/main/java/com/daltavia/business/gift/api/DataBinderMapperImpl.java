/*
 * Maps data-binding layouts for the gift api module, which registers none. The tag table and the
 * layout-name map are empty, so while they stay empty both getDataBinder overloads return null and
 * getLayoutId returns 0. collectDependencies returns a long list of other modules' mappers for the
 * data-binding framework to consult, including the storage mapper. convertBrIdToString reads a
 * one-entry table that names only id 0, "_all".
 */
package com.daltavia.business.gift.api;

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
     * Read in both getDataBinder overloads. A stored value v means tag index v - 1, so only values
     * of 1 or more demand a tag; absent keys read as 0.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 23 matches the 23 mappers added below, so the list never has to grow; adding a
        // dependency without raising it only costs a resize.
        ArrayList<DataBinderMapper> result = new ArrayList<>(23);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.log.loglib.DataBinderMapperImpl());
        result.add(new com.fennevik.skill.skill_interface.DataBinderMapperImpl());
        result.add(new com.fennevik.skill.skill_res.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.cydanix.widget.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        // This storage mapper's own list also names the base log mapper added just above, so that
        // mapper is reachable by two paths.
        result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.effect.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.view.panel.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id it lacks, so any id other than 0 yields null
        // here.
        String tmpBrName = (String) BrIdNames.brNames.get(id);
        return tmpBrName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        // Example: layoutId 7 with no entry gives 0 - 1 = -1, so the tag check is skipped and null
        // is returned. A stored 1 would give 0 and require view.getTag() to be set.
        int tag = localizedLayoutId - 1;
        if (tag >= 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        // Unboxes only after the null check, so an unknown tag gives 0 rather than a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns before views[0] is indexed, so a null or empty array never throws; only the
        // first view's tag is checked below.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        int tag = localizedLayoutId - 1;
        if (tag >= 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class BrIdNames {
        public static final SparseArray<String> brNames = new SparseArray(1);

        static {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    }
}
