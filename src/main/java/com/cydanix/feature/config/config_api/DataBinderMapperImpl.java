/*
 * Follows the same contract as the common bean mapper: empty tag and layout tables, id 0 named
 * "_all", and getLayoutId returning 0 for unknown names. collectDependencies returns nine mappers,
 * the same set the common bean mapper lists except for this config_api mapper itself.
 */
package com.cydanix.feature.config.config_api;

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
     * The table is empty, so get returns 0 and getDataBinder takes its first, empty branch until
     * an entry is put.
     */
    public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

    public static class LayoutIds      {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

    }

    public static class BrIdNames       {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(9);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.network.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.member.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdNames.brIdNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int tagValue = requiredTagIds.get(i);
        // The empty branches fall through to return null, so a flag of 0 or a tagged view both
        // give null. Only a positive flag on an untagged view reaches the throw.
        if(tagValue <= 0) {
        
        } else if(view.getTag() != null) {
        
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String s) {
        // A null name and a name absent from the empty map both end at 0.
        if(s == null) {
        
        } else {
            Integer layoutId = LayoutIds.layoutIds.get(s);
            return layoutId == null ? 0 : ((int)layoutId);
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // A null or empty array skips the table lookup and returns null. Otherwise only views[0]
        // is checked, exactly as in the single-view overload.
        if(views != null && views.length != 0) {
            if(requiredTagIds.get(i) <= 0) {
            
            } else if(views[0].getTag() != null) {
            
            } else {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }
}
