/*
 * Logs the role with a fixed download-and-play success message, whatever value isSuccess has.
 */
package com.fennevik.ktv

import im.zego.enjoycommon.log.ZegoAppLog

import live.common.MicRole

internal class RoleChangedCallback(private val role: MicRole) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        ZegoAppLog.i(
            "KtvFragmentV2",
            "onKtvRoleChanged:: role::$role,mediaPlayer:downloadAndPlay::success"
        )
    }
}
