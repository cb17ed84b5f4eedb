/*
 * Opens a large picture view of the member's avatar when the attached view is clicked.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.ui.BigPictureFragment
import app.live.cpgift.NavManager as Navigator

class AvatarClickListener(private val member: Member) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null avatar is passed as an empty string, so the list always holds one entry.
        Navigator.openFragment(
            BigPictureFragment.newInstance(arrayListOf<String?>(member.avatar ?: ""))
        )
    }
}
