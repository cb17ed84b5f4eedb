/*
 * Describes one match seat shown by GmSeatView, with Gson names mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

data class GmSeatBean(
    @JsonField("seat_index") var seatIndex: Int = -1,
    @JsonField("id") var id: String? = null,
    @JsonField("member_id") var memberId: Int?,
    @JsonField("avatar") var avatar: String? = null,
    @JsonField("nickname") var nickname: String? = null,
    @JsonField("progress") var progress: Int = 0,
    @JsonField("is_ai") var isAi: Boolean = false,
    @JsonField("is_host") var isHost: Boolean = false
) : BaseBean()
