/*
 * Routes to one of two family info pages for the room given at construction, passing its id as
 * room_id.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import router.Router
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FamilyInfoListener(private val roomInfo: DranoLorRoom?) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // A null roomInfo or ext counts as false, so the public family page opens with a null
        // room_id.
        val currentUserFamilyUnion = roomInfo?.ext?.isSelfCreateFamily() == true
        if (currentUserFamilyUnion) {
            Router.build("/self/create/family/info")
                .addParameter("room_id", roomInfo?.id)
                .execute()
        } else {
            Router.build("/public/live/family/info")
                .addParameter("room_id", roomInfo?.id)
                .execute()
        }
    }


}
