/*
 * Routes an avatar tap using the pet and member captured when the listener was made. A pet with a
 * pet_id takes priority over the member.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.log4.Logger2 as Logger
import router.Router
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.daltavia.core.common.listeners.NoDoubleClickListener

/** 点击头像：宠物带 pet_id 时 → /open/dialog/cp/space；否则 → 会员资料 */
class LoadAvatarClickListener(
    private val pet: Pet?,
    private val member: DranoLorMember?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Logger.i("ChatListAdapter", "loadAvatar::click::pet=$pet member=${member?.id}")
        // Only pet_id picks the branch, so a pet with missing parent users still takes this route
        // and passes null ids.
        if (pet?.pet_id != null) {
            Router.build("/open/dialog/cp/space")
                .addParameter("target_id", pet.min_parent_user?.base?.id)
                .addParameter("member_id", pet.max_parent_user?.base?.id)
                .execute()
        } else {
            Router.build("/member/info").addParameter("id", member?.id).execute()
        }
    }
}
