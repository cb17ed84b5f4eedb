package com.daltavia.security.api

import android.text.TextUtils
import com.daltavia.security.codec.AESCipher
import com.daltavia.security.logger

object SafeCipher {

    private val TAG = SafeCipher::class.java.simpleName

    /**
     * Loads the native library before aesCipher is created.
     */
    init {
        System.loadLibrary("ncipher")
    }

    private val aesCipher = AESCipher()

    /**
     * aes encrypt.
     *
     * @return encoded value, also it may be "".
     */
    @JvmStatic
    fun aesEncrypt(source: String?): String {
        logger.info(TAG, "fkAesEncrypt :: start")
        // Null and empty input both return "" without calling the cipher. The result is
        // written to the log.
        return if (!TextUtils.isEmpty(source)) {
            val enc = aesCipher.fkEncode(source!!, AESCipher.encodeMode)
            logger.info(TAG, "fkAesEncrypt :: end : encoded = ${enc}")
            enc
        } else {
            ""
        }
    }
}
