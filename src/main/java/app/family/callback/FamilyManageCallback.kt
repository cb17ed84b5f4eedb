/*
 * Listener for family management results: dismissal, family info, quit cooldown, quitting and edit
 * submission, most reporting a success flag.
 */
package app.family.callback

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean

/**
 * Only onDismissFamily has an empty default body, so implementers may leave it out; the other four
 * must be overridden.
 */
interface FamilyManageCallback {
    /**
     * 解散家族回调
     */
    fun onDismissFamily(success: Boolean) {

    }

    /**
     * @description 获取家族信息回调
     */
    fun onFetchFamilyInfo(data: FamilyInfoBean?,success:Boolean)

    fun onGetQuitFamilyCd(data: QuitFamilyCdTimeBean?)

    /**
     * @description 退出家族回调
     */
    fun onQuitFamily(success: Boolean)

    fun onSubmitEditItem(key: String?, body: FamilyEditBody?, success: Boolean)
}
