/*
 * Creates a fresh member edit fragment on each click and hands it to NavManager for navigation.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.edit.fragment.MemberEditFragment

class MemberEditClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // No member data is passed; the new instance gets nothing from this listener.
        val fr = MemberEditFragment.Companion.newInstance()
        NavManager.navigate(fr)
    }
}
