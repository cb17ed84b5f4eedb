/*
 * Handles mic-change messages for CaptainCardComponent. A pending ask-first-pay request may have
 * its tips view showing for the member in the message. If so, the request is dispatched with that
 * member's mic_num when they are on a mic, and the tips are hidden otherwise. Separately, when the
 * message says the current user is not on a mic, textView1 in the live page's top view is hidden.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import android.view.View
import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.cydanix.hide
import session.UserSession
import kotlinx.coroutines.flow.FlowCollector

class SubscribeMicCollector(private val component: CaptainCardComponent) :
    FlowCollector<DranoLorRoomMsg?> {

    override suspend fun emit(value: DranoLorRoomMsg?) {
        Logger2.debug("CaptainCardComponent", "subscribeData:MIC_CHANGE=$value")
        val askFirst = component.getPendingAskFirstPay()?.ask_first_pay
        if (askFirst != null) {
            val tipsView = component.getTipsView()
            if (tipsView != null && tipsView.visibility == View.VISIBLE &&
                value?.member?.id == askFirst.member_id
            ) {
                // The member the shown tips target went on a mic: pass on their mic number, else hide the tips
                if (value?.member?.isInMic == true) {
                    // Looks up the member's own mic area by uid; if none matches, null is passed
                    // on as money.
                    val money = value.room?.mic_areas
                        ?.find { it.uid == value.member?.id }
                        ?.mic_num
                    component.dispatchRouteAskFirstPay(askFirst, money)
                } else {
                    component.getTipsView()?.hide()
                }
            }
        }

        if (value?.member?.id == UserSession.getMemberId() && value?.member?.isInMic == false) {
            val binding =
                component.binding() as? FragmentPublicLiveBinding
            binding?.topView?.mBinding?.textView1?.hide()
        }
    }
}
