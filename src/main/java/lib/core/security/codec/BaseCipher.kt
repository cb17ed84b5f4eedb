package lib.core.security.codec

/**
 * Base of the native-backed ciphers (com.daltavia.rs.codec.RSACipher): a text in, its encoded / decoded text out.
 */
abstract class BaseCipher {
    abstract fun encode(source: String): String

    abstract fun decode(source: String): String
}
