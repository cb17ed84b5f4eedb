/*
 * Loads a mount video into the dialog's gift video view by parsing the given string as a URI and
 * using the application context.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.net.Uri
import app.coroutine2.Globals.AppContext
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogMemberBinding

/**
 * 座驾播放协程
 */
suspend fun playMountCoroutine(
    binding: PublicLiveDialogMemberBinding,
    video: String
) {
    binding.giftVideoView.setVideoFromUri(AppContext.getApplicationContext(), Uri.parse(video))
}
