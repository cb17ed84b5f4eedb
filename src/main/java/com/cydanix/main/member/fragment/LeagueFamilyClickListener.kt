/*
 * On click, opens the league data web page for a league leader and the family data web page for a
 * family member whose family_role is 4.
 */
package com.cydanix.main.member.fragment

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener

class LeagueFamilyClickListener(private val member: Member, private val fragment: TtMemberMineFragment) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (member.is_league_leader == true) {
            fragment.openLeagueDataWeb()
        }
        // The two checks run independently, so a member meeting both opens both pages in turn.
        if (member.family != null && member.family_role == 4) {
            fragment.openFamilyDataWeb()
        }
    }
}
