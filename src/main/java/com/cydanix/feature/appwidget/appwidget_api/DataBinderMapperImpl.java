/*
 * Resolves layout resource ids and layout tag strings to data binding classes for one layout,
 * widget_dialog_update_guide, and hands the data binding library the mappers of other modules
 * through collectDependencies. getDataBinder first turns a layout id into a small index through
 * layoutIndexes. It then checks the root view's tag against the expected tag string before
 * building a WidgetDialogUpdateGuideBindingImpl. getLayoutId does the reverse lookup from tag
 * string to layout id through LayoutIdLookup, and convertBrIdToString maps binding variable ids to
 * names through BrIdLookup. All three tables are filled once in static initializers and only read
 * afterwards.
 */
package com.cydanix.feature.appwidget.appwidget_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.appwidget.appwidget_api.databinding.WidgetDialogUpdateGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to this mapper's index for it; SparseIntArray.get returns 0 for an
     * absent key, which getDataBinder reads as a layout this mapper does not own.
     */
    public static final SparseIntArray layoutIndexes;

    public static class BrIdLookup {
        public static final SparseArray<String> namesById;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            namesById = sparseArray;
            // Id 0 is the only entry, so convertBrIdToString returns null for every other id.
            sparseArray.put(0, "_all");
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByName;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            idsByName = hashMap;
            hashMap.put("layout/widget_dialog_update_guide_0", Integer.valueOf(R$layout.widget_dialog_update_guide));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIndexes = sparseIntArray;
        sparseIntArray.put(R$layout.widget_dialog_update_guide, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(18);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.utils.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.location.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.network.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.member.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.feature.moment.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        return BrIdLookup.namesById.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For the dialog layout's id, i2 is 1; any other id yields 0 and null is returned, so
        // another mapper can be asked.
        int i2 = layoutIndexes.get(i);
        if (i2 <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            if (i2 == 1) {
                if ("layout/widget_dialog_update_guide_0".equals(tag)) {
                    return new WidgetDialogUpdateGuideBindingImpl(dataBindingComponent, view);
                }
                // A tagged root with any other tag string is rejected rather than bound.
                throw new IllegalArgumentException("The tag for widget_dialog_update_guide is invalid. Received: " + tag);
            }
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view, and
        // throws only for a known layout whose first view lacks a tag; this method never builds a
        // binding.
        if (viewArr == null || viewArr.length == 0 || layoutIndexes.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer valueOf;
        // A null or unknown tag string yields 0.
        if (str == null || (valueOf = LayoutIdLookup.idsByName.get(str)) == null) {
            return 0;
        }
        return valueOf.intValue();
    }
}
