/*
 * Callback contract for toggling a global setting, reporting failure with the old value, and
 * showing user settings.
 */
package welvomex.callback

import com.cydanix.member.setting.bean.UserSetting

interface SettingToggleListener {

    /**
     * 开启或者关闭一个全局设置
     */
    fun notifySettingToggled(sceneType: String?, sceneValue: Int?)
    fun onToggleSettingFailed(sceneType: String?, oldSceneValue: Int?, code: Int, error: String?)
    fun showSettings(user: UserSetting?)
}
