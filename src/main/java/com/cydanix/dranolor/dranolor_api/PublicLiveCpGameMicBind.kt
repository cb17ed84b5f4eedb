package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCpGameMicContainer
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo

/**
 * Binds the CP-game (two-seat) container of a find-CP room from the room's mic areas, as the room's
 * other containers are bound (their bindAllData). The container's own bindMembers takes the seated
 * members in seat order and sets the seats' tap listeners; each of the room's first two seats is then
 * given its mic area: a member's seat keeps its member, a locked seat (state 2) shows locked, an empty
 * one shows free, so that a tap on it reports that mic area (its mic_num) to the room.
 * (The room places it inside the CP game's quick-match view, PublicLiveHeartQuickMatchView.)
 */
fun PublicLiveCpGameMicContainer.bindMicAreas(members: List<DranoLorMember>?, mics: List<PublicLiveMicStateInfo>?) {
    val seats = mics.orEmpty().sortedBy { it.mic_num ?: 0 }.take(2)
    val seated = seats.map { mic -> members?.find { it.id == mic.uid } }
    bindMembers(seated.filterNotNull().toMutableList())
    seats.forEachIndexed { index, mic ->
        val item = (if (index == 0) mic1 else mic2) ?: return@forEachIndexed
        val member = seated[index]
        val micNum = mic.mic_num ?: 0
        when {
            member != null -> item.bindData(member, false, mic)
            mic.state == 2 -> item.lock(micNum, micNum, mic)
            else -> item.resetData(micNum, micNum, mic)
        }
    }
}
