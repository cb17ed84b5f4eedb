/*
 * Starts a follow request when the view is clicked. It checks the target id, sends a hand-built
 * JSON body through DranoLorApi on the default schedulers, and passes the clicked view and bean to
 * ApplyFollowCallback, which updates them once the response arrives.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.api.service.DranoLorApi
import charset.StringUtils
import app.coroutine2.Globals.ToastUtils
import app.network.ApiClient
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import feature.gift.GiftModule
import scheduler.SchedulerSet
import app.track2.TrackerFacade
import okhttp3.MediaType
import okhttp3.RequestBody

/** 申请关注：body 包含 target_id、type、room_id；结果交给 ApplyFollowCallback 处理。 */
class ApplyFollowClickListener(
    private val member: DranoLorMember?,
    private val bean: PublicLiveChatMsgBean?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val id = member?.id
        // A null or empty id stops before any request, with a toast and an error log, so no
        // request goes out with a blank target_id.
        if (id == null || StringUtils.isEmpty(id)) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            GiftModule.getInstance().e("ChatListAdapter", "applyFollow failed, targetId id empty,return!")
            return
        }
        // Built by string interpolation, with id quoted and room_id not. For example, id "42" with
        // room 7 gives {"target_id":"42", "type":1, "room_id":7}, and a null bean writes
        // room_id:null.
        val str = "{\"target_id\":\"$id\", \"type\":1, \"room_id\":${bean?.room_id}}"
        val create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        api.followMemberWithBody(create)
            .compose(SchedulerSet.defaultScheduler())
            .subscribe(ApplyFollowCallback(view, bean))
        // Tracks each attempt right after subscribing, before the outcome is known.
        TrackerFacade.track("GrabSong", "follow", member?.id)
    }
}
