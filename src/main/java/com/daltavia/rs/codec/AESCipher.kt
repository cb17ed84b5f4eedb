/*
 * Wraps four native byte-array routines behind String methods, converting text to and from UTF-8
 * around each call and passing a mode code from the companion constants. The fk pair catches any
 * exception, logs it and returns an empty string, while the track pair lets exceptions reach the
 * caller.
 */
package com.daltavia.rs.codec

import androidx.annotation.Keep
import lib.core.security.SecurityLog
import java.nio.charset.Charset

@Keep
class AESCipher {
    private val TAG = AESCipher::class.java.simpleName

    fun fkEncode(source: String, mode: Int): String {
        return try {
            String(nFkEncode(source.toByteArray(Charset.forName("utf-8")), mode), Charset.forName("utf-8"))
        } catch (e: Exception) {
            SecurityLog.logger.i(TAG, "fkEncode :: exp = ${e.message}")
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Input must be an even-length hex string; an odd length or a non-hex pair throws inside the
     * try, so the result is empty.
     */
    fun fkDecode(source: String, mode: Int): String {
        return try {
            // every two hex characters form one byte
            val bytes = (source.indices step 2).map { index -> "${source[index]}${source[index + 1]}".toUByte(16) }
            String(nFkDecode(bytes.toUByteArray().asByteArray(), mode), Charset.forName("utf-8"))
        } catch (e: Exception) {
            SecurityLog.logger.i(TAG, "fkDecode :: exp = ${e.message}")
            e.printStackTrace()
            return ""
        }
    }


    fun trackEncode(source: String, mode: Int): String {
        return String(nTrackEncode(source.toByteArray(Charset.forName("utf-8")), mode), Charset.forName("utf-8"))
    }

    fun trackDecode(source: String, mode: Int): String {
        return String(nTrackDecode(source.toByteArray(Charset.forName("utf-8")), mode), Charset.forName("utf-8"))
    }

    /**
     * These external functions need their native implementation loaded before the first call,
     * otherwise an UnsatisfiedLinkError is thrown.
     */
    private external fun nFkEncode(source: ByteArray, mode: Int): ByteArray

    private external fun nFkDecode(source: ByteArray, mode: Int): ByteArray

    private external fun nTrackEncode(source: ByteArray, mode: Int): ByteArray

    private external fun nTrackDecode(source: ByteArray, mode: Int): ByteArray

    companion object {
        const val MODE_ECB = 0
        const val MODE_CBC = 1
        const val MODE_OFB_128 = 2
        const val MODE_CFB_1 = 3
        const val MODE_CFB_8 = 4
        const val MODE_CFB_128 = 5
    }
}
