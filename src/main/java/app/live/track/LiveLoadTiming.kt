/*
 * Keeps process-wide timestamps for the stages of opening a live room and turns them into cost
 * figures for a show_live_room event. Callers record each stage through recordTimestamps as it
 * happens, then call reportShowLiveRoom once the room is shown. The four timestamps are read but
 * never reset there, so a later report reuses old stages unless new ones are recorded. When any
 * derived cost looks implausible, an extra error_time_record event carries the raw timestamps.
 */
package app.live.track

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.text.isNullish
import app.tracking3.TrackEvent

object LiveLoadTiming {
    /**
     * 开始请求的时间戳
     */
    var startAt:Long = 0L
    /**
     * 接口返回的时间戳
     */
    var responseAt:Long = 0L
    /**
     * 视图创建的时间戳
     */
    var viewCreateAt:Long = 0L
    /**
     * 显示的时间戳
     */
    var showAt:Long = 0L
    /**
     * 是否是首次显示,在 [reportShowLiveRoom] 上报后会自动重置为false
     */
    var isFirstShow:Boolean = true

    /**
     * 记录各阶段时间戳，参数为 null 时保持原值
     * @param startAt 开始请求的时间戳
     * @param responseAt 接口返回的时间戳
     * @param viewCreateAt 视图创建的时间戳
     * @param showAt 显示的时间戳
     */
    fun recordTimestamps(
        startAt: Long? = null,
        responseAt: Long? = null,
        viewCreateAt: Long? = null,
        showAt: Long? = null
    ){
        // Each argument overwrites its field only when non-null, so stages can be recorded in
        // separate calls, for example recordTimestamps(startAt = t) and later
        // recordTimestamps(responseAt = t2).
        if(startAt!=null){
            this.startAt = startAt
        }
        if(responseAt!=null){
            this.responseAt = responseAt
        }
        if(viewCreateAt!=null){
            this.viewCreateAt = viewCreateAt
        }
        if(showAt!=null){
            this.showAt = showAt
        }
    }

    /**
     * 上报直播间加载耗时
     * @param roomId 直播间id
     * @param mode 模式
     * @param roomType 房间类型
     * @param nType 接收到的ntype
     * @param comeFrom 从何处进入的
     * @param referRoomId 来源房间id
     * @param message api接口调用异常
     */
    fun reportShowLiveRoom(roomId: String?,mode:Int?,roomType:String?,nType:Int?,comeFrom: String?, referRoomId: String?,message:String?=null){
        // All costs come from the stored stamps: start 1000, response 1300, view create 1350 and
        // show 1500 give api 300, render 200, view create 50 and total 500.
        val showTime = showAt - responseAt
        val responseTime = responseAt - startAt
        val viewCreateTime = viewCreateAt - responseAt
        val allTime = showAt - startAt
        // 耗时异常时额外上报原始时间戳
        if(responseTime < 0 || responseTime > 10000 || showTime < 0 || showTime > 10000 || viewCreateTime < 0 || viewCreateTime > 10000 || allTime < 0 || allTime > 10000 || (viewCreateTime > showTime)) {
            ServiceLocator.get(MomentTracker::class.java)?.track(
                TrackEvent("error_time_record").apply {
                        if (!roomId.isNullish()) {
                            put("room_id", roomId ?: "")
                        }
                        put("start_at", startAt)
                        put("response_at", responseAt)
                        put("create_at", viewCreateAt)
                        put("show_at", showAt)
                }
            )
        }

        // The main event is sent whether or not the error event was.
        ServiceLocator.get(MomentTracker::class.java)?.track(
                TrackEvent("show_live_room").apply {
                        if (!roomId.isNullish()) {
                            put("room_id", roomId ?: "")
                        }
                        if(mode!=null){
                            put("mode", mode.toString())
                        }

                        if(!roomType.isNullish()){
                            put("room_type", roomType ?: "")
                        }

                        if(nType!=null){
                            put("n_type", nType.toString())
                        }

                        if (!message.isNullish()) {
                            put("message", message ?: "")
                        }
                        if (!comeFrom.isNullish()) {
                            put("come_from", comeFrom ?: "")
                        }
                        if (!referRoomId.isNullish()) {
                            put("refer_room_id", referRoomId ?: "")
                        }
                        put("api_cost_long", responseTime)
                        put("render_cost_long", showTime)
                        put("create_view_cost_long", viewCreateTime)
                        put("all_cost_long", allTime)
                        put("is_first_show_bool",isFirstShow)
                }
        )

        // Only the first report in the process carries is_first_show_bool true, unless a caller
        // sets the flag back.
        isFirstShow = false
    }
}
