package com.cydanix.dranolor.dranolor_api

import retrofit2.Call as ApiCall
import callback.ResultCallback
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.base2.EventBus
import app.base2.ShowEvent
import app.live.cpgift.NavManager
import app.net.request.CallbackBuilder
import app.router.Router2
import app.live.track.LiveEventReporter
import java.util.Comparator

/**
 * DranoLorRouteHandler - 直播模块路由处理器集合
 *
 * 这是一个 Kotlin 对象，包含处理直播相关路由请求构建的函数集合。
 *
 * 处理的路由:
 * - 心动互动投票:postAcquaintRouteBuilder
 * - 公开直播匹配:postPublicLiveMatchRouteBuilder
 * - 历史家族检查:checkUserIsHasFamilyRouteBuilder
 * - 礼物选择回调:selectGiftRx
 */
object DranoLorRouteHandler {

    /**
     * 心动互动投票请求的路由构建器
     *
     * 路由: VOTE_MODULE_ACQUAINT
     *
     * @param comeFrom 来源标识
     * @param followIds 被投票用户的ID列表
     * @return CallbackBuilder<ApiResult>? 构建器
     */
    @RouterBuilder2(
        "/module/dranoLorDetail/postAcquaintBuilder",
        RouterConstant.VOTE_MODULE_ACQUAINT
    )
    @JvmStatic
    fun postAcquaintRouteBuilder(comeFrom: String, followIds: List<String>):   CallbackBuilder<ApiResult>?{
        // Always returns null, so this route yields no request builder.
        return null
    }

    /**
     * 根据模式名创建公开直播组队请求
     *
     * 向服务器请求匹配公开直播房间,匹配到则加入,否则创建,支持不同的房间模式。
     */
    @RouterBuilder2(
        RouterConstant.FRIEND_LIVE_MATCH_ROOM_MODE,
        "/module/publicLive/postPublicLiveMatchRouteBuilder"
    )
    @JvmStatic
    fun postPublicLiveMatchRouteBuilder(roomMode: Int): CallbackBuilder<MatchResultWrapper> {
        // Shows the indicator before the request is built; MatchRequestConfigurer, the response
        // handler and the error handler each post a hide event, but the failure handler does not.
        EventBus.post(ShowEvent(true))
        return ApiRequestFactory.post(DranoLorAPI::class.java) {
            requestPublicLiveMatch(roomMode)
        }.apply { MatchRequestConfigurer(roomMode).invoke(this) }
    }

    /**
     * 检查历史家族数据
     *
     * 路由: ROUTER_CHECK_HISTORY_FAMILY_API
     *
     * @param callback 完成回调,无认证时间或认证时间为0时返回true,请求出错或失败时返回false
     * @return CallbackBuilder<HistoryFamilyData> 构建器
     */
    @RouterBuilder2(
        RouterConstant.ROUTER_CHECK_HISTORY_FAMILY_API,
        "/module/publicLive/checkUserIsHasFamilyRouteBuilder"
    )
    @JvmStatic
    fun checkUserIsHasFamilyRouteBuilder(callback: ResultCallback<Boolean>): CallbackBuilder<HistoryFamilyData> {
        return ApiRequestFactory.post(DranoLorAPI::class.java) {
            checkHistorySelvoFen
        }.apply { HistoryFamilyRequestConfigurer(callback).invoke(this) }
    }

    /**
     * 选择礼物添加CP回调
     *
     * 当用户选择礼物添加CP时的处理回调。
     * 路由: LIVE_SELECT_GIFT_ADD_CP
     *
     * @param member 添加CP的对象
     * @param isCpMode 是否CP模式
     * @param callback 结果回调
     * @return ((Gift) -> Unit)? 回调函数
     */
    @RouterRouteFun2(RouterConstant.LIVE_SELECT_GIFT_ADD_CP)
    @JvmStatic
    fun selectGiftRx(member: Member, isCpMode: Boolean, callback: ResultCallback<Boolean>): ((Gift) -> Unit)? {
        // The returned function shows the add-CP dialog each time it is called with a selected
        // gift.
        return AddCpGiftSelectedCallback(member, isCpMode, callback)
    }

    /**
     * Maps a room mode to the name sent in click reports: 4 gives "sud", 6 gives "umo", 10 gives
     * "ktv", and any other mode gives an empty string.
     */
    private fun getRoomModeNameWith(roomMode: Int): String {
        return when (roomMode) {
            4 -> "sud"
            6 -> "umo"
            10 -> "ktv"
            else -> ""
        }
    }

    object ApiRequestConfigurer : (CallbackBuilder<ApiResult>) -> Unit {
        override fun invoke(request: CallbackBuilder<ApiResult>) {
            // Attaches a response handler that ignores the result, so responses are received but
            // not acted on.
            request.setOnResponse(NoOpApiResultCallback)
        }

