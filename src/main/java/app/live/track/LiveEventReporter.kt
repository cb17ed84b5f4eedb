/*
 * Builds named analytics events with key-value properties and hands each one to the MomentTracker
 * found through ServiceLocator. When no tracker is registered, the event is silently dropped. Most
 * methods add optional properties only when their argument is present, so absent values are left
 * out rather than sent as null. The two game-upper-icon reports read shared state instead of
 * parameters. The start report also consumes that state by clearing the seat index and packet time
 * it sent.
 */
package app.live.track

import app.coroutine2.Globals
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.text.isNullish
import app.tracking3.TrackEvent
import time.TimeUtils
import java.text.DecimalFormat

object LiveEventReporter {

    /**
     * 上报页面生命周期事件
     * @param lifecycle 生命周期事件
     * @param isNormalClose 是否是正常退出
     */
    fun reportPageLifecycle(lifecycle: String, isNormalClose: Boolean) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("page_lifecycle").apply {
                put("page", "live")
                put("lifecycle", lifecycle)
                put("is_normal_close", isNormalClose)
            }
        )
    }

    /**
     * 服务状态变更上报
     * @param serviceName 服务名称
     * @param state 服务状态事件
     * @param error 异常原因
     */
    fun reportServiceState(serviceName: String, state: String, error: String) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("service_state").apply {
                put("service_name",serviceName)
                put("state", state)
                put("error", error)
            }
        )
    }

    /**
     * 屏幕交互事件上报
     * @param title 事件标题
     * @param element_content 元素的可读内容
     */
    fun reportAppClick(title: String, element_content: String){
        // Here the properties are chained through put, and apply then hands the finished event to
        // the tracker, where the other methods fill the event inside apply.
        TrackEvent("app_click")
            .put("\$title",title)
            .put("\$element_content",element_content).apply {
                ServiceLocator.get(MomentTracker::class.java)?.track(
                    this
                )
            }
    }

    /**
     * 互动点击结果上报
     * @param title 事件标题
     * @param targetId 目标交互对象id
     * @param roomId 上报所在房间id
     * @param success 是否成功
     */
    fun reportMutualClickResult(title: String,element_content: String, targetId: String,roomId:Int?, success: Boolean) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", title)
                put("\$element_content",element_content)
                put("mutual_click_is_success", success)
                put("mutual_object_id", targetId)
                // Unlike reportMutualClick, a null room id leaves attachment_id out instead of
                // sending 0.
                if (roomId != null) {
                    put("attachment_id", roomId)
                }
            }
        )
    }

    /**
     * 公共语音互动点击上报
     * @param element_content 元素的可读内容
     * @param object_id 交互对象id
     * @param attachment_id 上报所在房间id，为空时上报 0
     */
    fun reportMutualClick(element_content: String, object_id: String, attachment_id: Int?) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                // Sends the same event name as reportMutualClickResult, with a fixed public_audio
                // title and no success flag.
                put("\$title", "public_audio")
                put("\$element_content", element_content)
                put("mutual_object_id", object_id)
                put("attachment_id", attachment_id?:0)
            }
        )
    }

    /**
     * 弹框按钮点击的通用事件
     * @param title 事件标题
     * @param popupType:弹框类型，
     * @param buttonContent:操作项名称
     */
    fun reportCommonPopupClick(title: String = "", popupType: String,buttonContent:String,attachment_id:String?=null) {
        val event = TrackEvent("common_popup_click").apply {
             put("\$title", title)
             put("popup_type", popupType)
             put("popup_button_content", buttonContent)
             // attachment_id is added only when given, while title defaults to an empty string and
             // is always sent.
             if(attachment_id!=null){
                 put("attachment_id", attachment_id)
             }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(
            event
        )
    }

    /**
     * 弹框曝光的通用事件
     * @param title 事件标题
     * @param popupType 弹框类型
     */
    fun reportCommonPopupExpose(title: String = "", popupType: String,attachment_id:String?=null) {
        val event = TrackEvent("common_popup_expose").apply {
            put("\$title", title)
            put("popup_type", popupType)
            if(attachment_id!=null){
                put("attachment_id", attachment_id)
            }
        }

        ServiceLocator.get(MomentTracker::class.java)?.track(
            event
        )
    }


    /**
     * 游戏上方图标开始游戏上报，上报后清空已记录的数据
     */
    fun reportGameUpperIconStart() {
        val dranoLorState = DranoLorState.instance
        // Nothing is sent, and the stored state is kept, when no seat index was recorded or it is
        // 0.
        if (null == dranoLorState.seatIndex || (null != dranoLorState.seatIndex && dranoLorState.seatIndex!! == 0)) {
            return
        }

        // A missing or zero last packet time likewise stops the report before anything is tracked.
        if (null == dranoLorState.lastPacketTime || (null != dranoLorState.lastPacketTime && dranoLorState.lastPacketTime!! == 0L)) {
            return
        }

        val gameId = if (null != dranoLorState.liveRoom && null != dranoLorState.liveRoom!!.ext && null != dranoLorState.liveRoom!!.ext!!.sud_info && null != dranoLorState.liveRoom!!.ext!!.sud_info!!.sud_game_id) {
            dranoLorState.liveRoom!!.ext!!.sud_info!!.sud_game_id!!
        } else {
            0
        }

        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", "cydanix_game_upper_icon_startgame")
                // Seat index and packet time are sent as strings, for example seat 3 gives "3".
                // attachment_id carries the report time in milliseconds rather than a room id.
                put("\$element_content", "" + dranoLorState.seatIndex)
                put("mutual_object_id", "" + dranoLorState.lastPacketTime)
                put("attachment_id", TimeUtils.currentTimeMillis())
            }
        )
        // Clearing both values means a second call made before they are set again returns at the
        // checks above, so each start is reported at most once.
        dranoLorState.seatIndex = null
        dranoLorState.lastPacketTime = null
    }

    /**
     * 游戏上方图标取消上报
     */
    fun reportGameUpperIconCancel() {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", "cydanix_game_upper_icon_cancel")
                // This reads the shared ValueStore rather than DranoLorState, and nothing is
                // cleared afterwards.
                put("\$element_content","" + Globals.ValueStore.count)
                put("mutual_object_id", "" + Globals.ValueStore.timestamp)
                put("attachment_id", TimeUtils.currentTimeMillis())
            }
        )
    }

    /**
     * 进入直播间事件上报
     * @param roomId 直播间id
     * @param enterType 进入直播间类型
     * @param attachment_id 附加id
     * @param success 是否成功
     * @param code 错误码
     */
    fun reportEnterLiveRoom(roomId: String?,sensorRoomType:String?, enterType: String?, attachment_id: String?, success: Boolean,nType:Int?,code:Int=0) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("enter_live_room").apply {
                put("enter_live_room_result", success)
                // Room and enter types are skipped when nullish, while room id, attachment id and
                // n_type are skipped only on null. error_code is always sent and defaults to 0.
                if(!sensorRoomType.isNullish()){
                    put("room_type", sensorRoomType)
                }

                if(!enterType.isNullish()){
                    put("enter_type", enterType)
                }

                if(roomId!=null){
                    put("room_id", roomId)
                }

                if (attachment_id != null) {
                    put("attachment_id", attachment_id )
                }
                if(nType!=null){
                    put("n_type", nType)
                }
                put("error_code", code)
            }
        )
    }

    /**
     * 离开直播间事件上报
     * @param roomId 直播间id
     * @param roomType 直播间类型
     * @param success 是否成功
     * @param startTime 进入直播间的时间戳，大于 0 时上报停留时长（分钟）
     */
    fun reportLeaveLiveRoom(roomId: String?,roomType: String?, success: Boolean,startTime:Long) {
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("leave_live_room").apply {
                put("leave_live_room_result", success)
                if(!roomType.isNullish()){
                    put("room_type", roomType)
                }
                if(roomId!=null){
                    put("room_id", roomId)
                }
                // A start time of 0 or below skips the duration. Otherwise elapsed milliseconds
                // become minutes with up to two decimals: 90,000 ms gives 1.5, formatted "1.5",
                // and 100,000 ms gives 1.666…, formatted "1.67".
                if (startTime > 0L) {
                    // Dividing by 1000f makes the arithmetic floating point, so partial minutes
                    // survive. The clock here is System.currentTimeMillis, not the TimeUtils clock
                    // that the game-icon reports use.
                    val _minute = (System.currentTimeMillis() - startTime) / 1000f / 60
                    val diffM = DecimalFormat("0.##").format(_minute)
                    put("duration", diffM)
                }
            }
        )
    }
}
