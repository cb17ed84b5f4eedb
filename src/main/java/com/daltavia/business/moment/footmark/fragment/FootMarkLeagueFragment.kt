/*
 * Shows three tabbed pages of partner lists, filled from one request to the partner list API.
 * onCreateView inflates the binding on its first call only and runs initView, which asks loadData
 * for the "league" list, page 1. loadData answers through a single callback with success and data,
 * or false and null. The callback then builds one child page each from the families, room3 and
 * room6 groups and binds them to the view pager and tab layout. On failure the pages are still
 * built, each with a null list.
 */
package com.daltavia.business.moment.footmark.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.coroutine2.Globals.AppContext
import api.PartnerListApi
import app.network.ApiClient
import app.net.request.request
import com.cydanix.dpToPx
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.business.moment.databinding.FootmarkLeagueFragmentBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class FootMarkLeagueFragment : BaseFragment() {
    private var mBinding: FootmarkLeagueFragmentBinding? = null

    private var mPartnerListData: MomentPartnerListFriends? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing the binding when the view is recreated keeps initView, and so the request, to
        // one run per fragment instance.
        if (mBinding == null) {
            mBinding = FootmarkLeagueFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        loadData { success, data ->
            // Skip when the app is not ready or the fragment is no longer attached
            if (!AppContext.initialized) return@loadData
            if (!isAdded) return@loadData
            if (success) {
                mPartnerListData = data
            }
            // Page indexes 0, 1 and 2 must line up with the order of tabNameList, and any group
            // passed in may be null.
            val fragmentList = arrayListOf<Fragment>()
            fragmentList.add(FootMarkFriendFragment.newInstance("league", 0, mPartnerListData?.leagues?.families))
            fragmentList.add(FootMarkFriendFragment.newInstance("league", 1, mPartnerListData?.leagues?.room3))
            fragmentList.add(FootMarkFriendFragment.newInstance("league", 2, mPartnerListData?.leagues?.room6))

            val tabNameList = arrayListOf(
                "家族大厅",
                "三方开播",
                "扩列聊天",
            )
            mBinding?.tabLayout?.setTabLayoutMode("scale")
            // The adapter is set before setViewPager on the next lines hands this pager to the tab
            // layout.
            mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragmentList)
            mBinding?.tabLayout?.setTabSize(14f, 14f)
            mBinding?.tabLayout?.setViewPager(requireContext(), mBinding?.viewPager, tabNameList, 4.dpToPx())
        }
    }

    /**
     * Server errors and transport failures both become (false, null), so callers cannot tell them
     * apart.
     */
    private fun loadData(callback: (Boolean, MomentPartnerListFriends?) -> Unit) {
        ApiClient.getDefaultService(PartnerListApi::class.java)
            .getPartnerList("league", 1)
            .request {
                onResponse { _, data ->
                    callback(true, data)
                }
                onError { _, messageBean ->
                    callback(false, null)
                }
                onFailure { _, t ->
                    callback(false, null)
                }
            }
    }


    companion object {
        fun createInstance(): FootMarkLeagueFragment {
            return FootMarkLeagueFragment()
        }
    }
}
