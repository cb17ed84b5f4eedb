/*
 * Points the transparent video view at the stream's file descriptor and sets the video to loop.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import java.io.FileInputStream

suspend fun loadKtvBgEffect(
    mBinding: GiftTransparentVideoViewV2,
    fileInputStream: FileInputStream
) {
    mBinding.setVideoFromFile(fileInputStream.fd)
    mBinding.setLooping(true)
}
