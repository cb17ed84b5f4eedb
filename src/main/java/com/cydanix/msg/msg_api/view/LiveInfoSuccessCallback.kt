/*
 * Passes a successful live-info result to the header card view so that it enters the room the
 * result names.
 */
package com.cydanix.msg.msg_api.view

import com.cydanix.msg.msg_common.msg.bean.LiveInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class LiveInfoSuccessCallback(private val view: ConversationHeaderCardView) :
    Function2<ApiCall<ResponseBaseBean<LiveInfoBean>>, LiveInfoBean?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<LiveInfoBean>>, liveInfo: LiveInfoBean?) {
        // A null result or a missing room still calls enterLiveRoom, just with a null id.
        view.enterLiveRoom(liveInfo?.room?.id)
    }
}
