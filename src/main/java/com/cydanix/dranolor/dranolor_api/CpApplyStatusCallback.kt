/*
 * Handles the result of a CP apply status request for one target. On success with a bean, it
 * either clears or fills in the apply data on that target's room component, then emits the bean
 * with the small-heart flag on the view model's flow. On failure or a null bean, it only resets
 * the component's apply flag. Components are looked up in the shared DranoLorState map by target
 * id, and nothing happens when no entry exists.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.lifecycle.viewModelScope
import app.dranolor.state.KeepsakeCpApplyViewData
import app.live.room.DranoLorState
import component.RoomComponentEntry
import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import kotlinx.coroutines.launch

/**
 * Applies the CP apply status to the target's room component and publishes it.
 */
class CpApplyStatusCallback(
    private val targetId: String,
    private val viewModel: PublicLiveViewModel,
    private val onlyUpdateSmallHeart: Boolean
) : Function2<Boolean, KeepsakeSendCpBean?, Unit> {
    override fun invoke(success: Boolean, result: KeepsakeSendCpBean?) {
        if (success) {
            val bean = result
            if (bean != null) {
                // Only an explicit false clears the apply; a null show takes the else branch and
                // the bean is stored.
                if (bean.show == false) {
                    val componentEntry =
                        DranoLorState.componentMap[this.targetId] as RoomComponentEntry?
                    if (componentEntry != null) {
                        componentEntry.updateCpApply(null)
                    }
                } else {
                    bean.targetId = this.targetId
                    // Any exception while reading the room id is swallowed, leaving roomId unset;
                    // a missing room yields 0.
                    try {
                        val liveRoom = DranoLorState.liveRoom
                        val roomId = if (liveRoom != null) liveRoom.id else null
                        bean.roomId = roomId?.toInt() ?: 0
                    } catch (_: Throwable) {
                    }
                    val componentEntry =
                        DranoLorState.componentMap[this.targetId] as RoomComponentEntry?
                    if (componentEntry != null) {
                        componentEntry.updateCpApply(bean)
                    }
                }
                // The emit runs for both show branches, so observers also see hidden beans.
                this.viewModel.viewModelScope.launch {
                    viewModel.cpApplyFlow.emit(
                        KeepsakeCpApplyViewData(bean, onlyUpdateSmallHeart)
                    )
                }
                return
            }
            // A successful call with no bean is handled like a failure.
            val componentEntry =
                DranoLorState.componentMap[this.targetId] as RoomComponentEntry?
            if (componentEntry != null) {
                componentEntry.updateCpApplyFlag(false)
                return
            }
            return
        }
        val componentEntry =
            DranoLorState.componentMap[this.targetId] as RoomComponentEntry?
        if (componentEntry != null) {
            componentEntry.updateCpApplyFlag(false)
        }
    }
}
