/*
 * Holds one message payload as text, okio bytes, or both.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean
import okio.ByteString as ByteStringCodec

class WssC2SGameMessage : BaseBean() {
    var strData: String? = null
    var byteStringData: ByteStringCodec? = null
}
