/*
 * Suspend block that converts the invite body's uid list to text and emits it as a friend list
 * state through the model's invite flow.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.DranoLorInviteFriendBody
import kotlinx.coroutines.CoroutineScope
import app.dranolor.state.FriendListState
import util.ListTextUtil

class InviteFriendCoroutine(
    private val model: PublicLiveViewModel,
    private val body: DranoLorInviteFriendBody?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uids: List<String>? = body?.uids
        // A null body or a null uid list yields null text, not an empty string.
        val uidsText = if (uids != null) ListTextUtil.toText(uids) else null
        PublicLiveViewModel.inviteFriendFlow(model).emit(FriendListState(uidsText, null))
    }
}
