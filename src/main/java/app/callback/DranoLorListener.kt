package app.callback

import com.cydanix.core.common.data.live.DranoLorMember

interface DranoLorListener {

    /**
     * The list uses out variance, so lists of DranoLorMember subtypes are accepted.
     */
    fun notifyApplyList(isSuccess: Boolean, fromPull: Boolean, applyList: MutableList<out DranoLorMember>?)

    fun notifyFriendStatusChanged(targetId: String?, isAgree: Boolean?)
}
