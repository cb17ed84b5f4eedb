package cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener

/** A tap on a mic seat in MaskMicAdapter. */
interface MaskMicCallback {
    fun onMicAction(action: String?, uid: String?)

    /** The seat's avatar tapped: the member [uid]'s card, for the app ([sceneType]) the member uses. */
    fun onAvatarClick(uid: String?, sceneType: String?) = onMicAction(sceneType, uid)
}
