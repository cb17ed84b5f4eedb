/*
 * Shows a member's interest tags as wrapping rows in a flexbox layout. newInstance puts the tag
 * list and member id into the fragment arguments. onCreateView reads them into fields with
 * initData, then builds the list with initTagList, and that step needs those fields set first.
 * Before the adapter gets the list, getReSortList compares it with the current user's tags from
 * UserManager and sets selected on shared tags, which the adapter shows in the highlight color.
 * The back icon returns through PageManager.
 */
package com.cydanix.member.info.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.member.info.adapter.MoreTagsAdapter
import com.cydanix.member.info.databinding.FragmentMoreTagsBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.common.bean.member.InterestTag
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.containers.BaseFragment

import android.text.TextUtils as StringUtils
import app.live.cpgift.NavManager as PageManager
import session.UserSession as UserManager

class MemberMoreTagsFragment : BaseFragment() {
    /**
     * Filled from the arguments by initData. getReSortList changes the selected flag of these same
     * objects in place.
     */
    var mTagList: java.util.ArrayList<InterestTag>? = null
    var mTargetId: String? = null

    private var mBinding: FragmentMoreTagsBinding? = null

    companion object {
        const val BUNDLE_KEY_MEMBER_MORE_TAG = "member_more_tags"
        const val BUNDLE_KEY_MEMBER_ID = "member_id"
        fun newInstance(
            member_id: String?,
            tags: java.util.ArrayList<InterestTag>?
        ): MemberMoreTagsFragment {
            val mFragment = MemberMoreTagsFragment()
            val bundle = Bundle()
            // Stored as Serializable so the whole ArrayList travels in the argument bundle.
            // initData reads it back with a safe cast.
            bundle.putSerializable(BUNDLE_KEY_MEMBER_MORE_TAG, tags)
            bundle.putString(BUNDLE_KEY_MEMBER_ID, member_id)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    // Unless the tags belong to the current user, marks the ones the current user also has and lists them first.
    private fun getReSortList(): java.util.ArrayList<InterestTag>? {
        val member: Member? = UserManager.getInstance().getCurrentMember()
        // A null current member makes member?.tags null, so the list comes back unchanged. The
        // same happens when the user has no tags, or when mTargetId is non-empty and equals the
        // current member id.
        return if (member?.tags.isNullOrEmpty() || (!StringUtils.isEmpty(mTargetId) && member?.id == mTargetId)) {
            mTagList
        } else {
            // This code only ever sets selected to true and never clears it, so a tag that arrived
            // already selected stays first.
            mTagList?.forEach {
                if (member?.tags?.any { tag ->
                        tag.tag_id == it.tag_id
                    } == true) {
                    it.selected = true
                }
            }

            // Splits the list while keeping the order inside each group. For example, [A, B, C]
            // where only C matches becomes [C, A, B].
            val list: java.util.ArrayList<InterestTag> = java.util.ArrayList()

            mTagList?.forEach {
                if (it.selected) {
                    list.add(it)
                }
            }
            mTagList?.forEach {
                if (!it.selected) {
                    list.add(it)
                }
            }

            list
        }
    }

    private fun initData() {
        // The as? cast yields null if the key is missing or holds another type, and the adapter
        // then shows no rows.
        mTagList =
            arguments?.getSerializable(BUNDLE_KEY_MEMBER_MORE_TAG) as? java.util.ArrayList<InterestTag>
        mTargetId = arguments?.getString(BUNDLE_KEY_MEMBER_ID)
    }

    private fun initListener() {
        mBinding?.tagIconView?.setOnClickListener {
            PageManager.goBack()
        }
    }

    private fun initTagList() {
        // Skipped when the fragment has no context. Inside the block, this is the Context passed
        // to the layout manager and the adapter.
        context?.apply {
            val layoutManager = FlexboxLayoutManager(this)
            layoutManager.setFlexDirection(FlexDirection.ROW)
            layoutManager.setFlexWrap(FlexWrap.WRAP)//是否换行
            mBinding?.tagListView?.layoutManager = layoutManager
            mBinding?.tagListView?.adapter = MoreTagsAdapter(this, getReSortList())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding survives repeated onCreateView calls, but the data, adapter and listener are
        // set up again each time.
        if (mBinding == null) {
            mBinding = FragmentMoreTagsBinding.inflate(
                inflater, container,
                false
            )
        }

        initData()
        initTagList()
        initListener()

        // The inflate end is recorded even when the root is null, and the root is returned as it
        // is.
        return mBinding?.root.apply {
            AsmActivityHelper.recordFragmentInflateEnd(this@MemberMoreTagsFragment.javaClass.name)
        }
    }
}
