/*
 * Builds a token string either from a key buffer filled by native code or from the clock when no
 * buffer exists. fillBuffer writes a key/value pair into the buffer's backing array in place and
 * returns the same buffer. That buffer can be passed back to add more pairs and finally to
 * getToken. The ncipher library loads when NetHelper is first initialised, before any native call.
 */
package com.daltavia.security.defence

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

object NetHelper {

    @JvmStatic
    @Throws(IOException::class)
    fun getToken(netKeyBuffer: ByteBuffer?): String {
        // With no buffer, the token is the MD5 of the current epoch milliseconds as decimal text.
        // The 16 digest bytes become 32 lowercase hex characters, and a byte of -1 formats as
        // "ff".
        if (netKeyBuffer == null) {
            val md = MessageDigest.getInstance("MD5")
            return md.digest(System.currentTimeMillis().toString().toByteArray(charset("utf-8"))).joinToString("") {
                String.format("%02x", it)
            }
        }
        // array() needs a heap buffer with an accessible array; direct or read-only buffers throw
        // here.
        val netKeyRaw = netKeyBuffer.array()

        // get
        val resultRaw = sumBuffer(netKeyRaw)

        // format
        return String(resultRaw, charset("utf-8"))
    }

    @JvmStatic
    fun fillBuffer(netKeyBuffer: ByteBuffer?, key: String?, value: String?): ByteBuffer {
        // A null buffer is replaced by a fresh 1024-byte heap buffer, so the native writes always
        // have a backing array.
        val netKeyBuffer = netKeyBuffer ?: ByteBuffer.allocate(1024)
        val netKeyRaw = netKeyBuffer.array()

        // format
        val keyRaw = (key ?: "").toByteArray(charset("utf-8"))
        val valueRaw = (value ?: "").toByteArray(charset("utf-8"))

        // fill
        addBuffer(netKeyRaw, keyRaw, valueRaw)

        return netKeyBuffer
    }

    private external fun addBuffer(netKeyBuffer: ByteArray, key: ByteArray, value: ByteArray)

    private external fun sumBuffer(netKeyBuffer: ByteArray): ByteArray

    init {
        System.loadLibrary("ncipher")
    }

}
