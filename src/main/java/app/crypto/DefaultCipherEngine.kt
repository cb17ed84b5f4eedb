/*
 * Implements CipherEngine asymmetrically: encrypt takes its key and IV from the caller, while
 * decrypt takes both from the KEY and IV of the chosen AesCipher.CryptoKeyType; each call builds a
 * fresh Cipher through cipher().
 */
package app.crypto

import android.util.Base64
import app.util.AesCipher
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the key and IV taken as UTF-8 bytes; cipher text travels as Base64
 * without line breaks. Any failure gives null.
 */
class DefaultCipherEngine : CipherEngine {

    override fun encrypt(content: String?, key: String?, iv: String?): String? {
        // Null content gives null, but empty content still encrypts, to one padded block.
        if (content == null || key.isNullOrEmpty() || iv.isNullOrEmpty()) return null
        return try {
            val bytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    override fun decrypt(content: String?, which: AesCipher.CryptoKeyType): String? {
        if (content.isNullOrEmpty() || which.KEY.isNullOrEmpty() || which.IV.isNullOrEmpty()) return null
        return try {
            val bytes = cipher(Cipher.DECRYPT_MODE, which.KEY, which.IV).doFinal(Base64.decode(content, Base64.NO_WRAP))
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun cipher(mode: Int, key: String, iv: String): Cipher =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            // The key must come to 16, 24 or 32 bytes and the IV to 16; otherwise init throws and
            // the caller's catch returns null.
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        }
}
