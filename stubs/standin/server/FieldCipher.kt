// Stand-in server part: reads and writes the request fields that the app encrypts (AES/CBC/PKCS5Padding, Base64), with the key and IV the server shares with the app.
package standin.server

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class FieldCipher(private val keyText: String, private val ivText: String) {

    /** The plain text of an encrypted field, or null when it doesn't decrypt with this key. */
    fun decrypt(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(value)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun encrypt(value: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.toByteArray(Charsets.UTF_8)))

    private fun cipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(keyText.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(ivText.toByteArray(Charsets.UTF_8)))
    }
}
