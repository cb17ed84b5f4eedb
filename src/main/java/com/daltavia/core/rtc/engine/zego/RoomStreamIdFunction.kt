/*
 * Maps a ZEGO stream to its stream ID as a character sequence.
 */
package com.daltavia.core.rtc.engine.zego

import im.zego.zegoexpress.entity.ZegoStream

private object RoomStreamIdFunction : Function1<ZegoStream, CharSequence> {
    override fun invoke(stream: ZegoStream): CharSequence = stream.streamID
}
