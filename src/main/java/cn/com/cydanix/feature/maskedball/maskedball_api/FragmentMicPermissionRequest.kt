/*
 * Holds the fragment, room detail and mode for one mic permission request, and when invoked with
 * the request scope registers granted and denied callbacks that read these values back.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import com.daltavia.ui.live.mask.bean.MaskRoomDetail

import app.permission2.PermissionRequestConfig2 as PermissionRequestScope

class FragmentMicPermissionRequest(
    val fragment: LiveMaskFragment,
    val detail: MaskRoomDetail?,
    val mode: Int
) : (PermissionRequestScope) -> Unit {
    fun configurePermissionRequest(scope: PermissionRequestScope) {
        scope.onGranted(FragmentMicGrantedCallback(this))
        scope.onDenied(FragmentMicDeniedCallback(this))
    }

    override fun invoke(scope: PermissionRequestScope) {
        configurePermissionRequest(scope)
    }
}
