/*
 * Shows live rooms in a RecyclerView with pull-to-refresh and load-more. The arguments carry a
 * preset list, a page type and a sub-type. In member sub-type the fragment ignores the preset list
 * and pages through "in_room" partners from PartnerListApi, tracking mCurrentPage. The other
 * sub-types show the preset list with refresh and load-more disabled. Every network outcome ends
 * by stopping the refresh indicators and updating the empty text through showEmpty.
 */
package com.daltavia.business.moment.footmark.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.PartnerListApi
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.live.MomentLivingRoomBean
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.business.moment.databinding.FootmarkFriendFragmentBinding
import com.daltavia.business.moment.footmark.adapter.FriendLivingAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class FootMarkFriendFragment : BaseFragment() {
    companion object {
        const val BUNDLE_KEY_DATA = "bundle_key_data"
        const val BUNDLE_PAGE_TYPE = "BUNDLE_PAGE_TYPE"
        const val BUNDLE_SUB_PAGE_TYPE = "BUNDLE_SUB_PAGE_TYPE"

        const val SUB_TYPE_MEMBER = -1
        const val SUB_TYPE_FAMILY = 0
        const val SUB_TYPE_ROOM3 = 1
        const val SUB_TYPE_ROOM6 = 2

        /**
         * pageType is stored with putSerializable but read back with getString; subPageType is
         * stored the same way and read with getInt.
         */
        fun newInstance(
            pageType: String,
            subPageType: Int,
            list: ArrayList<MomentLivingRoomBean>?,
        ): FootMarkFriendFragment {
            return FootMarkFriendFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_DATA, list)
                    putSerializable(BUNDLE_PAGE_TYPE, pageType)
                    putSerializable(BUNDLE_SUB_PAGE_TYPE, subPageType)
                }
            }
        }
    }

    private var list: ArrayList<MomentLivingRoomBean>? = null
    private var pageType = ""
    private var subPageType = SUB_TYPE_MEMBER
    internal var mBinding: FootmarkFriendFragmentBinding? = null
    /**
     * Holds the page number of the next request. It starts at 1, is reset by a refresh and
     * advances only after a successful response.
     */
    internal var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = arguments?.getSerializable(BUNDLE_KEY_DATA) as? ArrayList<MomentLivingRoomBean>
        pageType = arguments?.getString(BUNDLE_PAGE_TYPE) ?: ""
        // When arguments exist but lack the key, getInt returns 0 (SUB_TYPE_FAMILY). The fallback
        // to SUB_TYPE_MEMBER applies only when arguments is null.
        subPageType = arguments?.getInt(BUNDLE_SUB_PAGE_TYPE) ?: SUB_TYPE_MEMBER
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // As in FootMarkFragment, the view is inflated and initialised once and then reused.
        mBinding ?: kotlin.run {
            mBinding = FootmarkFriendFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // The adapter is attached only when a context exists. Without it, the later adapter casts
        // yield null and every update is skipped.
        context?.let {
            val adapter = FriendLivingAdapter(it, pageType, subPageType)
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(it)
            mBinding?.recyclerView?.adapter = adapter
        }
        mBinding?.refreshLayout?.setListener(onRefresh = {
            loadData(true)
        }, onLoadMore = {
            loadData(false)
        })
        if (subPageType == SUB_TYPE_MEMBER) {
            loadData(true)
            mBinding?.refreshLayout?.setEnableRefresh(true)
            mBinding?.refreshLayout?.setEnableLoadMore(true)
        } else {
            mBinding?.apply {
                refreshLayout.setEnableRefresh(false)
                refreshLayout.setEnableLoadMore(false)
                val adapter = recyclerView?.adapter as? FriendLivingAdapter
                // Passes true as the second argument, just as a refresh does in loadData.
                // showEmpty then reveals the text if the preset list is null or empty.
                adapter?.updateRooms(list, true)
                showEmpty()
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPage = 1
        }
        val momentService =
            ApiClient.getDefaultService(PartnerListApi::class.java)
        // Example: a refresh requests page 1 and then sets mCurrentPage to 2, so the next
        // load-more requests page 2.
        val call = momentService.getPartnerList("in_room", mCurrentPage)
        call.request {
            onResponse { _, data ->
                finishRefreshAndLoadMore(data?.has_more ?: true)
                val adapter = mBinding?.recyclerView?.adapter as? FriendLivingAdapter
                adapter?.updateRooms(data?.list, isRefresh)
                // Errors and failures skip this increment, so the next load-more retries the same
                // page.
                mCurrentPage += 1
                showEmpty()
            }
            // onError and onFailure behave the same way: they re-enable load-more through the
            // default argument and update the empty text.
            onError { _, _ ->
                finishRefreshAndLoadMore()
                showEmpty()
            }
            onFailure { _, _ ->
                finishRefreshAndLoadMore()
                showEmpty()
            }
        }
    }

    /**
     * Ends both indicators whichever one was active. Passing false stops further load-more
     * requests until a later response enables it again.
     */
    internal fun finishRefreshAndLoadMore(enable: Boolean = true) {
        mBinding?.refreshLayout?.finishRefresh()
        mBinding?.refreshLayout?.finishLoadMore()
        mBinding?.refreshLayout?.setLoadMoreEnable(enable)
    }

    internal fun showEmpty() {
        mBinding?.textView?.apply {
            val adapter = mBinding?.recyclerView?.adapter as? FriendLivingAdapter
            // The empty text is shown when rooms is null or empty, including when no adapter is
            // attached.
            visibility =
                if (adapter?.rooms
                        .isNullOrEmpty()
                ) View.VISIBLE else View.GONE
        }
    }
}
