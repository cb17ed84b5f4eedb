package com.cydanix.dranolor.dranolor_api

import callbacks.ResultCallback
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.bean.MatchResultBean
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.base2.EventBus
import app.base2.ShowEvent
import app.log4.Logger2
import app.live.cpgift.Navigator
import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import app.router.Router2
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.ToastUtils
import types.TypeHolder
import util.CompareUtils

object DranoLorRouteHandler {

    /**
     * 封装匹配房间查询的回调行为配置。
     */
    private class MatchRoomRequestConfig(
        private val mode: Int,
        private val matchType: Int,
        private val callback: (MatchResultBean?) -> Unit,
    ) {
        fun configure(request: CallbackBuilder<MatchResultWrapper>) {
            // The response handler is the retry handler and the error handler is the success
            // handler; those names do not match the slots they are wired to, so check the handler
            // classes before rewiring.
            request.setOnResponse(MatchRetryHandler(mode, matchType, callback))
            request.setOnError(MatchResultSuccessHandler(callback))
            // A transport failure is never passed on as null: the callback gets an empty
            // MatchResultBean carrying only come_from, so downstream code treats it as "no room
            // found".
            request.setOnFailure(MatchFailureCallback(callback)::onFailure)
        }

        /**
         * Handles match failure
         */
        private class MatchFailureCallback(
            private val callback: (MatchResultBean?) -> Unit
        ) {
            fun onFailure(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, t: Throwable) {
                val b = MatchResultBean()
                b.come_from = getComeFrom()
                callback.invoke(b)
            }
        }
    }

    /**
     * 封装当前页面检查的回调行为配置。
     */
    private object FragmentCheckRequestConfig {
        fun configure(request: CallbackBuilder<Any>) {
            request.setOnResponse(FragmentCheckAction()::check)
        }

        /**
         * 当前页面不是 PublicLiveFragment 时返回上一页
         */
        private class FragmentCheckAction {
            fun check(call: ApiCall<ResponseBaseBean<Any>>, body: Any?) {
                val currentFragment = Navigator.currentFragment
                // Any page other than PublicLiveFragment is popped once on success; if
                // PublicLiveFragment is on top nothing changes.
                if (currentFragment !is PublicLiveFragment) {
                    Navigator.popBackStack()
                }
            }
        }
    }

    /**
     * 空操作动作。
     */
    private object NoOpAction {
        fun run() {
            // 刻意留空
        }
    }

    /**
     * 封装带有布尔回调的请求配置。
     */
    private class BooleanRequestConfig(
        private val callback: ResultCallback<Boolean>
    ) {
        fun configure(request: CallbackBuilder<Int>) {
            request.setOnResponse(TrueOnSuccessCallback(callback)::onSuccess)
            // Both a server error result and a transport failure report false, so the caller
            // cannot tell them apart; only a successful response reports true, whatever the body
            // holds.
            request.setOnError(FalseOnResultCallback(callback)::onResult)
            request.setOnFailure(FalseOnErrorCallback(callback)::onError)
        }

        /**
         * 请求成功返回 true
         */
        private class TrueOnSuccessCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onSuccess(call: ApiCall<ResponseBaseBean<Int>>, rawBody: Int?) {
                callback.onResult(true)
            }
        }

