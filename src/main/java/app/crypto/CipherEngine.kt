package app.crypto

import app.util.AesCipher

/**
 * The symmetric cipher behind AesCipher.
 */
interface CipherEngine {
    fun encrypt(content: String?, key: String?, iv: String?): String?

    fun decrypt(content: String?, which: AesCipher.CryptoKeyType): String?
}
