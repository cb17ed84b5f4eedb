package com.cydanix.dranolor.dranolor_api

/** Route paths of the room module's builder routes (see [RouterBuilder2] / [RouterRouteFun2]). */
object RouterConstant {
    const val VOTE_MODULE_ACQUAINT = "/vote/module/acquaint"
    const val FRIEND_LIVE_MATCH_ROOM_MODE = "/friend/live/match_room_mode"
    const val ROUTER_CHECK_HISTORY_FAMILY_API = "/router/check_history_family_api"
    const val LIVE_SELECT_GIFT_ADD_CP = "/live/select_gift_add_cp"
}
