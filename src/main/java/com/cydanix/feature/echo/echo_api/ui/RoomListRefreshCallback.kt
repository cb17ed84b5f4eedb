/*
 * Error hook for the room list request. It only stops the refresh or load-more spinner, does not
 * re-check the empty header and leaves the page number unchanged.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class RoomListRefreshCallback(
    private val fragment: RoomListInnerFragment
) : (ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean>>,
        result: ApiResult?
    ) {
        fragment.refreshView?.stopRefreshAndLoadMore()
    }
}
