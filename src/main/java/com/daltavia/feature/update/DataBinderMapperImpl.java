/*
 * Connects layout ids to data binding classes for the update module, which owns one layout.
 * localIds maps the global layout id to local index 1. getDataBinder checks the root view's tag
 * and builds UpdateDialogAppUpdateBindingImpl, and getLayoutId goes the other way, from a tag
 * string through LayoutIds. collectDependencies returns the mappers of fourteen other modules, so
 * layouts and BR ids not known here can be resolved by them.
 */
package com.daltavia.feature.update;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.update.UpdateDialogLayoutIds;

import com.daltavia.feature.update.databinding.UpdateDialogAppUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray localIds;

    static {
        // Holds one entry; local index 1 keeps 0 free to mean absent.
        localIds = new SparseIntArray(1);
        localIds.put(UpdateDialogLayoutIds.updateDialogAppUpdate, 1);

    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the fourteen mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.daltavia.apm.core.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.notification.DataBinderMapperImpl());
        result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = null;
        // Only id 0 has a name, "_all"; SparseArray.get yields null for any other id.
        localizedName = BrNames.brNames.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, which the check below treats as not
        // this module's layout, giving null.
        int localizedLayoutId = localIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is compared below against the layout's name string, so a root without a tag
            // stops here with a RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/update_dialog_app_update_0".equals(tag)) {
                        return new UpdateDialogAppUpdateBindingImpl(bindingComponent, view);
                    }
                    // A tag of any other value means the view does not match this layout; the
                    // error reports the value received.
                    throw new IllegalArgumentException("The tag for update_dialog_app_update is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for any unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = localIds.get(layoutId);
        // For a view array, a known layout only has its first view's tag checked; every path
        // returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class BrNames {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);
        static {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            // The inverse of the localIds key: maps the tag string to the global layout id, read
            // by getLayoutId.
            layoutIds.put("layout/update_dialog_app_update_0", UpdateDialogLayoutIds.updateDialogAppUpdate);
        }
    }
}
