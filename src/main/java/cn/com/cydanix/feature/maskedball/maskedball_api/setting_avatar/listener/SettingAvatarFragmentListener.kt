package cn.com.cydanix.feature.maskedball.maskedball_api.setting_avatar.listener

/** The room screen's name for SettingAvatarListener. */
typealias SettingAvatarFragmentListener = SettingAvatarListener
