package com.cydanix.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.velneto.game.mining.bean.GardenGetRedPacketMessageBean
import com.velneto.game.mining.dialog.GardenGameReceiveRedPacketDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.core.uikit.component.showCommonDialog
import com.daltavia.feature.moment.friend.bean.FriendCircleBean
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.feature.moment.friend.ui.fragment.RecommendBeFriendCardListFragment
import com.daltavia.mvvm.ViewModelObserver
import app.coroutine2.Globals.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.live.cpgift.NavManager
import retrofit2.Call as ApiCall
import reflection.TypeHolder
import app.net.request.ResponseCallback
import app.dialog.state.RetryTimer
import app.util.JsonUtils
import wsscheck.SubscribeChecker
import app.wss2.WssMessageBean
import wssflow.WssMessageManager

class MainFragment : Fragment() {

    private class RecommendFriendObservable(
        private val makeFriendUser: Member?,
        private val toRecommendUser: Member?
    ) : ViewModelObserver<ResponseBaseBean<FriendCircleBean?>>(null) {

        @SuppressLint("CheckResult")
        override fun onDataReceived(t: ResponseBaseBean<FriendCircleBean?>) {
            super.onDataReceived(t)
            var prc = "t.dat,member_list = " + t.data?.member_list
            // A null or empty member list falls through to the congratulation dialog. Only a
            // non-empty list opens the recommendation card list.
            if (t.data?.member_list.isNullOrEmpty() == false) {
                // 展示推荐列表的页面，是不是会阻塞后续弹窗
                val bundle = Bundle().apply {
                    // The serialized members may be null. A receiver has to cope with either user
                    // being absent.
                    putSerializable("make_friend_user", makeFriendUser)
                    putSerializable("to_recommend_user", toRecommendUser)
                    putSerializable("member_list", t.data?.member_list)
                }
                // Dialogs go through the enqueue manager so they are shown one after another
                // rather than stacked.
                DialogEnqueueManager.enqueue(
                    RecommendBeFriendCardListFragment(
                        0,
                        arguments = bundle
                    )
                )
            } else {
                val bindFriendBean: BindFriendBean? = BindFriendBean()
                bindFriendBean?.title = "恭喜你们成为好友"
                bindFriendBean?.status = true
                // A null nickname is interpolated below as the literal text "null".
                bindFriendBean?.target_nickname = toRecommendUser?.nickname
                bindFriendBean?.target_avatar_url = toRecommendUser?.avatar_url
                bindFriendBean?.self_avatar_url = makeFriendUser?.avatar_url
                bindFriendBean?.apply_result_text =
                    "${toRecommendUser?.nickname}和你成为密友，分享生活，一起贴贴吧~"
                // The close callback does nothing, so dismissing the dialog starts no further
                // step.
                DialogEnqueueManager.enqueue(BecomeCloseFriendDialog(bindFriendBean) {})
            }
        }

    }

    // 忽略请求结果
    private class NoOpCallback : ResponseCallback<Any>() {
        override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        }

        override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
        }

        override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        }
    }

    // 提示磁盘空间不足
    private fun showStorageNotEnoughDialog() {
        // There is only a confirm button with no action, so the dialog just informs and closes.
        showCommonDialog {
            title("磁盘空间不足提醒")
            content("您的手机内部存储空间已严重不足，为保证正常使用此App的功能，请及时清理您的手机存储空间")
            positiveText("确定")
        }
    }

    /**
     * 订阅WSS消息
     */
    private fun subscribeMessage() {
        // Collection runs in the fragment's lifecycle scope and stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val wssMessageManager = WssMessageManager
            SubscribeChecker.check()
            val redPacketGetMsgType = "GARDEN_GET_RED_PACKET"
            // The anonymous subclass keeps the generic argument at runtime, giving the parser the
            // full type rather than an erased one.
            val desiredType = object : TypeHolder<GardenGetRedPacketMessageBean>() {}.type
            // The lock is fetched by message type, so every subscriber to this type synchronizes
            // on the same object.
            val lock = wssMessageManager.getLock(redPacketGetMsgType)

            (wssMessageManager.subscribeRawData(redPacketGetMsgType) as Flow<WssMessageBean<GardenGetRedPacketMessageBean>>).map { wssMessageBean ->
                val data = wssMessageBean.data.let { data ->
                    if (data != null && data is GardenGetRedPacketMessageBean) return@let data
                    // 内存中的logType，不是期望的类型
                    if (wssMessageManager.isDebugEnabled()) {
                        Log.e(
                            "TAG-wss",
                            "subscribe-1: 订阅的类型type=$desiredType,内存中的类型：class=${data?.let { it::class }}"
                        )
                    }
                    // Another subscriber may already have converted the shared message, so the
                    // type is checked again under the lock and the JSON is parsed at most once per
                    // message instead of each collector overwriting the data.
                    synchronized(lock) {
                        if (wssMessageBean.data != null && wssMessageBean.data is GardenGetRedPacketMessageBean) {
                            return@synchronized wssMessageBean.data as GardenGetRedPacketMessageBean
                        } else {
                            if (wssMessageManager.isDebugEnabled() && data !is GardenGetRedPacketMessageBean) {
                                Log.e(
                                    "TAG-wss",
                                    "subscribe-2: 订阅的类型type=$desiredType,内存中的类型：class=${wssMessageBean.data?.let { it::class }},重新转换数据"
                                )
                            }
                            // The parsed object is written back into the message so later
                            // subscribers take the fast path above. If the JSON does not parse,
                            // data stays null and null is passed downstream.
                            wssMessageBean.data =
                                JsonUtils.fromJson(wssMessageBean.json, desiredType!!)
                        }
                        return@synchronized wssMessageBean.data as GardenGetRedPacketMessageBean?
                    }
                } as GardenGetRedPacketMessageBean?
                data
            }.flowOn(Dispatchers.Default).collect { redPacketMsg ->
                if (!AppContext.isTargetPackage()) return@collect
                // WHAT: 弹窗展示收到的红包视图
                NavManager.showDialog(
                    GardenGameReceiveRedPacketDialog
                        .newInstance(redPacketMsg), retryTimer = RetryTimer()
                )
            }
        }
    }
}