        /**
         * 忽略响应结果
         */
        object NoOpApiResultCallback : (ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
            }
        }
    }

    class HistoryFamilyRequestConfigurer(
        private val callback: ResultCallback<Boolean>
    ) : (CallbackBuilder<HistoryFamilyData>) -> Unit {
        override fun invoke(request: CallbackBuilder<HistoryFamilyData>) {
            request.setOnResponse(AuthTimestampCallback(callback))
            // Both an API error and a transport failure report false, so callers cannot tell them
            // apart from a user who already has auth data.
            request.setOnError(ResultFalseCallback(callback))
            request.setOnFailure(ThrowableFalseCallback(callback))
        }

        /**
         * The callback fires once per response; it gets true when there is no nonzero auth
         * timestamp.
         */
        class AuthTimestampCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, HistoryFamilyData?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, data: HistoryFamilyData?) {
                // 没有认证时间或认证时间为 0 时返回 true
                this.callback.onResult(
                    data?.auth_data?.created_timestamp?.let { it == 0L }
                        ?: true
                )
            }
        }

        class ResultFalseCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, ApiResult?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, result: ApiResult?) {
                this.callback.onResult(false)
            }
        }

        class ThrowableFalseCallback(private val callback: ResultCallback<Boolean>) : (ApiCall<ResponseBaseBean<HistoryFamilyData>>, Throwable?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<HistoryFamilyData>>, throwable: Throwable?) {
                this.callback.onResult(false)
            }
        }
    }

    /**
     * 按micNum排序的比较器(升序)
     */
    class MicNumComparator<T> : Comparator<PublicLiveMicStateInfo> {
        /**
         * Sorts ascending by mic_num; compareValues orders null before any non-null value.
         */
        override fun compare(p1: PublicLiveMicStateInfo, p2: PublicLiveMicStateInfo): Int {
            return compareValues(p1.mic_num,
                p2.mic_num)
        }
    }

    class MatchRequestConfigurer(private val roomMode: Int) : (CallbackBuilder<MatchResultWrapper>) -> Unit {
        override fun invoke(request: CallbackBuilder<MatchResultWrapper>) {
            request.setOnResponse(MatchResultHandler(roomMode))
            request.setOnError(MatchFinishedCallback(roomMode))
            request.setOnFailure(MatchFailureCallback(roomMode))
            // This hides the indicator as soon as the callbacks are attached, before any response,
            // and postPublicLiveMatchRouteBuilder showed it just before; the handlers post the
            // same hide event again when results arrive.
            EventBus.post(ShowEvent(false))
        }

        /**
         * 匹配到房间则加入,否则创建新房间
         */
        class MatchResultHandler(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, MatchResultWrapper?) -> Unit {
            override fun invoke(c: ApiCall<ResponseBaseBean<MatchResultWrapper>>, wrapper: MatchResultWrapper?) {
                EventBus.post(ShowEvent(false))
                // Only the first room is used; a null wrapper, null or empty rooms list, or a room
                // without an id all fall through to creating a new room.
                val room = wrapper?.rooms?.firstOrNull()
                if (room?.id == null) {
                    // A missed match is reported as a failure with no room id before the create
                    // page opens.
                    LiveEventReporter.reportMutualClickResult(
                        "public_tab",
                        getRoomModeNameWith(this.roomMode),
                        "",
                        null,
                        false
                    )
                    val builder = Router2.build("/live/create")
                    val liveParams = LiveParamsBean().apply {
                        n_type = 1
                        room_type = 20001
                        come_from = wrapper?.come_from
                        // Only modes 4, 6 and 10 set an enter_type for creation; any other mode
                        // leaves it at the LiveParamsBean default.
                        when (this@MatchResultHandler.roomMode) {
                            4 -> enter_type = "auto_open_sud"
                            6 -> enter_type = "auto_open_umo"
                            10 -> enter_type = "auto_open_ktv"
                        }
                    }
                    builder.addParameter("live_params", liveParams).execute()
                    return
                }
                // A successful match is reported with the matched room id and true, then the join
                // page opens.
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(this.roomMode),
                    "",
                    room.id,
                    true
                )
                val builder = Router2.build("/live/join")
                val liveParams = LiveParamsBean().apply {
                    room_id = room.id
                    n_type = 1
                    room_type = room.room_type
                    mode = room.mode
                    // Reached only when the first room's id is non-null, so wrapper was non-null
                    // here; the !! cannot throw on this path.
                    come_from = wrapper!!.come_from
                    // When joining, only mode 10 sets an enter_type, and it is "ktv", not the
                    // "auto_open_" form used when creating.
                    if (this@MatchResultHandler.roomMode == 10) {
                        enter_type = "ktv"
                    }
                }
                builder.addParameter("live_params", liveParams).execute()
            }
        }

        /**
         * On an API error it hides the indicator and reports a failed match; no room is created or
         * joined.
         */
        class MatchFinishedCallback(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, ApiResult?) -> Unit {

            override fun invoke(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, apiResult: ApiResult?) {
                EventBus.post(ShowEvent(false))
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(roomMode),
                    "",
                    null,
                    false
                )
            }
        }

        class MatchFailureCallback(private val roomMode: Int) : (ApiCall<ResponseBaseBean<MatchResultWrapper>>, Throwable?) -> Unit {

            /**
             * Unlike the response and error handlers, this only reports the failure and posts no
             * hide event.
             */
            override fun invoke(call: ApiCall<ResponseBaseBean<MatchResultWrapper>>, throwable: Throwable?) {
                LiveEventReporter.reportMutualClickResult(
                    "public_tab",
                    getRoomModeNameWith(roomMode),
                    "",
                    null,
                    false
                )
            }

        }
    }

    /**
     * 添加CP的礼物选择回调
     * 当用户选择礼物时，显示添加CP弹窗
     */
    class AddCpGiftSelectedCallback(
        private val member: Member,
        private val isCpMode: Boolean,
        private val callback: ResultCallback<Boolean>
    ) : (Gift?) -> Unit {
        /**
         * The gift may be null and is passed to the dialog as is.
         */
        override fun invoke(p1: Gift?) {
            val dialogs = PublicLiveAddCpDialog.newInstance(
                this.member,
                p1,
                this.isCpMode,
                false,
                null,
                null,
                BooleanForwardCallback(this.callback)
            )
            // The dialog reports its result through BooleanForwardCallback, so the caller's
            // callback runs only if the dialog invokes it.
            NavManager.show(dialogs)
        }

        /**
         * 转发结果给原始回调
         */
        class BooleanForwardCallback(
            private val callback: ResultCallback<Boolean>
        ) : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) {
                this.callback.onResult(p1)
            }
        }
    }


}
