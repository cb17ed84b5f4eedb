/*
 * Success callback for an assist request: it marks the shared packet rain member as assisted,
 * raises its assisted count by one, schedules a score animation when the response carries a
 * positive score, and reports the click event as successful.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import com.cydanix.dranolor.dranolor_api.bean.packetrain.AssistResultInfo
import com.daltavia.core.common.api.ResponseBaseBean
import app.live.room.DranoLorState
import app.scheduling.MainDispatcher
import retrofit2.Call as ApiCall
import kotlin.jvm.internal.Ref

class AssistSuccessCallback(
    private val dialog: PublicLiveBaojunBottomDialog,
    private val ref: Ref.ObjectRef<String>
) : Function2<ApiCall<ResponseBaseBean<AssistResultInfo>>, AssistResultInfo?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<AssistResultInfo>>,
        info: AssistResultInfo?
    ) {
        val packetRainMember = DranoLorState.packetRainMember
        packetRainMember?.assisted = true
        // If no member is set in DranoLorState, both the flag and the counter are skipped.
        val packetRainMember1 = DranoLorState.packetRainMember
        if (packetRainMember1 != null) {
            // The member is read again here; if that read yields null, counting starts from 0, so
            // for example a count of 0 becomes 1.
            val assistedTimes = DranoLorState.packetRainMember?.assisted_times ?: 0
            packetRainMember1.assisted_times = assistedTimes + 1
        }
        // A null info or a null imy_score gives 0, which skips the animation.
        val imyScore = info?.imy_score ?: 0
        // Show the earned score shortly after the assist succeeds
        if (imyScore > 0) {
            MainDispatcher.initDelayed(
                300L,
                ShowNumberAnimAction(dialog, imyScore)
            )
        }
        // The success event is reported whether or not a score animation was scheduled.
        dialog.sensorsMutualClickEvent(ref.element, true)
    }
}
