package cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.listener

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody

/** The mask chosen before entering the room, or the choice given up (SettingAvatarFragment's buttons). */
interface SettingAvatarListener {
    fun onConfirm(
        selectedAvatarInfo: GetAvatarResponseBody.AvatarInfo?,
        selectedNicknameInfo: GetAvatarResponseBody.NicknameInfo?
    )

    fun onCancel()

    fun onBackClick() = onCancel()

    fun onSubmit(avatarInfo: GetAvatarResponseBody.AvatarInfo?, nicknameInfo: GetAvatarResponseBody.NicknameInfo?) =
        onConfirm(avatarInfo, nicknameInfo)
}
