/*
 * Mic permission request for LiveMaskActivity: keeps the activity, room detail and mode, and on
 * invoke registers a granted handler on the scope that reads them.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import com.daltavia.ui.live.mask.bean.MaskRoomDetail

import lib.base.module.permission.scope.PermissionRequestScope

class MicPermissionRequest(
    val activity: LiveMaskActivity,
    val detail: MaskRoomDetail?,
    val mode: Int
) : (PermissionRequestScope) -> Unit {
    fun configurePermissionRequest(scope: PermissionRequestScope) {
        scope.onGranted(MicPermissionGrantedCallback(this))
    }

    override fun invoke(scope: PermissionRequestScope) {
        configurePermissionRequest(scope)
    }
}
