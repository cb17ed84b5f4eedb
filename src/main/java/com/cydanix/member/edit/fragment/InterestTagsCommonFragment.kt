/*
 * Shows one set of interest tags as wrapping chips and lets the user toggle them, up to a cap on
 * how many may be selected. The tag list and the cap come from the arguments built by newInstance
 * and read in onCreateView, and onViewCreated then builds the adapter over that list. Each click
 * flips the tag's selected flag in place, refreshes its row and reports the change to a parent
 * MineAddTagFragment. That parent also supplies the selected count that is checked against the
 * cap. cancelSelected clears a tag's flag from outside the click path.
 */
package com.cydanix.member.edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.member.edit.adapter.InterestTagsAdapter
import com.cydanix.member.edit.databinding.FragmentInterestTagCommonBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.common.bean.member.InterestTag
import com.daltavia.core.uikit.containers.BaseFragment

import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils as ToastUtil

class InterestTagsCommonFragment : BaseFragment() {

    private var mBinding: FragmentInterestTagCommonBinding? = null
    private var mInterestTags: ArrayList<InterestTag>? = null
    private var mTagAdapter: InterestTagsAdapter? = null
    /**
     * Selection cap. It stays 8 until onCreateView reads the argument, and that read also defaults
     * to 8.
     */
    private var maxCount = 8

    companion object {
        const val TAG = "InterestTagCommonFragment"

        const val ARGUMENTS_KEY_INTEREST_TAG = "arguments_interest_tag"
        const val ARGUMENTS_KEY_MAX_COUNT = "arguments_max_count"

        /**
         * Both values travel in the fragment arguments as Serializable, so they are kept when the
         * fragment is recreated.
         */
        fun newInstance(tags: ArrayList<InterestTag>?, maxCount: Int): InterestTagsCommonFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARGUMENTS_KEY_INTEREST_TAG, tags)
            bundle.putSerializable(ARGUMENTS_KEY_MAX_COUNT, maxCount)
            val fragment = InterestTagsCommonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initRecyclerView() {
        Logger2.d(TAG, "initRecyclerView :: data size ${mInterestTags?.size}")
        context?.let {
            val flexBoxLayoutManager = FlexboxLayoutManager(it)
            flexBoxLayoutManager.setFlexDirection(0)
            flexBoxLayoutManager.setFlexWrap(1)
            mBinding?.interestTagList?.layoutManager = flexBoxLayoutManager
            mTagAdapter = InterestTagsAdapter(it, mInterestTags)
            mBinding?.interestTagList?.adapter = mTagAdapter
            mTagAdapter?.setOnTagClickListener(object : InterestTagsAdapter.OnTagClickListener {
                override fun onItemClick(position: Int, tag: InterestTag?) {
                    // Uses a safe cast. If the parent is not a MineAddTagFragment, the tag still
                    // toggles locally, but nothing is reported and the selected count reads as 0.
                    val addTagFragment = parentFragment as? MineAddTagFragment
                    if (tag?.selected == true) {
                        tag.selected = false
                        mTagAdapter?.notifyItemChanged(position)
                        addTagFragment?.removeInterestTag(tag)
                        return
                    }

                    // The count comes from the parent, so the cap applies to the parent's whole
                    // selection and not only to this list. With maxCount 8 and 8 tags already
                    // chosen, the click only shows a toast.
                    val selectedTagCount = addTagFragment?.getSelectedTagCount() ?: 0
                    if (selectedTagCount >= maxCount) {
                        ToastUtil.show("最多添加${maxCount}个标签哦")
                        return
                    }

                    tag?.selected = true
                    mTagAdapter?.notifyItemChanged(position)
                    addTagFragment?.addInterestTag(tag)
                }
            })
        }
    }

    /**
     * 更新选中状态
     */
    fun cancelSelected(position: Int, interestTag: InterestTag?) {
        // Position is only range-checked against this list. The flag is cleared on the tag passed
        // in, and the row at position is the one refreshed.
        if (position < 0 || position >= (mInterestTags?.size ?: 0)) return
        interestTag?.selected = false
        mTagAdapter?.notifyItemChanged(position)
    }

    /**
     * Returns the same list object that the click handler mutates, so the selected flags reflect
     * the user's clicks.
     */
    fun getInterestTags(): ArrayList<InterestTag>? {
        return mInterestTags
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across view recreation and is inflated only the first time.
        if (null == mBinding) {
            mBinding = FragmentInterestTagCommonBinding.inflate(inflater, container, false)
        }

        // Arguments are re-read on every view creation. A missing value, or one of a different
        // type, gives null.
        mInterestTags = arguments?.getSerializable(ARGUMENTS_KEY_INTEREST_TAG) as? ArrayList<InterestTag>
        maxCount = arguments?.getInt(ARGUMENTS_KEY_MAX_COUNT, 8) ?: 8

        val view = mBinding?.root
        AsmActivityHelper.recordFragmentInflateEnd(InterestTagsCommonFragment::class.java.name)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, which loads the tag list and the cap used by the adapter
        // and the click handler.
        initRecyclerView()
    }
}
