/*
 * Acts as a data-binding mapper that holds no layouts of its own. Both layout tables are empty, so
 * while they stay empty getDataBinder returns null and getLayoutId returns 0. convertBrIdToString
 * knows only id 0, named "_all". collectDependencies returns two further mappers for the
 * data-binding framework to consult alongside this one: one from the androidx base adapters and
 * one from the base log module.
 */
package com.daltavia.base.storage;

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
     * A stored value minus one gives the tag index that getDataBinder checks. An absent key reads
     * as 0, which gives -1 and skips the check.
     */
    public static final SparseIntArray taggedLayoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        String tmpBrName = (String)InnerBrLookup.sKeys.get(id);
        return tmpBrName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: layoutId 42 has no entry, so get gives 0 and tag is -1. The tag check is
        // skipped and null comes back.
        int localizedLayoutId = taggedLayoutIds.get(layoutId);
        int tag = localizedLayoutId - 1;
        if (tag >= 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = (Integer)InnerLayoutIdLookup.sKeys.get(tag);
            // A tag missing from the map gives null, and this is mapped to 0 instead of failing to
            // unbox; while the map is empty, that is every tag.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read; otherwise only the first
        // view's tag is checked.
        if (views != null && views.length != 0) {
            int localizedLayoutId = taggedLayoutIds.get(layoutId);
            int tag = localizedLayoutId - 1;
            if (tag >= 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap(0);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray(1);
        static {
            sKeys.put(0, "_all");
        }
    }
}
