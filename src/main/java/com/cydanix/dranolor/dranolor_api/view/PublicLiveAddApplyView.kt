/*
 * Shows a collapsible panel of paid relation applies for the current live room, with a count badge
 * and a paged list. refreshApplyList fetches one page: page 1 replaces mList, later pages append
 * to it, and then initApplyList and initApplyCount redraw the views from mList. Tapping
 * frameLayout toggles the list open or closed. Scrolling to the last loaded row requests the next
 * page. The isLoading and hasMore flags keep page requests one at a time.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.adapter.AddFriendApplyAdapter
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveAddFriendApplyViewBinding
import session.UserSession

class PublicLiveAddApplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until page 1 returns applies, and the adapter is built with this same list.
     */
    private var mList: MutableList<DranoLorMember>? = null
    /**
     * Set by the tap toggle and cleared whenever page 1 comes back empty or fails; initApplyList
     * reads it to decide the list's visibility.
     */
    private var mIsOpenList: Boolean = false
    private var isLoading: Boolean = false

    private var mAdapter: AddFriendApplyAdapter? = null
    private var mBinding: PublicLiveAddFriendApplyViewBinding? =
        PublicLiveAddFriendApplyViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mCurrentMember: Member? = UserSession.getInstance().currentMember
    /**
     * The last page requested; the scroll listener adds one to it, and refreshApplyList overwrites
     * it with its argument.
     */
    private var mCurrentPage: Int = 1
    /**
     * False at start, so scrolling triggers nothing until a response has arrived.
     */
    private var hasMore: Boolean = false

    init {
        // Each tap flips the open state, and the list is redrawn from data already loaded, with no
        // new request.
        mBinding?.frameLayout?.setOnClickListener {
            mIsOpenList = !mIsOpenList
            initApplyList()
        }
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only one page request at a time, and none once hasMore is false; hasMore stays
                // true while the last page returned applies.
                if (!hasMore || isLoading) {
                    return
                }

                val linearLayoutManager =
                    mBinding?.recyclerView?.layoutManager as? LinearLayoutManager
                val lastVisibleItemPosition: Int? = linearLayoutManager?.findLastVisibleItemPosition()

                // Load the next page once the last item of the list is reached
                val isLastItem: Boolean = lastVisibleItemPosition != null &&
                    lastVisibleItemPosition == (mList?.size ?: 0) - 1
                // Example: with 20 loaded rows, reaching position 19 requests page 2.
                if (isLastItem) {
                    mCurrentPage += 1
                    refreshApplyList(mCurrentPage)
                }
            }
        })
    }

    /**
     * 设置申请人数
     */
    private fun initApplyCount() {
        // The badge counts loaded rows, not all applies; 150 loaded shows "99+", and zero or a
        // null list hides the badge.
        if ((mList?.size ?: 0) > 0) {
            mBinding?.textView?.visibility = View.VISIBLE
            if ((mList?.size ?: 0) > 99) {
                mBinding?.textView?.text = "99+"
            } else {
                mBinding?.textView?.text = "${mList?.size}"
            }
        } else {
            mBinding?.textView?.visibility = View.GONE
        }
    }

    /**
     * 设置申请列表
     */
    private fun initApplyList() {
        // The adapter and layout manager are only created the first time the list opens; later
        // redraws pass the current list through setData.
        mBinding?.recyclerView?.visibility = if (mIsOpenList) View.VISIBLE else View.GONE
        if (mBinding?.recyclerView?.visibility == View.VISIBLE) {
            if (mAdapter == null) {
                mAdapter = AddFriendApplyAdapter(context, mList)
                mBinding?.recyclerView?.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                mBinding?.recyclerView?.adapter = mAdapter
                // After the adapter reports a change, the list and badge are redrawn, and the
                // whole panel hides once no applies are left.
                mAdapter?.changeCallback = {
                    initApplyList()
                    initApplyCount()
                    if (mList.isNullOrEmpty()) {
                        visibility = GONE
                    }
                }
            } else {
                mAdapter?.setData(mList)
            }

        }
    }

    /**
     * 刷新申请列表
     */
    fun refreshApplyList(currentPage: Int = 1) {
        // With no argument this resets paging to page 1, which is how a full reload starts.
        mCurrentPage = currentPage
        isLoading = true
        // The room id is sent as 0 when there is no room or its id is not numeric.
        ApiClient.getDefaultService(DranoLorApi::class.java).getPaidRelationApply(
            DranoLorState.getLiveRoom()?.id?.toIntOrNull() ?: 0,
            currentPage
        ).request {
            onResponse { call, response ->
                if (currentPage == 1) {
                    // An empty first page hides the panel, closes the list and clears any applies
                    // loaded before.
                    if (response?.list.isNullOrEmpty()) {
                        visibility = GONE
                        mIsOpenList = false
                        mList?.clear()
                    } else {
                        visibility = VISIBLE
                        mList = response?.list as? MutableList<DranoLorMember>
                    }
                } else {
                    response?.list?.let {
                        // Later pages are appended to what is already loaded, so the list grows
                        // across scrolls.
                        mList?.addAll(it)
                    }

                }
                // Any non-empty page keeps paging on; the first empty page stops it.
                hasMore = !response?.list.isNullOrEmpty()
                initApplyList()
                initApplyCount()
                isLoading = false
            }
            onError { call, responseThrowable ->
                if (currentPage == 1) {
                    // Only a failed first page clears and hides the panel; a failed later page
                    // keeps the rows already shown.
                    mIsOpenList = false
                    mList?.clear()
                    visibility = GONE
                }
                initApplyList()
                initApplyCount()
                isLoading = false
            }
            // Only the loading flag is reset here, so the views keep their last state, and a later
            // scroll may retry.
            onFailure { call, throwable ->
                isLoading = false
            }
        }
    }

}
