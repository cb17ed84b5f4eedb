/*
 * Computes MD5 digests of strings and files as 32-character lowercase hex, and logs and returns
 * null when the input is missing or hashing fails. Each method gets its MessageDigest either from
 * the shared instance built at class load or by a fresh lookup. The flag changed by
 * setUseCachedDigest decides which, and no digest state is kept between calls.
 */
package app.util

import androidx.annotation.WorkerThread
import app.logging4.LogChannels
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object Md5Util {

    private val TAG = Md5Util::class.java.simpleName

    /**
     * Built once when the object loads; if the lookup fails it is logged and left null, and later
     * cached-mode calls then throw at !! and return null from their catch.
     */
    private var md5Digest: MessageDigest? = try {
        MessageDigest.getInstance("MD5")
    } catch (e: Throwable) {
        LogChannels.getCommon().exception(TAG, e, "md5 init")
        null
    }

    private var useCachedDigest = true

    @JvmStatic
    @WorkerThread
    fun md5(input: String?): String? {
        if (input == null) {
            return null
        }

        try {
            // The cached MessageDigest is a single shared instance, so each call works on its
            // own clone of it.
            val messageDigest =
                if (this.useCachedDigest) this.md5Digest!!.clone() as MessageDigest else MessageDigest.getInstance("MD5")

            val source = input.toByteArray(Charsets.UTF_8)
            // BigInteger with signum 1 reads the bytes as a positive number, and toString(16)
            // drops leading zeros, so a digest whose first byte is 0x00 gives 30 hex digits;
            // "%32s" pads two spaces in front and replace turns them into zeros.
            return String.format("%32s", BigInteger(1, messageDigest.digest(source)).toString(16)).replace(' ', '0')
        } catch (exception: Exception) {
            LogChannels.getCommon().e(
                TAG,
                "getMd5(String):: ${exception.message}"
            )

            return null
        }
    }

    @JvmStatic
    @WorkerThread
    fun md5File(file: File?): String? {
        if (file == null || file.exists().not()) {
            LogChannels.getCommon().e(TAG, "getMd5:: file not exit!")
            return null
        }

        var digest: String? = null
        var inputStream: FileInputStream? = null

        try {
            val messageDigest =
                if (this.useCachedDigest) this.md5Digest!!.clone() as MessageDigest else MessageDigest.getInstance("MD5")
            inputStream = FileInputStream(file)

            val buffer = ByteArray(FileUtils.getBufferSize(file.length()))

            var size = inputStream.read(buffer)

            // read returns -1 at end of file, which ends the loop after the last chunk has gone to
            // update.
            while (size > 0) {
                messageDigest.update(buffer, 0, size)
                size = inputStream.read(buffer)
            }

            val bytes = messageDigest.digest()
            val bigInt = BigInteger(1, bytes)

            digest = bigInt.toString(16)

            digest = String.format("%32s", digest)
                .replace(' ', '0')
        } catch (exception: Exception) {
            LogChannels.getCommon().e(
                TAG,
                "getMd5(File):: ${exception.message}"
            )
        } finally {
            IoUtils.closeQuietly(inputStream, msg = "getMd5(File)")
        }

        return digest
    }

    fun setUseCachedDigest(useCached: Boolean) {
        this.useCachedDigest = useCached
    }
}
