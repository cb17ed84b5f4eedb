/*
 * Shows a paged list of followed rooms with pull-to-refresh and load-more, and lets the user
 * unfollow an entry. onCreateView inflates the binding once and wires the adapter and refresh
 * callbacks through initView, and onStart resets paging and loads page 1. Each list response is
 * mapped into adapter items, which either replace or extend the list. pageNumber moves forward
 * only when the server reports more, and the refresh indicators stop after every outcome.
 * Unfollowing posts a JSON body and removes the row on success, and the empty-state view is
 * recomputed after loads, errors and removals.
 */
package com.daltavia.feature.moment.friend.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.friend.MomentApi
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.bean.FriendFollowList
import com.daltavia.feature.moment.friend.databinding.FragmentFollowedRoomListBinding
import com.daltavia.feature.moment.friend.ui.adapter.FollowedRoomListAdapter
import retrofit2.Call
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

/**
 * 关注玩法房间列表
 */
class FollowedRoomListFragment : BaseFragment() {

    companion object {
        fun newInstance() = FollowedRoomListFragment()
    }

    /**
     * Kept across view recreation, so the same binding is reused if the fragment's view is created
     * again.
     */
    private var mBinding: FragmentFollowedRoomListBinding? = null
    private val mAdapter: FollowedRoomListAdapter = FollowedRoomListAdapter()
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response
     * with has_more, so after page 1 returns has_more true the next load-more asks for page 2.
     */
    private var pageNumber: Int = 1
    /**
     * Gates load-more. It becomes false once a response lacks has_more == true, and only a refresh
     * or onStart sets it back.
     */
    private var hasMore = true
    /**
     * Sent as the scene field of every unfollow request.
     */
    private val followScene:String = "follow_room"

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter

        mAdapter.listener = object : FollowedRoomListAdapter.FollowedRoomActionListener {

            override fun onItemActionClick(item: FollowedRoomListAdapter.FollowedRoomItem) {
               // The action button unfollows the room. A plain item click currently does nothing.
               requestUnfollowRoom(item)
            }

            override fun onItemClick(item: FollowedRoomListAdapter.FollowedRoomItem) {
            }
        }

