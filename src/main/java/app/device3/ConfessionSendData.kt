package app.device3

import android.util.Base64
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * Signs a value with an EC key, as [DeviceIds.signPhoneNumber] uses it: a fresh private key
 * ([genPrivateKey]) and the value's SHA256withECDSA signature, Base64 without line breaks.
 */
class ConfessionSendData {

    fun genPrivateKey(): PrivateKey {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        return generator.generateKeyPair().private
    }

    fun sign(privateKey: PrivateKey, value: String): String {
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(privateKey)
        signature.update(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }
}
