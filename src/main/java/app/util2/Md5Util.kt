/*
 * Hashes a string with MD5 and returns the digest as a 32-character lowercase hex string.
 */
package app.util2

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    /**
     * md5加密
     *
     * @return 密文
     */
    fun md5(plainText: String): String {
        //定义一个字节数组
        var secretBytes: ByteArray? = null
        try {
            // 生成一个MD5加密计算摘要
            val md = MessageDigest.getInstance("md5")
            //对字符串进行加密
            secretBytes = md.digest(plainText.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            // The checked exception is rethrown as an unchecked RuntimeException, so callers never
            // have to handle it.
            throw RuntimeException("没有这个md5算法！")
        }
        //理论结果是一个整数
        var md5Code = BigInteger(1, secretBytes).toString(16)
        //一个MD5是32位的，如果不够32位，需要在前面补位0

        for (i in 0 until 32 - md5Code.length) {
            md5Code = "0$md5Code"
        }
        return md5Code
    }
}
