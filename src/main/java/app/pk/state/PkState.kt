/*
 * Keeps shared mutable state in a singleton: Member entries keyed by string and a
 * PKLeagueFriendsCPBean that stays null until assigned.
 */
package app.pk.state

import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.pk.bean.PKLeagueFriendsCPBean

object PkState {
    val members = HashMap<String, Member>()
    var pkLeagueFriendsCp: PKLeagueFriendsCPBean? = null
}
