/*
 * Shows a pull-to-refresh, pageable list of rooms fetched through one EchoMatchService. Refresh
 * and load-more gestures call the service, and results come back through three LiveData streams
 * observed in onViewCreated: refresh results replace the adapter's rows, load-more results append
 * to them, and errors go to the shared API error handler. After each result the matching spinner
 * stops, and the placeholder layout is shown or hidden by whether the adapter holds any rows.
 * Tapping a row enters that chat room and sends a click tracking event.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import maskedball.shared.impl.core.module.app.room.ChatRoomApi
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.adapter.YoungUserRoomAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.LiveGroupListBean
import lib.echo.feature.base.module.track.EchoTracker
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import com.daltavia.base.common.utils.NetworkUtil as NetworkUtils
import app.net.request.ApiErrorHandler as ErrorHandler
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import kotlinx.android.synthetic.main.echo_fragment_room_list.*

class YoungUserRoomListFragment : BaseCommonFragment(true) {

    private val TAG = YoungUserRoomListFragment::class.java.simpleName

    // Created in initRecyclerView; every later use goes through ?. so results that arrive while it
    // is still null are dropped instead of crashing.
    private var mAdapter: YoungUserRoomAdapter? = null

    // One instance per fragment, so the requests started here and the streams observed in
    // onViewCreated belong to the same service.
    private val service = EchoMatchService()

    override fun layoutId(): Int {
        return R.layout.echo_fragment_room_list
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        // Starts the first page load; its rows arrive through the refreshData observer, not as a
        // return value.
        service.refresh()
    }

    private fun initRecyclerView() {
        mAdapter = YoungUserRoomAdapter(requireContext())
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshView.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                super.onRefresh()
                service.refresh()
            }

            override fun onLoadMore() {
                super.onLoadMore()
                service.loadMore()
            }
        })
        mAdapter?.setListener(object : YoungUserRoomAdapter.RoomClickListener {
            override fun onRoomClick(bean: LiveGroupListBean?) {
                // A null bean is not stopped here: a null room_id is passed on and null values are
                // tracked.
                ChatRoomApi.enterRoom(context, MaskRoomRequestBody(bean?.room_id, "4"))
                EchoTracker.track("live_card_click") {
                    put("target_user_id", bean?.member_id)
                    put("room_id", bean?.room_id)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        service.refreshData().observeLiveData(false, viewLifecycleOwner) { roomList ->
            mAdapter?.setRooms(roomList)
            refreshView?.stopRefresh()
            // Runs after the adapter update so itemCount already counts the new rows.
            setEmptyData()
        }

        service.loadMoreData().observeLiveData(false, viewLifecycleOwner) { roomList ->
            mAdapter?.addRooms(roomList)
            refreshView?.stopLoadMore()
            setEmptyData()
        }
        // Like the list observers, this one is bound to viewLifecycleOwner, and ends
        // both refresh and load-more since it doesn't know which request failed.
        service.errorData()?.observe(viewLifecycleOwner) { result ->
            ErrorHandler.handleApiError(context, result)
            refreshView?.stopRefresh()
            refreshView?.stopLoadMore()
            setErrorData()
        }
    }

    private fun setErrorData() {
        layout_empty.apply {
            // The error placeholder appears only when the list is empty; rows already loaded stay
            // visible and the placeholder is hidden.
            visibility = if ((mAdapter?.itemCount ?: 0) > 0) View.GONE else {
                this.setPlaceholderType(
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        1
                    } else {
                        2
                    }
                )
                this.setPlaceholderResource(R.drawable.icon_echo_error_data)
                this.setPlaceholderButtonBackground(R.drawable.echo_normal_btn_bg)
                this.setPlaceholderButtonTextColor(Color.WHITE)
                // Retry issues a new refresh, whose result goes through the refreshData observer
                // and so through setEmptyData.
                this.setPlaceholderButtonListener {
                    service.refresh()
                }
                View.VISIBLE
            }
        }
    }

    private fun setEmptyData() {
        layout_empty.apply {
            // Uses the same empty-list check as setErrorData, but with the fixed empty-data title,
            // image and description.
            visibility = if ((mAdapter?.itemCount ?: 0) > 0) View.GONE else {
                this.setPlaceholderType(0)
                this.setPlaceholderTitle(R.string.live_list_empty_data_title)
                this.setPlaceholderResource(R.drawable.icon_echo_empty_data)
                this.setPlaceholderDescription(R.string.live_list_empty_data_desc)
                View.VISIBLE
            }
        }
    }
}
