/*
 * Handles the result of leaving any current room. It logs the success flag and message through the
 * LogWriter service, if one is found, and then joins the room held in the shared params reference.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import app.logging2.LogWriter
import core.log.LogManager
import kotlin.jvm.internal.Ref

class EnterRoomLogCallback(
    private val paramsRef: Ref.ObjectRef<LiveParamsBean>,
    private val comeFrom: String,
) : (Boolean?, String?) -> Unit {

    /**
     * 记录退出结果日志后进入指定直播间
     */
    fun onEnterResult(success: Boolean?, msg: String?) {
        LogManager.instance.findService(LogWriter::class.java)
            ?.i(DranoLorRouteHandler.TAG, "enterDranoLorRoom::id=${paramsRef.element?.room_id}::exitIfInRoom::success:$success,msg:$msg")
        // paramsRef.element is read at call time, so the value currently in the reference is what
        // gets joined, and it may be null.
        DranoLorRouteHandler.realJoinRoom(paramsRef.element, comeFrom)
    }

    override fun invoke(success: Boolean?, msg: String?) {
        onEnterResult(success, msg)
    }

}
