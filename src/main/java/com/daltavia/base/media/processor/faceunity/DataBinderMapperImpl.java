/*
 * Serves as the data binding mapper for a module that binds no layouts itself. A name lookup
 * returns 0, both binder methods return null while emptyIds has no entries, and only BR id 0 maps
 * to a name. collectDependencies supplies the four other mappers that the framework asks for
 * everything else.
 */
package com.daltavia.base.media.processor.faceunity;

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
     * This array starts empty and gets no entries here, so every get(i) below returns 0.
     */
    public static final SparseIntArray emptyIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the four mappers added; their order is the order in which the list
        // is handed back.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.media.processor.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for ids with no entry, so only 0 resolves, to "_all".
        return BrIdStringTable.brNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // emptyIds.get(i) is 0 for every i, so this returns null without calling getTag; the
        // exception is thrown only if an entry above 0 exists for i and the view has no tag.
        if (emptyIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // Unknown names and the empty map both end in the 0 below, the same result as a null name.
        Integer num = LayoutIdMap.layoutIds.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before indexing, and the emptyIds test then ends
        // every other call with null before viewArr[0].getTag() is read.
        if (viewArr == null || viewArr.length == 0 || emptyIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdStringTable {
        public static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }
}
