/*
 * Shows a two-page tabbed pager: the first page is a FootMarkFriendFragment and the second a
 * FootMarkLeagueFragment. newInstance stores the partner-list DTO in the arguments, and onCreate
 * reads it back. onCreateView inflates the binding once and calls initView, which builds the
 * pages, the pager adapter and the tab strip. Because onCreate runs before onCreateView, the DTO
 * is already loaded when the pages are built.
 */
package com.daltavia.business.moment.footmark.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.dpToPx as dp2pxInt
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.business.moment.databinding.FootmarkFragmentBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class FootMarkFragment : BaseFragment() {
    companion object {
        const val BUNDLE_KEY_DATA = "bundle_key_data"

        /**
         * The DTO may be null and is stored under BUNDLE_KEY_DATA, so it is restored with the
         * arguments when the fragment is recreated.
         */
        fun newInstance(
            dto: MomentPartnerListFriends?
        ): FootMarkFragment {
            return FootMarkFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_DATA, dto)
                }
            }
        }
    }

    private var mPartnerListData: MomentPartnerListFriends? = null

    private var mBinding: FootmarkFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves the field null when the argument is missing or has another type.
        mPartnerListData = arguments?.getSerializable(BUNDLE_KEY_DATA) as? MomentPartnerListFriends
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only on the first call. Later calls return the same root and
        // skip initView, so the pages are not rebuilt.
        mBinding ?: kotlin.run {
            mBinding = FootmarkFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // ViewPager 的数据源
        val fragments = ArrayList<Fragment>().apply {
            // -1 equals SUB_TYPE_MEMBER, so this page fetches its data from the network and does
            // not display the list passed here.
            add(FootMarkFriendFragment.newInstance("league", -1, mPartnerListData?.list))
            add(FootMarkLeagueFragment.createInstance())
        }
        // tabs 的数据源
        val tabValues = arrayListOf("密友", "联盟")
        mBinding?.tabLayout?.setTabLayoutMode("scale")
        // childFragmentManager nests the page fragments inside this fragment's lifecycle.
        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        mBinding?.tabLayout?.setTabSize(14f, 16f)
        mBinding?.tabLayout?.setViewPager(
            requireContext(),
            mBinding?.viewPager,
            tabValues,
            dp2pxInt(4)
        )
    }

}
