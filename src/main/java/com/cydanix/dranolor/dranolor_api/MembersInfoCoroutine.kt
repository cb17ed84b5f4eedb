/*
 * Suspend block that takes a member fetch result and, on success with ArrayList data, emits the
 * members with a type code through the model's members info flow.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.DranoLorMember
import kotlinx.coroutines.CoroutineScope
import app.dranolor.state.MembersInfoState

class MembersInfoCoroutine(
    private val success: Boolean,
    private val data: Any?,
    private val uids: List<String>?,
    private val force: Int,
    private val model: PublicLiveViewModel
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed call or data that is not an ArrayList emits nothing, so collectors see no
        // update.
        if (success && data is ArrayList<*>) {
            val list = data as ArrayList<DranoLorMember>
            // 1 when uids were given, 2 when force == 1, otherwise 0
            var type = 0
            // Uids take precedence, so uids ["a"] with force 1 still give type 1.
            if (!uids.isNullOrEmpty()) {
                type = 1
            } else if (force == 1) {
                type = 2
            }
            PublicLiveViewModel.membersInfoFlow(model).emit(MembersInfoState(list, type))
        }
    }
}
