/*
 * Tells the data binding runtime what this module can bind, and which other modules' mappers it
 * should also consult. The layout table and the required-tag table are empty, and the only
 * binding-id name is 0 → "_all". So while the tables stay empty, getLayoutId returns 0 and both
 * getDataBinder overloads return null. collectDependencies returns ten mappers from other modules
 * for the runtime to merge with this one.
 */
package com.cydanix.feature.common.bean;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据绑定映射
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a required-tag flag. The static block leaves it empty, so
     * SparseIntArray.get returns its default 0 for any id, and the throw in getDataBinder is not
     * reached while it stays empty.
     */
    public static final SparseIntArray requiredTagIds;

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Id 0 is the only entry. For any other id, convertBrIdToString returns null, because
            // SparseArray.get yields null for a missing key.
            brIdNames.put(0, "_all");
        }
    }

    /**
     * 收集依赖
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(10);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.network.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.member.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        requiredTagIds = sparseIntArray;
    }

    /**
     * 转换 brId 到 string
     */
    @Override
    public String convertBrIdToString(int i) {
        return BrIdNames.brIdNames.get(i);
    }

    /**
     * 获取 databinder
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int tagValue = requiredTagIds.get(i);
        // Null comes back both when the layout needs no tag (flag 0, e.g. every id while the table
        // is empty) and when the view already carries a tag. Only a positive flag on an untagged
        // view throws.
        if (tagValue <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * 获取 layoutId
     */
    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        Integer layoutId = LayoutIds.layoutIds.get(str);
        if (layoutId != null) {
            return layoutId.intValue();
        }
        return 0;
    }

    /**
     * 获取 databinder
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        // A null or empty array returns null before the table is read. Otherwise the first view
        // gets the same check as in the single-view overload.
        if (requiredTagIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
