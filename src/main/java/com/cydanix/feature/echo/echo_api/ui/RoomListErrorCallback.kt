/*
 * Failure hook for the room list request: whatever the throwable, it stops the refresh or
 * load-more spinner and shows or hides the empty header.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RoomListErrorCallback(private val fragment: RoomListInnerFragment) :
    (ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>, Throwable) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>,
        e: Throwable
    ) {
        fragment.refreshView?.stopRefreshAndLoadMore()
        // mCurrentPage is not advanced here, so the next load asks for the same page again.
        fragment.checkEmpty()
    }
}
