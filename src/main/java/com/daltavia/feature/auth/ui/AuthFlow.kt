/*
 * Declares the authentication entry points a screen calls: starting a verification for a scene,
 * and cancelling it.
 */
package com.daltavia.feature.auth.ui

import android.content.Context
import verify.provider.VerifyProvider
import app.scene.BioAuthMode

interface AuthFlow {
    /**
     * 取消授权
     */
    fun cancel(fromUser: Boolean = false)

    /**
     * 开启验证
     */
    fun startAuth(context: Context?, authScene: BioAuthMode, mode: VerifyProvider? = null, name: String? = null, idCardNo: String? = null, source: Int = 0)
}
