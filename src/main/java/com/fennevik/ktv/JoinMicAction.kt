/*
 * Requests record-audio permission with showDialog set to false, and lets
 * JoinMicPermissionCallback join the mic if it is granted.
 */
package com.fennevik.ktv

import com.cydanix.PermissionHelper

internal class JoinMicAction(
    private val fragment: KtvFragmentV2,
) : () -> Unit {
    override fun invoke() {
        PermissionHelper.requestRecordAudio(
            fragment.context,
            showDialog = false,
            JoinMicPermissionCallback(fragment),
        )
    }
}
