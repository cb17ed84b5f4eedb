/*
 * Holds the inputs of a biometric authentication request; only scene is required.
 */
package wechat.auth

import app.scene.BioAuthMode

data class AuthParam(val scene: BioAuthMode, val realName: String? = null, val idCardNo: String? = null, val source: Int = 0, val face: Boolean = true, val meta_info: String? = null)
