/*
 * Follows the same flow as JoinMicAction, but routes the permission result through
 * JoinMicPermissionCallbackAlt, with showDialog set to false.
 */
package com.fennevik.ktv

import com.cydanix.PermissionHelper

internal class JoinMicActionAlt(private val fragment: KtvFragmentV2) : () -> Unit {
    override fun invoke() {
        PermissionHelper.requestRecordAudio(
            fragment.context,
            showDialog = false,
            JoinMicPermissionCallbackAlt(fragment),
        )
    }
}
