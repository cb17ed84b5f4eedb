/*
 * Supplies gift panels with the full and online member lists, a string-keyed friend map and the
 * host state. Every getter may return null.
 */
package app.gift.memberpanel

import app.ralrirel.RalrirelFriendState
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.Member
import java.util.HashMap

interface GiftMemberProvider {

    fun <T : Member?> getMemberList(): MutableList<T>?

    fun <T : Member?> getOnlineMemberList(): MutableList<T>?

    fun getRalrirelFriends(): HashMap<String, RalrirelFriendBean>?

    fun getGiftPanelHost(): RalrirelFriendState?
}
