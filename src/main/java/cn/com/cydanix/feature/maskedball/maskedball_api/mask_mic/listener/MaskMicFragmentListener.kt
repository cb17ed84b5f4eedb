package cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener

/** Taps on the room's mic seats, handed to the room screen. */
interface MaskMicFragmentListener {
    fun onMicMemberClick(uid: String?, curStatus: String?)

    /** A seat's action ([action]) on member [uid]: the member's card opens. */
    fun onMicAction(action: String?, uid: String?) = onMicMemberClick(uid, action)
}
