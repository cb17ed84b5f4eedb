/*
 * Permission request action for the special audio menu: once granted, it builds a
 * LiveMaskSpecialAudioManager with the context and the fragment's presenter and shows its audio
 * menu for the bottom bar's special audio view.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.content.Context

import cn.com.cydanix.feature.maskedball.maskedball_api.view.LiveMaskSpecialAudioManager

import lib.base.module.permission.scope.PermissionRequestScope

class SpecialAudioSetupAction(
    private val context: Context,
    private val fragment: LiveMaskFragment
) : (PermissionRequestScope) -> Unit {
    fun configurePermissionRequest(scope: PermissionRequestScope) {
        scope.onGranted(object : (List<String>) -> Unit {
            fun applySpecialAudioView(permissions: List<String>) {
                // Created on each grant; the presenter and the view are read at that moment and
                // may be null.
                LiveMaskSpecialAudioManager(
                    context,
                    fragment.mLiveMaskManager?.presenter
                ).showAudioMenu(fragment.mBinding?.bottomButtons?.mSpecialAudioView)
            }

            override fun invoke(permissions: List<String>) {
                applySpecialAudioView(permissions)
            }
        })
    }

    override fun invoke(scope: PermissionRequestScope) {
        configurePermissionRequest(scope)
    }
}
