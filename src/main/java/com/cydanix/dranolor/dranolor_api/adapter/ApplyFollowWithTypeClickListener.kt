/*
 * Runs the same follow flow as ApplyFollowClickListener, but requires a non-null bean, so room_id
 * is read without a null-safe call. The result goes to ApplyFollowWithTypeCallback, which also
 * marks the bean itself as followed and posts FollowSuccessEvent.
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

/** 申请关注：body 包含 target_id、type、room_id；结果交给 ApplyFollowWithTypeCallback 处理。 */
class ApplyFollowWithTypeClickListener(
    private val member: DranoLorMember?,
    private val bean: PublicLiveChatMsgBean,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val id = member?.id
        // This check matches ApplyFollowClickListener's, but the log text ends in "return 2", so
        // the two paths can be told apart in logs.
        if (id == null || StringUtils.isEmpty(id)) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            GiftModule.getInstance().e("ChatListAdapter", "applyFollow failed, targetId id empty,return 2!")
            return
        }
        // The body always sends type 1, even though the callback later stores 3 locally as the
        // follow type.
        val str2 = "{\"target_id\":\"$id\", \"type\":1, \"room_id\":${bean.room_id}}"
        val create2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str2)
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        // Only the callback touches the view; this listener returns right after subscribing.
        api.followMemberWithBody(create2)
            .compose(SchedulerSet.defaultScheduler())
            .subscribe(ApplyFollowWithTypeCallback(view, bean))
        // Tracks each tap before the response, with the same event names as
        // ApplyFollowClickListener.
        TrackerFacade.track("GrabSong", "follow", member?.id)
    }
}
