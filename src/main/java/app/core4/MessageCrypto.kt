package app.core4

import app.charset.StringUtils4
import app.liveroom.ids.MsgApiModule2
import app.message.data.CryptType
import app.util.AesCipher
import app.util.AesCipher.CryptoKeyType
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * Message encryption/decryption logic.
 * AES-encrypted content is marked with "_agju".
 */
object MessageCrypto {

    /**
     * Messages whose encryption type is in this set are decrypted even without the trailing
     * marker.
     */
    @JvmField
    var encryptedTypes: Set<String> = setOf("A")

    /**
     * Decrypts the message preview of a conversation.
     */
    fun decryptPreview(data: ConversationBean) {
        var preview: String? = data.msg_preview
        if (preview != null && StringUtils4.contains(preview, "_agju")) {
            // Everything from the first marker onward is dropped, and only the ciphertext before
            // it is decrypted.
            preview = preview.substring(0, preview.indexOf("_agju"))
        } else {
            return
        }

        val decrypted = AesCipher.decrypt(preview, CryptoKeyType.MEMBER)
        if (decrypted != null) {
            data.msg_preview = decrypted
            // Type is reset only when decryption succeeds; on failure the preview keeps its
            // ciphertext prefix without the marker.
            data.encryption_type = CryptType.UNKNOW.name
        }
    }


    /**
     * Encrypts a message's content with AES and marks it with "_agju".
     */
    fun encryptMessage(msgBean: MsgBean) {
        // Type is set to AES even when content is null, already marked, or encryption gives
        // nothing.
        msgBean.encryption_type = CryptType.AES.name
        msgBean.content?.apply {
            // Skipping marked content keeps a message from being encrypted twice.
            if (!StringUtils4.contains(this, "_agju")) {
                AesCipher.encrypt(this, CryptoKeyType.MEMBER)?.also { enc ->
                    if (enc.isNotEmpty()) {
                        msgBean.content = "${enc}_agju"
                    }
                }
            }
        }
    }

    /**
     * Decrypts a message in place if it carries the "_agju" marker or an encrypted type.
     */
    fun decryptMessage(msgBean: MsgBean) {
        val message = msgBean.content ?: return
        // The marker check wins over the type check, so marked content is always cut before
        // decrypting.
        when {
            StringUtils4.contains(message, "_agju") -> {
                val cutMessage = message.substring(0, message.indexOf("_agju"))
                val decryptedText = AesCipher.decrypt(cutMessage, CryptoKeyType.MEMBER)
                if (decryptedText != null) {
                    msgBean.content = decryptedText
                    msgBean.encryption_type = CryptType.UNKNOW.name
                }
            }
            encryptedTypes.contains(msgBean.encryption_type) -> {
                AesCipher.decrypt(message, CryptoKeyType.MEMBER)?.also { plain ->
                    MsgApiModule2.getLogger()
                        .i("ConversationFragment", "msg.getText()?.decrypt done")
                    msgBean.content = plain
                    msgBean.encryption_type = CryptType.UNKNOW.name
                }
            }
        }
    }

    /**
     * Decrypts raw content string; returns it unchanged if it is not marked or cannot be decrypted.
     */
    fun decryptContent(content: String): String {
        return if (StringUtils4.contains(content, "_agju")) {
            // Failed decryption returns the whole input, marker included.
            AesCipher.decrypt(content.substring(0, content.indexOf("_agju")), CryptoKeyType.MEMBER) ?: content
        } else {
            content
        }
    }

    /**
     * Encrypts text, falling back to the original text when encryption yields nothing.
     */
    fun encryptContent(content: String): String {
        val encrypted = AesCipher.encrypt(content, CryptoKeyType.MEMBER)
        // Output carries no marker, so decryptContent will not reverse it.
        return if (!encrypted.isNullOrEmpty()) encrypted else content
    }
}
