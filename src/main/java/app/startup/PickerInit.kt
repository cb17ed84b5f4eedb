/*
 * Posts two events and then opens the picker for the current member. The String argument is not
 * used, because the picker is keyed by the session member's ID.
 */
package app.startup

import app.base2.EventBus
import app.event.EmptyEventB
import app.message.bean.ConversationRequest
import session.UserSession
import com.velneto.core.uikit.picker.PickerDelegateFragment

object PickerInit : (String) -> Unit {

    override fun invoke(value: String) {
        initPicker(value)
    }

    fun initPicker(value: String) {
        EventBus.post(EmptyEventB())
        EventBus.post(ConversationRequest())
        val member = UserSession.getInstance().member
        PickerDelegateFragment.show(member.member_id)
    }
}
