/*
 * Orders transcoding users by ascending zOrder: zOrder 2 against 5 returns -3, so the first user
 * sorts earlier.
 */
package com.daltavia.core.rtc.engine.zego

import app.audio.TranscodingModels

private object MixStreamZOrderComparator : Function2<TranscodingModels.TranscodingUser, TranscodingModels.TranscodingUser, Int> {
    override fun invoke(
        priv1: TranscodingModels.TranscodingUser,
        priv2: TranscodingModels.TranscodingUser
    ): Int {
        return priv1.zOrder - priv2.zOrder
    }

}
