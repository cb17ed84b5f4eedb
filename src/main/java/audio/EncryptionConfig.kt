package audio

/**
 * Channel encryption settings (ZRtcChannel.enableEncryption).
 */
class EncryptionConfig
