/*
 * Connects this module's four fragment layouts to their data binding classes for androidx data
 * binding. Layout resource ids are first mapped to small local codes in layoutIds. getDataBinder
 * then checks the root view's tag string and builds the matching binding class.
 * collectDependencies lists the mappers of other modules so that their layouts resolve too.
 * LayoutTagMap and BrNameMap serve the reverse lookups, from tag to layout id and from binding id
 * to name.
 */
package com.cydanix.member.edit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.edit.databinding.FragmentEditNicknameBindingImpl;
import com.cydanix.member.edit.databinding.FragmentEditProfileBindingImpl;
import com.cydanix.member.edit.databinding.FragmentMemberEditInfoBindingImpl;
import com.cydanix.member.edit.databinding.FragmentPictureSelectorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import editres.EditLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * safely mean "not a layout of this module".
     */
    private static final int LAYOUT_FRAGMENTEDITNICKNAME = 1;

    private static final int LAYOUT_FRAGMENTEDITPROFILE = 2;

    private static final int LAYOUT_FRAGMENTMEMBEREDITINFO = 3;

    private static final int LAYOUT_FRAGMENTPICTURESELECTOR = 4;

    /**
     * Maps each layout resource id to one of the four local codes above. It is filled once in the
     * static block below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(EditLayoutIds.fragment_edit_nickname, LAYOUT_FRAGMENTEDITNICKNAME);
        layoutIds.put(EditLayoutIds.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
        layoutIds.put(EditLayoutIds.fragment_member_edit_info, LAYOUT_FRAGMENTMEMBEREDITINFO);
        layoutIds.put(EditLayoutIds.fragment_picture_selector, LAYOUT_FRAGMENTPICTURESELECTOR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity 19 equals the number of mappers added below, so the list never has
        // to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.dress_up_mall.DataBinderMapperImpl());
        result.add(new com.cydanix.member.common.DataBinderMapperImpl());
        result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id from another module is absent and yields 0. The method then skips to the
        // final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Each layout is recognised by its literal tag string as well as its id. A root view
            // without a tag is rejected before any case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTEDITNICKNAME: {
                // For example, a view tagged "layout/fragment_edit_nickname_0" with layoutId
                // fragment_edit_nickname gives a FragmentEditNicknameBindingImpl. Any other tag
                // for that id throws.
                if ("layout/fragment_edit_nickname_0".equals(tag)) {
                            return new FragmentEditNicknameBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_nickname is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITPROFILE: {
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                            return new FragmentEditProfileBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEMBEREDITINFO: {
                if ("layout/fragment_member_edit_info_0".equals(tag)) {
                            return new FragmentMemberEditInfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_member_edit_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPICTURESELECTOR: {
                if ("layout/fragment_picture_selector_0".equals(tag)) {
                            return new FragmentPictureSelectorBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_picture_selector is invalid. Received: " + tag);
                }
            }
        }
        // Returns null for layout ids not in layoutIds, which tells the caller that this mapper
        // does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the views[0] access below against a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Even for a known layout with a tag, this overload builds no binding and returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 before the HashMap lookup, matching the "unknown" value used for
        // unmatched tags.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // HashMap.get returns null for an unknown tag. The check turns that into 0 instead of
        // letting auto-unboxing throw.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, which is the only entry in
        // BrNameMap.
        String tmpVal = BrNameMap.idToName.get(localId);
        return tmpVal;
    }

    public static class BrNameMap {
        /**
         * Initial capacity 1 for its single entry, id 0 named "_all".
         */
        public static final SparseArray<String> idToName = new SparseArray<String>(1);

        static {
            idToName.put(0, "_all");
        }
    }

    public static class LayoutTagMap {
        /**
         * The inverse of the tag checks in getDataBinder. Its keys must match those literal
         * strings exactly, or getLayoutId and getDataBinder will disagree about a layout.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

        static {
            tagToLayoutId.put("layout/fragment_edit_nickname_0", EditLayoutIds.fragment_edit_nickname);
            tagToLayoutId.put("layout/fragment_edit_profile_0", EditLayoutIds.fragment_edit_profile);
            tagToLayoutId.put("layout/fragment_member_edit_info_0", EditLayoutIds.fragment_member_edit_info);
            tagToLayoutId.put("layout/fragment_picture_selector_0", EditLayoutIds.fragment_picture_selector);
        }
    }
}
