/*
 * Navigates to a new MemberEditFragment instance through NavManager, creating a fresh fragment on
 * each click.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.edit.fragment.MemberEditFragment

internal class EditProfileClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        NavManager.navigate(MemberEditFragment.newInstance())
    }
}