        mBinding?.refreshLayout?.setListener(
            {
                // A refresh restarts paging so the response replaces the list from page 1.
                pageNumber = 1
                hasMore = true
                requestData(isRefresh = true, pageNumber = pageNumber)
            },
            {
                // With no further pages the load-more gesture only stops the indicator, so no
                // request is sent for a page past the end.
                if (!hasMore) setRefreshed()
                else requestData(isRefresh = false, pageNumber = pageNumber)
            }
        )
        mBinding?.refreshLayout?.setLoadMoreEnable(true)
        mBinding?.refreshLayout?.setRefreshEnable(true)
        setEmptyDataView()
    }

    /**
     * isRefresh is handed to setItems to choose between replacing and appending. The pageNumber
     * parameter shadows the field, which is why the field is updated through the qualified this
     * below.
     */
    private fun requestData(isRefresh: Boolean, pageNumber: Int) {
        ApiClient.getDefaultService(MomentApi::class.java)
            .listFollowRoom(pageNumber)
            .enqueue(object : ResponseCallback<FriendFollowList>() {
                override fun onSuccess(
                    call: Call<ResponseBaseBean<FriendFollowList>>,
                    data: FriendFollowList?
                ) {
                    val list = data?.list
                    // A missing list becomes an empty one, so setItems and the paging updates
                    // still run.
                    val adapterItems = if (list != null) {
                        list.map { friendFollow ->
                            FollowedRoomListAdapter.FollowedRoomItem(
                                friendFollow.member_id.toString(),
                                friendFollow.id,
                                friendFollow.name,
                                friendFollow.avatar
                            )
                        }
                    } else {
                        emptyList()
                    }
                    mAdapter.setItems(adapterItems, isRefresh)
                    // A null data or null has_more counts as no more pages.
                    hasMore = data?.has_more == true
                    // Increments the field rather than the parameter.
                    if (hasMore) this@FollowedRoomListFragment.pageNumber = this@FollowedRoomListFragment.pageNumber + 1
                    mBinding?.refreshLayout?.setLoadMoreEnable(hasMore)
                    setRefreshed()
                    setEmptyDataView()
                }

                override fun onError(
                    call: Call<ResponseBaseBean<FriendFollowList>>,
                    result: ApiResult?
                ) {
                    // Paging state is left untouched on failure, so the next load-more retries the
                    // same page.
                    setRefreshed()
                    setEmptyDataView()
                    ApiErrorHandler.handleApiError(
                        context = AppContext.applicationContext,
                        result = result,
                    )
                }

                override fun onFail(
                    call: Call<ResponseBaseBean<FriendFollowList>>,
                    t: Throwable
                ) {
                    setRefreshed()
                    setEmptyDataView()
                    ApiErrorHandler.showException(
                        context = AppContext.applicationContext,
                        e = t
                    )
                }
            })
    }

    private fun requestUnfollowRoom(item: FollowedRoomListAdapter.FollowedRoomItem?) {
        // 检查targetId是否有效
        val targetId = item?.targetId
        // A null or blank target aborts with a toast before any request is built.
        if (targetId.isNullOrBlank()) {
            ToastUtils.showToast("操作失败，请稍后重试")
            return
        }

        // 尝试将roomId转换为数字，如果成功则包含room_id字段
        val roomIdValue = item?.roomId?.toIntOrNull()

        // room_id is added only when roomId parses as an Int. For example, "123" yields room_id
        // 123, while a non-numeric or null roomId omits the field.
        val jsonBody = if (roomIdValue != null) {
            "{\"target_id\":\"${item?.targetId}\", \"type\":2, \"room_id\":${roomIdValue}, \"scene\":\"$followScene\"}"
        } else {
            "{\"target_id\":\"${item?.targetId}\", \"type\":2, \"scene\":\"$followScene\"}"
        }

        val requestBody: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBody)
        // The unfollow goes through followMember with the body built above. The Int data in the
        // response is not read.
        ApiClient.getDefaultService(MomentApi::class.java).followMember(requestBody)
            .enqueue(object : ResponseCallback<Int>() {
                override fun onSuccess(
                    call: Call<ResponseBaseBean<Int>>,
                    data: Int?
                ) {
                    // Removes the row only after the server accepts the request, so a failed call
                    // leaves the list unchanged.
                    mAdapter.removeItem(item)
                    setEmptyDataView()
                    ToastUtils.showToast("取消关注成功")
                }

                override fun onError(call: Call<ResponseBaseBean<Int>>, result: ApiResult?) {

                    ApiErrorHandler.handleApiError(
                        context = AppContext.applicationContext,
                        result = result,
                    )
                }

                override fun onFail(call: Call<ResponseBaseBean<Int>>, t: Throwable) {
                    ApiErrorHandler.showException(
                        context = AppContext.applicationContext,
                        e = t
                    )
                }
            })
    }

    private fun setEmptyDataView() {
        // The empty-state view is driven purely by the adapter's current items, so it must be
        // re-run after every change to them.
        mBinding?.headerLayout?.visibility = if (mAdapter.items.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setRefreshed() {
        // Stops both the refresh and the load-more spinners, whichever one started the request.
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once, but initView runs on every call and re-attaches the
        // layout manager, adapter and listeners to it.
        if (mBinding == null) {
            mBinding = FragmentFollowedRoomListBinding.inflate(inflater, container, false)
        }
        initView()
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Every start reloads page 1 as a refresh, so returning to the fragment replaces the list
        // and resets paging.
        pageNumber = 1
        hasMore = true
        requestData(true, 1)
    }
}
