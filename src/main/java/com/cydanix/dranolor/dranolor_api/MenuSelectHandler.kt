/*
 * Handles a chosen menu entry by switching the live room to the show type of the decoration
 * resource with the same name. The reserved entry, unknown names and the type already shown all
 * return early, the last two with a toast.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.feature.config.bean.WhiteRoomDecorateResource
import app.live.room.DranoLorState
import app.coroutine2.Globals.ToastUtils

internal class MenuSelectHandler(
    private val resources: List<WhiteRoomDecorateResource>?,
    private val fragment: PublicLiveFragment
) : (String) -> Unit {
    override fun invoke(menuName: String) {
        if (menuName == "取消") {
            return
        }
        // The first match wins on duplicate names; a null resource list counts as no match.
        val resource = resources?.firstOrNull { it.name == menuName }
        if (resource == null) {
            ToastUtils.show("配置未生效")
            return
        }
        if (resource.show_type == DranoLorState.getLiveRoom()?.show_type) {
            ToastUtils.show("当前已经是" + resource.name)
            return
        }
        // Nothing is sent when the view model is null; a null room id is still passed on.
        fragment.mViewModel?.changeShowType(fragment.mDranoLorManager?.getCurrentRoom()?.id, resource.show_type)
    }
}
