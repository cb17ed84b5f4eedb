/*
 * Success handler for the create-room check. It reads the optional popup from the response and
 * then either shows the not-permitted dialog through DranoLorRouteHandler or runs the stored
 * callback to continue.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateRoomCheckSuccessCallback(private val callback: () -> Unit) :
    (ApiCall<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>, PublicLiveCreateRoomCheckBean?) -> Unit {

    // 处理接口成功的回调
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<PublicLiveCreateRoomCheckBean>>,
        checkBean: PublicLiveCreateRoomCheckBean?
    ) {
        val popup = checkBean?.popup
        // A popup blocks creation when its title or its content is non-empty, and both branches
        // pass title and content on unchanged. If checkBean or popup is null, or both texts are
        // null or empty, the callback runs instead.
        if (popup != null && !popup.title.isNullOrEmpty()) {
            DranoLorRouteHandler.showCreateRoomUnpermitted(popup.title, popup.content)
        } else if (popup != null && !popup.content.isNullOrEmpty()) {
            DranoLorRouteHandler.showCreateRoomUnpermitted(popup.title, popup.content)
        } else {
            callback.invoke()
        }
    }
}
