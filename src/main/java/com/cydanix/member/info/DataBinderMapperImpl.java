/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data binding
 * framework. A layout resource id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the expected "layout/..._0"
 * string before the matching BindingImpl is built. TagLayoutIds maps in the other direction, from
 * tag string to layout id, and BrNames maps binding-variable ids to names. collectDependencies
 * lists the mappers of other modules so that the framework can consult them about layouts this
 * mapper does not own.
 */
package com.cydanix.member.info;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.info.databinding.FragmentMemberInfoBindingImpl;
import com.cydanix.member.info.databinding.FragmentMemberInfoNoclickBindingImpl;
import com.cydanix.member.info.databinding.FragmentMemberInfoTtBindingImpl;
import com.cydanix.member.info.databinding.FragmentMemberInfoTtNoclickBindingImpl;
import com.cydanix.member.info.databinding.FragmentMoreTagsBindingImpl;

import member.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Local codes start at 1 because SparseIntArray.get yields 0 for absent keys, so in
	 * getDataBinder 0 means the layout is not one of these five.
	 */
	private static final int LAYOUT_FRAGMENTMEMBERINFO = 1;

	private static final int LAYOUT_FRAGMENTMEMBERINFONOCLICK = 2;

	private static final int LAYOUT_FRAGMENTMEMBERINFOTT = 3;

	private static final int LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK = 4;

	private static final int LAYOUT_FRAGMENTMORETAGS = 5;

	/**
	 * Keys are app layout resource ids and values are the local codes above, with one entry for
	 * each of the five layouts this mapper binds.
	 */
	public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

	static {
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMemberInfo, LAYOUT_FRAGMENTMEMBERINFO);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMemberInfoNoclick, LAYOUT_FRAGMENTMEMBERINFONOCLICK);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMemberInfoTt, LAYOUT_FRAGMENTMEMBERINFOTT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMemberInfoTtNoclick, LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMoreTags, LAYOUT_FRAGMENTMORETAGS);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The initial capacity of 27 equals the number of mappers added below.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.teetee.core.uikit.picker.DataBinderMapperImpl());
		result.add(new com.cydanix.core.common.data.DataBinderMapperImpl());
		result.add(new com.cydanix.dress_up_mall.DataBinderMapperImpl());
		result.add(new com.cydanix.feature.common.bean.DataBinderMapperImpl());
		result.add(new com.cydanix.feature.config.config_api.DataBinderMapperImpl());
		result.add(new com.cydanix.member.common.DataBinderMapperImpl());
		result.add(new com.cydanix.member.icard.DataBinderMapperImpl());
		result.add(new com.cydanix.member.setting.DataBinderMapperImpl());
		result.add(new com.cydanix.member.ttcard.DataBinderMapperImpl());
		result.add(new com.cydanix.utils.DataBinderMapperImpl());
		result.add(new com.daltavia.base.common.DataBinderMapperImpl());
		result.add(new com.daltavia.base.log.DataBinderMapperImpl());
		result.add(new com.daltavia.base.media.imageloader.DataBinderMapperImpl());
		result.add(new com.daltavia.base.network.DataBinderMapperImpl());
		result.add(new com.daltavia.base.storage.DataBinderMapperImpl());
		result.add(new com.daltavia.business.gift.common.DataBinderMapperImpl());
		result.add(new com.daltavia.business.gift.download.DataBinderMapperImpl());
		result.add(new com.daltavia.core.common.DataBinderMapperImpl());
		result.add(new com.daltavia.core.common.bean.DataBinderMapperImpl());
		result.add(new com.daltavia.core.member.DataBinderMapperImpl());
		result.add(new com.daltavia.core.navigation.DataBinderMapperImpl());
		result.add(new com.daltavia.core.permission.DataBinderMapperImpl());
		result.add(new com.daltavia.core.uikit.DataBinderMapperImpl());
		result.add(new com.daltavia.core.uikit.selector.DataBinderMapperImpl());
		result.add(new com.daltavia.mvvm.DataBinderMapperImpl());
		result.add(new com.daltavia.sdk.analysis.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Example: a layoutId of LayoutIds.fragmentMoreTags gives 5, so the tag must be
		// "layout/fragment_more_tags_0". An id from another module gives 0 and falls through to
		// return null.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// A root view without a tag cannot be checked against the expected layout name, so it
			// fails before any case is tried.
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  LAYOUT_FRAGMENTMEMBERINFO: {
					// Calling equals on the literal means a tag that is not a String, or has
					// another name, fails the match and reaches the IllegalArgumentException,
					// which reports the tag received.
					if ("layout/fragment_member_info_0".equals(tag)) {
						return new FragmentMemberInfoBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTMEMBERINFONOCLICK: {
					if ("layout/fragment_member_info_noclick_0".equals(tag)) {
						return new FragmentMemberInfoNoclickBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_member_info_noclick is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTMEMBERINFOTT: {
					if ("layout/fragment_member_info_tt_0".equals(tag)) {
						return new FragmentMemberInfoTtBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_member_info_tt is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTMEMBERINFOTTNOCLICK: {
					if ("layout/fragment_member_info_tt_noclick_0".equals(tag)) {
						return new FragmentMemberInfoTtNoclickBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_member_info_tt_noclick is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTMORETAGS: {
					if ("layout/fragment_more_tags_0".equals(tag)) {
						return new FragmentMoreTagsBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_more_tags is invalid. Received: " + tag);
				}
			}
		}
		// Null tells the caller that this mapper does not own the layout.
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag returns 0 at once, the same value used for a tag that is not in the map.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = TagLayoutIds.layoutIdMap.get(tag);
		// Checking for null before unboxing avoids a NullPointerException when the tag is unknown.
		return tmpVal == null ? 0 : tmpVal;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
		// A null or empty view array, or a layout not owned here, gives null without touching any
		// view.
		if(view == null || view.length == 0) {
			return null;
		}
		if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
			return null;
		}
		// As in the single-view overload, a first view without a tag throws. A tagged one still
		// yields null, since no case here builds a binding.
		if (view[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}

	@Override
	public String convertBrIdToString(int id) {
		// Only id 0 has a name ("_all"). SparseArray.get returns null for any other id.
		return BrNames.names.get(id);
	}

	public static class BrNames {
		public static final SparseArray<String> names = new SparseArray<String>(1);
		static {
			names.put(0, "_all");
		}
	}

	public static class TagLayoutIds {
		/**
		 * These tag strings must stay identical to the literals in getDataBinder, or getLayoutId
		 * and binding creation will disagree about the same view.
		 */
		public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(5);
		static {
			layoutIdMap.put("layout/fragment_member_info_0", LayoutIds.fragmentMemberInfo);
			layoutIdMap.put("layout/fragment_member_info_noclick_0", LayoutIds.fragmentMemberInfoNoclick);
			layoutIdMap.put("layout/fragment_member_info_tt_0", LayoutIds.fragmentMemberInfoTt);
			layoutIdMap.put("layout/fragment_member_info_tt_noclick_0", LayoutIds.fragmentMemberInfoTtNoclick);
			layoutIdMap.put("layout/fragment_more_tags_0", LayoutIds.fragmentMoreTags);
		}
	}
}
