/*
 * Maps this module's four login layouts to their data binding classes and back. Layout resource
 * ids from ConfessionSendData are first narrowed to local codes 1 to 4 in
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that code, checks the root view's tag and
 * constructs the matching BindingImpl. getLayoutId runs the other way, from a tag string to a
 * layout id, through InnerLayoutIdLookup, whose keys are the same tag strings the switch compares.
 * collectDependencies lists the mappers of other modules alongside this one.
 */
package cn.com.elradex.login.api;

import privacy.ConfessionSendData;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.api.databinding.LoginFragmentGuideBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideTalnoroBindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2BindingImpl;
import cn.com.elradex.login.api.databinding.LoginFragmentGuideV2PhoneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl(){
    }
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
     * that the layout is not one of these four.
     */
    private static final int LAYOUT_LOGINFRAGMENTGUIDE = 1;
    private static final int LAYOUT_LOGINFRAGMENTGUIDEJVERIFY = 2;
    private static final int LAYOUT_LOGINFRAGMENTGUIDEV2 = 3;
    private static final int LAYOUT_LOGINFRAGMENTGUIDEV2PHONE = 4;
    /**
     * Keyed by layout resource id. Adding a layout means adding an entry here, a case in the
     * switch below and a tag in InnerLayoutIdLookup, or lookups in one direction will miss it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(ConfessionSendData.login_fragment_guide, LAYOUT_LOGINFRAGMENTGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ConfessionSendData.login_fragment_guide_talnoro, LAYOUT_LOGINFRAGMENTGUIDEJVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ConfessionSendData.login_fragment_guide_v2, LAYOUT_LOGINFRAGMENTGUIDEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ConfessionSendData.login_fragment_guide_v2_phone, LAYOUT_LOGINFRAGMENTGUIDEV2PHONE);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module gives 0, skips the whole block and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is expected to be a string such as "layout/login_fragment_guide_0", and a
            // view with no tag is rejected before the switch is reached.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LOGINFRAGMENTGUIDE: {
                    // The tag must match exactly. A view from a different layout passed with this
                    // id fails here with IllegalArgumentException instead of being bound to the
                    // wrong class.
                    if ("layout/login_fragment_guide_0".equals(tag)) {
                        return new LoginFragmentGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_guide is invalid. Received: " + tag);
                }
                // The code named JVERIFY serves the talnoro layout, as the static map above pairs
                // them.
                case  LAYOUT_LOGINFRAGMENTGUIDEJVERIFY: {
                    if ("layout/login_fragment_guide_talnoro_0".equals(tag)) {
                        return new LoginFragmentGuideTalnoroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_guide_talnoro is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTGUIDEV2: {
                    if ("layout/login_fragment_guide_v2_0".equals(tag)) {
                        return new LoginFragmentGuideV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_guide_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENTGUIDEV2PHONE: {
                    if ("layout/login_fragment_guide_v2_phone_0".equals(tag)) {
                        return new LoginFragmentGuideV2PhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment_guide_v2_phone is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding is built from a view array. A null or empty array gives null at once, a known
        // layout whose first view lacks a tag throws, and every other path returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0. For example, "layout/login_fragment_guide_v2_0" gives
        // ConfessionSendData.login_fragment_guide_v2.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all", and SparseArray.get yields null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list holding 22 new mapper instances is built on each call, and the initial
        // capacity equals that count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.com.elradex.login.captcha.DataBinderMapperImpl());
        result.add(new cn.com.elradex.login.common.DataBinderMapperImpl());
        result.add(new cn.com.elradex.login.talnoro.DataBinderMapperImpl());
        result.add(new cn.com.elradex.login.wechat.DataBinderMapperImpl());
        result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.login.alipay.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.login.register.DataBinderMapperImpl());
        result.add(new com.cydanix.utils.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    /**
     * Reverse table from binding variable id to name, holding only the entry for id 0.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Maps a tag string to a layout resource id. The keys end in "_0" and must stay equal to the
     * strings getDataBinder compares against.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/login_fragment_guide_0", ConfessionSendData.login_fragment_guide);
            sKeys.put("layout/login_fragment_guide_talnoro_0", ConfessionSendData.login_fragment_guide_talnoro);
            sKeys.put("layout/login_fragment_guide_v2_0", ConfessionSendData.login_fragment_guide_v2);
            sKeys.put("layout/login_fragment_guide_v2_phone_0", ConfessionSendData.login_fragment_guide_v2_phone);
        }
    }
}
