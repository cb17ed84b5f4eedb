/*
 * Bundles a raw push payload with its parsed message and identifiers, built through the companion
 * factory.
 */
package com.daltavia.base.push.bean

import app.util.JsonUtils
import app.push3.PushInfo
import app.text.isNullish

class PushData(
    var raw: String?,
    var message: PushMessage?,
    var info: PushInfo?,
) {

    /**
     * The parsed message is left out of this string.
     */
    override fun toString(): String {
        return "PushMessage(info = $info, raw = $raw)"
    }

    companion object PushDataFactory {
        /** The factory itself (callers write `PushData.factory.create(...)`). */
        val factory: PushDataFactory
            get() = this

        fun create(data: String?, messageId: String?, taskId: String?): PushData {
            return PushData(
                data,
                data.takeIf { data.isNullish().not() }?.let { JsonUtils.instance.fromJson(it, PushMessage::class.java) },
                PushInfo(messageId ?: "", taskId ?: "")
            )
        }
    }
}
