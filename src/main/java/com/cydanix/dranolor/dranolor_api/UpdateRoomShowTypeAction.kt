/*
 * Requests show type 2 for the current live room through the fragment's view model; the callback
 * stores the returned type.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState

class UpdateRoomShowTypeAction(
    private val fragment: PublicLiveFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel?.updateRoomShowType(
            DranoLorState.liveRoom?.id, 2,
            SetShowTypeAction()
        )
    }

    /**
     * 设置房间状态的回调。
     *
     * 将返回的展示类型写入当前直播间。
     */
    class SetShowTypeAction : Function2<Boolean, Int?, Unit> {
        /**
         * canShow is ignored; a null type still overwrites show_type.
         */
        override fun invoke(canShow: Boolean, roomShowType: Int?) {
            DranoLorState.liveRoom?.let {
                it.show_type = roomShowType
            }
        }
    }
}
