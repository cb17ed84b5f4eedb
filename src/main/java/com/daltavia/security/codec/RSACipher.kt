/*
 * Declares private native encode and decode transforms that each take a type and a mode, and
 * defines constants 1 and 0 for the two mode names.
 */
package com.daltavia.security.codec

class RSACipher : AbstractCypher() {

    private external fun nEncode(data: ByteArray, type: Int, mode: Int): ByteArray

    private external fun nDecode(data: ByteArray, type: Int, mode: Int): ByteArray

    companion object {
        const val ENCODE_MODE = 1
        const val DECODE_MODE = 0
    }
}