        /**
         * 请求失败返回 false
         */
        private class FalseOnResultCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onResult(call: ApiCall<ResponseBaseBean<Int>>, result: ApiResult) {
                callback.onResult(false)
            }
        }

        /**
         * 请求错误返回 false
         */
        private class FalseOnErrorCallback(
            private val callback: ResultCallback<Boolean>
        ) {
            fun onError(call: ApiCall<ResponseBaseBean<Int>>, error: Throwable) {
                callback.onResult(false)
            }
        }
    }

    private class StringListTypeToken : TypeHolder<ArrayList<String>>()

    /**
     * 处理匹配结果：没有匹配到房间时创建房间，否则加入匹配到的房间。
     */
    private class MatchResultHandler(
        private val mode: Int,
        private val enterType: String?
    ) {
        fun onMatchResult(res: MatchResultBean?) {
            // The show event with false is posted before either branch, so it fires for create,
            // join and the mode 24 toast alike.
            EventBus.post(ShowEvent(false))
            // A null result and a result without an id take the same path, so both a failed lookup
            // and an empty match end in the create branch.
            if (res == null || res.id == null) {
                val nextComeFromLog = res?.come_from
                Logger2.i(TAG, "getMatchRoom cb create: come_from:$nextComeFromLog")
                // Mode 24 never creates a room on a miss; it only shows a toast, so that mode can
                // only join existing rooms.
                if (mode == 24) {
                    ToastUtils.showToast("没有找到合适的房间")
                } else {
                    val baseReq = Router2.build3("/live/create")
                    val liveParams = LiveParamsBean()
                    liveParams.n_type = 1
                    // New rooms always use room_type 20001, while the join branch copies room_type
                    // from the match result, so a joined room can differ from a created one.
                    liveParams.room_type = 20001
                    liveParams.mode = mode
                    // res may be null here, so come_from is null in that case rather than taken
                    // from the failure bean.
                    liveParams.come_from = res?.come_from
                    liveParams.enter_type = enterType
                    baseReq.init("live_params", liveParams).execute()
                }
            } else {
                val nextComeFromLog = res.come_from
                Logger2.i(TAG, "getMatchRoom cb join: come_from:$nextComeFromLog")
                val baseReq = Router2.build3("/live/join")
                val liveParams = LiveParamsBean()
                liveParams.room_id = res.id
                liveParams.n_type = 1
                liveParams.room_type = res.room_type
                liveParams.come_from = res.come_from
                liveParams.enter_type = enterType
                baseReq.init("live_params", liveParams).execute()
            }
        }
    }

    /**
     * 延迟 50ms 后回调结果。
     */
    private class DelayedBooleanDispatcher(private val callback: ResultCallback<Boolean>) {
        fun dispatchDelayed(result: Boolean) {
            // The result reaches the callback 50 ms later on the main dispatcher, not
            // synchronously, so the caller must not rely on it having run when this returns.
            MainDispatcher.postDelayed(50L, DelayedBooleanAction(callback, result)::run)
        }

        private class DelayedBooleanAction(
            private val callback: ResultCallback<Boolean>,
            private val result: Boolean
        ) {
            fun run() {
                callback.onResult(result)
            }
        }
    }

    /**
     * 将结果回调包装为 (Boolean) -> Unit。
     */
    private class BooleanCallbackAdapter(private val callback: ResultCallback<Boolean>) {
        fun dispatch(result: Boolean) {
            callback.onResult(result)
        }
    }

    private class PlaymateRelationCallback(
        private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
    ) {
        /**
         * Only the failure path is handled here; it reports false with no relation and does
         * nothing when the callback is null.
         */
        fun onFailure(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, result: ApiResult) {
            if (callback != null) {
                callback!!.invoke(false, null)
            }
        }
    }

    /**
     * 显示添加玩伴弹窗。
     */
    private class PlaymateAddDialogAction(
        private val member: Member,
        private val gift: Gift,
        private val source: String,
        private val callback: ResultCallback<Boolean>
    ) {
        fun showAddPlaymateDialog(showDialog: Boolean, relationInfo: MemberPlaymateRelation?) {
            val dialog = PublicLiveAddPlaymateDialog.newInstance(
                member,
                gift,
                relationInfo == null || relationInfo.isFree,
                relationInfo?.original_gold_pay_pm,
                relationInfo?.discount_gold_pay_pm,
                source,
                BooleanForwarder(callback)::forward
            )
            Navigator.showDialog(dialog)
        }

        private class BooleanForwarder(private val callback: ResultCallback<Boolean>) {
            fun forward(isSuccess: Boolean) {
                callback.onResult(isSuccess)
            }
        }
    }

    /**
     * 按麦位号排序
     */
    private object MicNumComparator : Comparator<PublicLiveMicStateInfo> {
        override fun compare(o1: PublicLiveMicStateInfo, o2: PublicLiveMicStateInfo): Int {
            // Ordering follows CompareUtils on mic_num, so lists sorted with this comparator run
            // in mic number order.
            return CompareUtils.compare(o1.mic_num, o2.mic_num)
        }
    }
}
