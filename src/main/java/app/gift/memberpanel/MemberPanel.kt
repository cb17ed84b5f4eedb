/*
 * Member panel contract that shows one member; its listener hears of selection, removal and
 * whole-list updates.
 */
package app.gift.memberpanel

import com.cydanix.core.common.data.member.Member

interface MemberPanel {

    fun <T : Member?> setData(member: T)

    fun hide()

    interface MemberPanelListener {
        fun <T : Member?> onMemberSelected(member: T)
        fun onMembersUpdated(members: MutableList<out Member>)
        fun <T : Member?> onMemberRemoved(member: T)
    }
}
