/*
 * Message payload that gathers many optional parts: push dialogs, friend pushes, show events with
 * AI image or text results, emoticon and state changes, in-app pushes, followed messages, and game
 * room or lobby data; every field starts null except two.
 */
package com.daltavia.business.moment.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.cydanix.feature.common.bean.bean.DialogEventBean
import com.cydanix.feature.common.bean.bean.FriendRecommendData
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.GameRoomItemBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.event.moment.FollowMeMsgData
import com.daltavia.core.common.event.moment.PushInAppData
import com.daltavia.feature.moment.common.bean.MomentAiImageResponse
import com.daltavia.feature.moment.common.bean.MomentAiTextResponse

class MomentIMBean : BaseBean() {
    /**
     * Starts at 0 and, unlike most fields here, is not nullable.
     */
    var goto_lobby_scene = 0

    var auto_sit = false
    var PushBody: DialogEventBean? = null
    var make_friends_push: IMMakeFriendPush? = null
    var show_event: MomentShowEventBean? = null
    var show_event_ai_pic: MomentAiImageResponse? = null
    var show_event_ai_text: MomentAiTextResponse? = null
    var push_emoticon: IMEmojiChangeBean? = null
    var push_in_app: PushInAppData? = null
    var push_state: IMStateChangeBean? = null

    var msgType: String? = null
    var data: FriendRecommendData? = null

    var lobby_game: LobbyIMData? = null
    var followed_msg: FollowMeMsgData? = null

    /**
     * 惩罚消息
     */
    @JsonField(value = "content")
    var game_punish_content: String? = null

    /**
     * Like game_punish_content above, this field is filled from a JSON key other than its own
     * name, here title.
     */
    @JsonField(value = "title")
    var game_punish_title: String? = null

    var uniq_msg_id: String? = null
    var game_room: GameRoomItemBean? = null

    var lobby: LorvoTraItemBean? = null
    var game_lobby: GameLobby? = null
    /**
     * Shares the GameRoomItemBean type with game_room, so only the field that is set tells the two
     * apart.
     */
    var virtual_game: GameRoomItemBean? = null
}
