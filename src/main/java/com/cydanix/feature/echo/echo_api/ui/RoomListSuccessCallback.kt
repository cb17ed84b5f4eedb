/*
 * Applies a room list response to the fragment. Page 1 replaces the adapter data and restarts
 * exposure reporting, while later pages append only rooms whose ids are not already listed. After
 * that, the empty header, mHasMore and the page counter are updated.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RoomListSuccessCallback(
    private val fragment: RoomListInnerFragment
) : (ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>, PublicLiveRoomListBean?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>,
        result: PublicLiveRoomListBean?
    ) {
        fragment.refreshView?.stopRefreshAndLoadMore()
        if (fragment.mCurrentPage == 1) {
            fragment.mAdapter?.setData(result?.room_list ?: arrayListOf())
            if (fragment.checkIsVisible()) {
                fragment.mSensorMap.clear()
                // Exposure is posted to the list view instead of being called directly, so it runs
                // in a later pass after setData has handed over the new rows.
                fragment.mBinding?.roomList?.post { fragment.sensorExpose() }
            }
        } else {
            // 分页加载时过滤掉列表中已有的房间
            val indexKeys = hashSetOf<Int>()
            fragment.mAdapter?.getData()?.forEach {
                indexKeys.add(it.id ?: 0)
            }
            fragment.mAdapter?.addData(result?.room_list?.let { list ->
                val newList = arrayListOf<PublicRoomListData>()
                list.forEach {
                    if (!indexKeys.contains(it.id)) {
                        newList.add(it)
                    }
                }
                return@let newList
            })
        }

        fragment.checkEmpty()
        // A null result sets has_more to false, and the page still advances even when nothing new
        // was added.
        fragment.mHasMore = result?.has_more ?: false
        fragment.mCurrentPage += 1
    }

}
