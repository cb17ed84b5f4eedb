/*
 * On click, opens the member edit route and then records an edit_profile click on personal_page.
 */
package com.cydanix.member.info.frament

import android.view.View
import router.Router
import app.track2.TrackerFacade as ClickTracker

object EditProfileClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.build("/member/edit").navigate()
        ClickTracker.trackClick("personal_page", "edit_profile")
    }
}
