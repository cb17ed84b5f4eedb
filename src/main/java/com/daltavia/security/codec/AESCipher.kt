/*
 * Offers String-level encoding on top of private native byte transforms. fkEncode is the only
 * public method, and nFkEncode is the only native method it calls.
 */
package com.daltavia.security.codec

import com.daltavia.security.logger
import java.nio.charset.Charset

class AESCipher {
    private val className = AESCipher::class.java.simpleName

    /**
     * @param source
     * @return encodedStr
     */
    fun fkEncode(source: String, mode: Int): String {
        // Stays empty when encoding throws, so callers get "" instead of an exception.
        var encodedStr = ""
        try {
            // Input is sent as UTF-8 bytes, and the native output is decoded back as UTF-8; mode
            // is passed through unchanged.
            encodedStr = String(nFkEncode(source.toByteArray(charset("utf-8")), mode), charset("utf-8"))
        } catch (exp: Exception) {
            logger.error(className, "fkEncode :: exp = ${exp.message}")
            exp.printStackTrace()
        }
        return encodedStr
    }

    /**
     * @param data
     * @return encodedBytes
     */
    private external fun nFkEncode(data: ByteArray, mode: Int): ByteArray

    /**
     * @param data
     * @return decodedBytes
     */
    private external fun nFkDecode(data: ByteArray, mode: Int): ByteArray

    /**
     * @param data
     * @return encodedBytes
     */
    private external fun nTrackEncode(data: ByteArray, mode: Int): ByteArray

    /**
     * @param data
     * @return decodedBytes
     */
    private external fun nTrackDecode(data: ByteArray, mode: Int): ByteArray

    companion object {

        const val encodeMode = 1

    }
}
