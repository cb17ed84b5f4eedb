/*
 * Maps this module's layout resources to their binding classes and back, with a list of other
 * modules' mappers for the layouts it does not know. getDataBinder turns a global R.layout id into
 * a local constant from 1 to 21 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag string and builds the matching BindingImpl. getLayoutId does the reverse, from that tag
 * string to the R.layout id, through InnerLayoutIdLookup. All lookup tables are filled in static
 * initializers when their class loads, and the code shown only reads them afterwards.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.CoreCommonToastBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DialogLiveMaskPublishBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentApplyMicManagerBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentMicRecordManagerBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.FragmentRoleManagerBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskChatFragmentBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogEditNoticeBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMemberInfoBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMemberListBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogMoreButtonsBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemApplyingMembersBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemChatBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicAvatarBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskMicFragmentBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskSettingAvatarFragmentBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskViewBottomButtonsBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskViewPublishBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveViewInputEditBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomAvatarBindingImpl;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method is answered from the static tables, so an instance holds no state of its
 * own, and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
     * getDataBinder relies on 0 to mean "not a layout of this module", so no layout may be given
     * 0.
     */
    private static final int LAYOUT_CORECOMMONTOAST = 1;

    private static final int LAYOUT_DIALOGLIVEMASKPUBLISH = 2;

    private static final int LAYOUT_FRAGMENTAPPLYMICMANAGER = 3;

    private static final int LAYOUT_FRAGMENTMICRECORDMANAGER = 4;

    private static final int LAYOUT_FRAGMENTROLEMANAGER = 5;

    private static final int LAYOUT_LIVEMASKCHATFRAGMENT = 6;

    private static final int LAYOUT_LIVEMASKDIALOGEDITNOTICE = 7;

    private static final int LAYOUT_LIVEMASKDIALOGMEMBERINFO = 8;

    private static final int LAYOUT_LIVEMASKDIALOGMEMBERLIST = 9;

    private static final int LAYOUT_LIVEMASKDIALOGMOREBUTTONS = 10;

    private static final int LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS = 11;

    private static final int LAYOUT_LIVEMASKITEMCHAT = 12;

    private static final int LAYOUT_LIVEMASKITEMMIC = 13;

    private static final int LAYOUT_LIVEMASKITEMMICAVATAR = 14;

    private static final int LAYOUT_LIVEMASKMICFRAGMENT = 15;

    private static final int LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT = 16;

    private static final int LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS = 17;

    private static final int LAYOUT_LIVEMASKVIEWPUBLISH = 18;

    private static final int LAYOUT_LIVEVIEWINPUTEDIT = 19;

    private static final int LAYOUT_YIDUIVIEWCUSTOMAVATAR = 20;

    private static final int LAYOUT_YIDUIVIEWCUSTOMTEXT = 21;

    /**
     * Holds the 21 pairs from global R.layout id to local constant; the initial capacity of 21
     * matches that count. It is public and mutable, so anything that adds or removes a key changes
     * which layouts getDataBinder will bind.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Keys are resource ids read from R at class load; values are the fixed constants above.
        // Each of the 21 layouts must have one entry here, one case in the switch and one tag in
        // InnerLayoutIdLookup, or the three paths disagree.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_common_toast, LAYOUT_CORECOMMONTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_mask_publish, LAYOUT_DIALOGLIVEMASKPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_mic_manager, LAYOUT_FRAGMENTAPPLYMICMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mic_record_manager, LAYOUT_FRAGMENTMICRECORDMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_manager, LAYOUT_FRAGMENTROLEMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_chat_fragment, LAYOUT_LIVEMASKCHATFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_dialog_edit_notice, LAYOUT_LIVEMASKDIALOGEDITNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_dialog_member_info, LAYOUT_LIVEMASKDIALOGMEMBERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_dialog_member_list, LAYOUT_LIVEMASKDIALOGMEMBERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_dialog_more_buttons, LAYOUT_LIVEMASKDIALOGMOREBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_item_applying_members, LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_item_chat, LAYOUT_LIVEMASKITEMCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_item_mic, LAYOUT_LIVEMASKITEMMIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_item_mic_avatar, LAYOUT_LIVEMASKITEMMICAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_mic_fragment, LAYOUT_LIVEMASKMICFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_setting_avatar_fragment, LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_view_bottom_buttons, LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_mask_view_publish, LAYOUT_LIVEMASKVIEWPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_view_input_edit, LAYOUT_LIVEVIEWINPUTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daltavia_view_custom_avatar, LAYOUT_YIDUIVIEWCUSTOMAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daltavia_view_custom_text, LAYOUT_YIDUIVIEWCUSTOMTEXT);
    }

    /**
     * Builds a new list of new mapper instances on every call, so callers may keep or change the
     * result without affecting later calls. The list hands the data binding framework the mappers
     * of the modules this one depends on, so their layouts can be resolved too.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 23 equals the number of adds below, so the list never grows while being
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
        // The library's base-adapters mapper comes first; the rest are the mappers of the other
        // modules in the order added.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
        result.add(new com.daltavia.base.common.DataBinderMapperImpl());
        result.add(new com.daltavia.base.log.DataBinderMapperImpl());
        result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
        result.add(new com.daltavia.base.network.DataBinderMapperImpl());
        result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.api.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.effect.DataBinderMapperImpl());
        result.add(new com.daltavia.business.gift.view.panel.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.DataBinderMapperImpl());
        result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
        result.add(new com.daltavia.core.im.DataBinderMapperImpl());
        result.add(new com.daltavia.core.member.DataBinderMapperImpl());
        result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
        result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
        result.add(new com.daltavia.core.router.android.DataBinderMapperImpl());
        result.add(new com.daltavia.core.rtc.DataBinderMapperImpl());
        result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
        result.add(new com.daltavia.core.wss.DataBinderMapperImpl());
        result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single root view: the global layout id is translated to a local constant, the view's
     * tag is checked, and the matching binding is constructed around the view. For example,
     * R.layout.live_mask_item_chat maps to 12. A view tagged "layout/live_mask_item_chat_0" then
     * yields a LiveMaskItemChatBindingImpl. A layout that is not in the table returns null, so the
     * framework can ask another mapper. The view must be non-null, since its tag is read once the
     * layout is known.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
        int layoutId) {
        // For an id with no entry, SparseIntArray.get gives 0, which the next test treats as "not
        // ours".
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is only read after the layout is known to be this module's, so views of
            // foreign layouts are never checked here.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so it fails
            // with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws. A local id outside 1 to 21 cannot
            // come from the table, so control leaves the switch only in that case and reaches the
            // final null.
            switch(localizedLayoutId) {
                // The tag must equal the expected string exactly, case-sensitive. Any other tag on
                // a view inflated for this layout throws IllegalArgumentException, and the message
                // carries the tag that was received.
                case  LAYOUT_CORECOMMONTOAST: {
                    if ("layout/core_common_toast_0".equals(tag)) {
                        return new CoreCommonToastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for core_common_toast is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLIVEMASKPUBLISH: {
                    if ("layout/dialog_live_mask_publish_0".equals(tag)) {
                        return new DialogLiveMaskPublishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_mask_publish is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYMICMANAGER: {
                    if ("layout/fragment_apply_mic_manager_0".equals(tag)) {
                        return new FragmentApplyMicManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_mic_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMICRECORDMANAGER: {
                    if ("layout/fragment_mic_record_manager_0".equals(tag)) {
                        return new FragmentMicRecordManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mic_record_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROLEMANAGER: {
                    if ("layout/fragment_role_manager_0".equals(tag)) {
                        return new FragmentRoleManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_role_manager is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKCHATFRAGMENT: {
                    if ("layout/live_mask_chat_fragment_0".equals(tag)) {
                        return new LiveMaskChatFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_chat_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKDIALOGEDITNOTICE: {
                    if ("layout/live_mask_dialog_edit_notice_0".equals(tag)) {
                        return new LiveMaskDialogEditNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_dialog_edit_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKDIALOGMEMBERINFO: {
                    if ("layout/live_mask_dialog_member_info_0".equals(tag)) {
                        return new LiveMaskDialogMemberInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_dialog_member_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKDIALOGMEMBERLIST: {
                    if ("layout/live_mask_dialog_member_list_0".equals(tag)) {
                        return new LiveMaskDialogMemberListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_dialog_member_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKDIALOGMOREBUTTONS: {
                    if ("layout/live_mask_dialog_more_buttons_0".equals(tag)) {
                        return new LiveMaskDialogMoreButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_dialog_more_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKITEMAPPLYINGMEMBERS: {
                    if ("layout/live_mask_item_applying_members_0".equals(tag)) {
                        return new LiveMaskItemApplyingMembersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_item_applying_members is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKITEMCHAT: {
                    if ("layout/live_mask_item_chat_0".equals(tag)) {
                        return new LiveMaskItemChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_item_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKITEMMIC: {
                    if ("layout/live_mask_item_mic_0".equals(tag)) {
                        return new LiveMaskItemMicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_item_mic is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKITEMMICAVATAR: {
                    if ("layout/live_mask_item_mic_avatar_0".equals(tag)) {
                        return new LiveMaskItemMicAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_item_mic_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKMICFRAGMENT: {
                    if ("layout/live_mask_mic_fragment_0".equals(tag)) {
                        return new LiveMaskMicFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_mic_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKSETTINGAVATARFRAGMENT: {
                    if ("layout/live_mask_setting_avatar_fragment_0".equals(tag)) {
                        return new LiveMaskSettingAvatarFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_setting_avatar_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKVIEWBOTTOMBUTTONS: {
                    if ("layout/live_mask_view_bottom_buttons_0".equals(tag)) {
                        return new LiveMaskViewBottomButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_view_bottom_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMASKVIEWPUBLISH: {
                    if ("layout/live_mask_view_publish_0".equals(tag)) {
                        return new LiveMaskViewPublishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mask_view_publish is invalid. Received: " + tag);
                }
                // Same pattern as the other cases: a layout id of 19 requires the tag
                // "layout/live_view_input_edit_0", and any other tag throws.
                case  LAYOUT_LIVEVIEWINPUTEDIT: {
                    if ("layout/live_view_input_edit_0".equals(tag)) {
                        return new LiveViewInputEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_view_input_edit is invalid. Received: " + tag);
                }
                // These last two constants keep their own names while pointing at the layouts
                // registered for them in the static table; only that table and the tag strings
                // decide which binding is built.
                case  LAYOUT_YIDUIVIEWCUSTOMAVATAR: {
                    if ("layout/daltavia_view_custom_avatar_0".equals(tag)) {
                        return new DaltaviaViewCustomAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for daltavia_view_custom_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_YIDUIVIEWCUSTOMTEXT: {
                    if ("layout/daltavia_view_custom_text_0".equals(tag)) {
                        return new DaltaviaViewCustomTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for daltavia_view_custom_text is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout not registered in INTERNAL_LAYOUT_ID_LOOKUP; the caller then
        // tries other mappers.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. A null or empty array returns null at
     * once. For a known layout, only the first view's tag is checked. The switch has no cases, so
     * every path ends in null unless views[0] has no tag, which throws a RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so the same 0-means-unknown rule
        // applies here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; tags on the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root view's tag string to its global layout id. For example,
     * "layout/live_mask_item_chat_0" returns R.layout.live_mask_item_chat. A null tag or one not
     * in the map returns 0, which means "unknown" to the caller.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get would accept null, but returning 0 early states plainly that an untagged
        // view has no layout here.
        if (tag == null) {
            return 0;
        }
        // The first call touches InnerLayoutIdLookup, so its static block runs then, and Java
        // class initialization makes that happen only once.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary checks for null before unboxing, so a missing key yields 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a local binding id into its name. Id 0 gives "_all"; any other id is not in the table,
     * and SparseArray.get returns null for it.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Kept as a nested class so its table is built on the first call to convertBrIdToString, not
     * when the outer mapper loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Kept as a nested class so the 21-entry map is built on the first getLayoutId call,
     * separately from the outer class's own static block.
     */
    public static class InnerLayoutIdLookup {
        /**
         * With the default load factor of 0.75, an initial capacity of 21 rounds up to 32 buckets
         * with a threshold of 24. The 21 entries therefore fit without a resize.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            // Each key must be the very string that getDataBinder compares against for the same
            // layout. If the two drifted apart, a tag could resolve here to a layout that
            // getDataBinder then rejects as invalid.
            sKeys.put("layout/core_common_toast_0", R.layout.core_common_toast);
            sKeys.put("layout/dialog_live_mask_publish_0", R.layout.dialog_live_mask_publish);
            sKeys.put("layout/fragment_apply_mic_manager_0", R.layout.fragment_apply_mic_manager);
            sKeys.put("layout/fragment_mic_record_manager_0", R.layout.fragment_mic_record_manager);
            sKeys.put("layout/fragment_role_manager_0", R.layout.fragment_role_manager);
            sKeys.put("layout/live_mask_chat_fragment_0", R.layout.live_mask_chat_fragment);
            sKeys.put("layout/live_mask_dialog_edit_notice_0", R.layout.live_mask_dialog_edit_notice);
            sKeys.put("layout/live_mask_dialog_member_info_0", R.layout.live_mask_dialog_member_info);
            sKeys.put("layout/live_mask_dialog_member_list_0", R.layout.live_mask_dialog_member_list);
            sKeys.put("layout/live_mask_dialog_more_buttons_0", R.layout.live_mask_dialog_more_buttons);
            sKeys.put("layout/live_mask_item_applying_members_0", R.layout.live_mask_item_applying_members);
            sKeys.put("layout/live_mask_item_chat_0", R.layout.live_mask_item_chat);
            sKeys.put("layout/live_mask_item_mic_0", R.layout.live_mask_item_mic);
            sKeys.put("layout/live_mask_item_mic_avatar_0", R.layout.live_mask_item_mic_avatar);
            sKeys.put("layout/live_mask_mic_fragment_0", R.layout.live_mask_mic_fragment);
            sKeys.put("layout/live_mask_setting_avatar_fragment_0", R.layout.live_mask_setting_avatar_fragment);
            sKeys.put("layout/live_mask_view_bottom_buttons_0", R.layout.live_mask_view_bottom_buttons);
            sKeys.put("layout/live_mask_view_publish_0", R.layout.live_mask_view_publish);
            sKeys.put("layout/live_view_input_edit_0", R.layout.live_view_input_edit);
            sKeys.put("layout/daltavia_view_custom_avatar_0", R.layout.daltavia_view_custom_avatar);
            // This is the 21st entry. It matches the 21 local constants and the 21 entries of
            // INTERNAL_LAYOUT_ID_LOOKUP, so every layout can be reached in both directions.
            sKeys.put("layout/daltavia_view_custom_text_0", R.layout.daltavia_view_custom_text);
        }
    }
}
