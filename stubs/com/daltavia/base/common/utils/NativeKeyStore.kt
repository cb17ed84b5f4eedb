// Stand-in for the app's native key library (JNI), which can't be had here: each key comes from
// the system property "native.keystore.<name>", else a random 16-character value made once per process.
package com.daltavia.base.common.utils

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

object NativeKeyStore {
    private val keys = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private fun key(name: String): String = keys.getOrPut(name) {
        System.getProperty("native.keystore.$name")
            ?: String(CharArray(16) { ALPHABET[random.nextInt(ALPHABET.length)] })
    }

    @JvmStatic fun getMemberKey(): String = key("member_key")
    @JvmStatic fun getMemberIv(): String = key("member_iv")
    @JvmStatic fun getSignerKey(): String = key("signer_key")
    @JvmStatic fun getSignerIv(): String = key("signer_iv")
}
