/*
 * Resolves data binding classes for the three layouts of this login captcha module and passes
 * other lookups on to the mappers of the modules it depends on. A layout resource id is first
 * turned into a local index 1 to 3 through LAYOUT_ID_LOOKUP. The root view's tag string is then
 * checked against the expected "layout/<name>_0" value before the matching Impl class is built.
 * LayoutPathLookup goes the other way, from tag string back to resource id, so both tables must
 * list the same layouts.
 */
package cn.com.elradex.login.captcha;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.FileUtils;

import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaBindDetailBindingImpl;
import cn.com.elradex.login.captcha.databinding.LoginFragmentCaptchaBindingImpl;
import cn.com.elradex.login.captcha.databinding.LoginFragmentTouristBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local binding index (1..3).
    public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    /**
     * Holds the names of binding variable ids; only id 0 is registered, under the name "_all".
     */
    public static class BrNameLookup {
        public static final SparseArray<String> NAME_BY_ID;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            NAME_BY_ID = sparseArray;
            sparseArray.put(0, "_all");
        }
    }

    /**
     * Keys are the tag strings the layouts carry on their root view, and values are their resource
     * ids. These are the same three layouts as in LAYOUT_ID_LOOKUP, so a layout added to one table
     * must be added to the other.
     */
    public static class LayoutPathLookup {
        public static final HashMap<String, Integer> LAYOUT_PATHS;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(3);
            LAYOUT_PATHS = hashMap;
            hashMap.put("layout/login_fragment_captcha_0", FileUtils.login_fragment_captcha);
            hashMap.put("layout/login_fragment_captcha_bind_detail_0", FileUtils.login_fragment_captcha_bind_detail);
            hashMap.put("layout/login_fragment_tourist_0", FileUtils.login_fragment_tourist);
        }
    }

    static {
        // The index given here picks the branch in getDataBinder: 1 is the captcha layout, 2 is
        // bind detail and 3 is tourist.
        LAYOUT_ID_LOOKUP.put(FileUtils.login_fragment_captcha, 1);
        LAYOUT_ID_LOOKUP.put(FileUtils.login_fragment_captcha_bind_detail, 2);
        LAYOUT_ID_LOOKUP.put(FileUtils.login_fragment_tourist, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each listed mapper covers the layouts of one dependency module, 16 in all, so ids
        // unknown to this class can still be resolved through them.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(16);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new cn.com.elradex.login.common.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        arrayList.add(new com.cydanix.feature.login.register.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.log.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.network.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.member.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        arrayList.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0.
        return BrNameLookup.NAME_BY_ID.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout id that isn't in the table. That fails the > 0
        // test and falls through to the final return null.
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout without a tag throws rather than returning null, because the tag is
            // what tells the layout variants apart.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId != 1) {
                if (localizedLayoutId != 2) {
                    if (localizedLayoutId != 3) {
                        return null;
                    }
                    // Example: layoutId FileUtils.login_fragment_tourist maps to 3, so a root
                    // tagged "layout/login_fragment_tourist_0" gets a
                    // LoginFragmentTouristBindingImpl, and any other tag throws
                    // IllegalArgumentException.
                    if ("layout/login_fragment_tourist_0".equals(tag)) {
                        return new LoginFragmentTouristBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_tourist is invalid. Received: " + tag);
                } else if ("layout/login_fragment_captcha_bind_detail_0".equals(tag)) {
                    return new LoginFragmentCaptchaBindDetailBindingImpl(component, view);
                } else {
                    throw new IllegalArgumentException("The tag for login_fragment_captcha_bind_detail is invalid. Received: " + tag);
                }
            } else if ("layout/login_fragment_captcha_0".equals(tag)) {
                return new LoginFragmentCaptchaBindingImpl(component, view);
            } else {
                throw new IllegalArgumentException("The tag for login_fragment_captcha is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0, the same value SparseIntArray returns for a
        // miss, so 0 means not found on both lookups.
        if (tag == null || (tmpVal = LayoutPathLookup.LAYOUT_PATHS.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. For a known layout, a tagged first view also gives
        // null, and an untagged one throws.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            if (views[0].getTag() != null) {
                return null;
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
