package app.config8

/** How recommendation reports are encrypted. */
enum class EncryptionType {
    AES,
}
