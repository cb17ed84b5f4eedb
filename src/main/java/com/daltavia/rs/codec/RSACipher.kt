/*
 * Implements BaseCipher's encode and decode by passing the input's UTF-8 bytes, the key type and
 * the padding code to native routines and reading their output back as UTF-8; no exceptions are
 * caught here.
 */
package com.daltavia.rs.codec

import androidx.annotation.Keep
import lib.core.security.codec.BaseCipher
import java.nio.charset.Charset

/**
 * keyType takes KEY_PUB or KEY_PRI; padding defaults to RSA_NO_PADDING.
 */
@Keep
class RSACipher(private val keyType: Int,private val padding: Int = RSA_NO_PADDING) : BaseCipher() {

    override fun encode(source: String): String {
        return String(nEncode(source.toByteArray(Charset.forName("utf-8")),keyType,padding), Charset.forName("utf-8"))
    }

    override fun decode(source: String): String {
        return String(nDecode(source.toByteArray(Charset.forName("utf-8")),keyType,padding), Charset.forName("utf-8"))
    }

    private external fun nEncode(source: ByteArray,keyType: Int,padding: Int): ByteArray

    private external fun nDecode(source: ByteArray,keyType: Int,padding: Int): ByteArray

    companion object{
        const val RSA_PKCS1_PADDING = 1
        const val RSA_NO_PADDING = 3
        const val RSA_PKCS1_OAEP_PADDING = 4
        const val KEY_PUB = 0
        const val KEY_PRI = 1
    }
}
