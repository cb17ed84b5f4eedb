package app.network.interceptor

import app.util.AesCipher
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Encrypts the form fields named in the FieldEncryption config with the member key, as the
 * callers that encrypt a phone field themselves do. Paths in supportApi keep their fields in plain
 * text while enablePlainTextField is on.
 */
class FieldEncryptInterceptor : Interceptor {

    private val tag = "FieldEncryptInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val config = AliyunDns.config.featureConfig.getFieldEncryption()
        val body = request.body
        if (config.fields.isEmpty() || body !is FormBody) {
            return chain.proceed(request)
        }
        val path = request.url.encodedPath
        if (config.enablePlainTextField && config.supportApi.any { path.endsWith(it.trimStart('/')) }) {
            return chain.proceed(request)
        }
        val builder = FormBody.Builder()
        for (i in 0 until body.size) {
            val name = body.name(i)
            val value = body.value(i)
            if (name in config.fields && value.isNotEmpty()) {
                builder.add(name, AesCipher.encrypt(value, AesCipher.CryptoKeyType.MEMBER))
            } else {
                builder.add(name, value)
            }
        }
        LoggerHolder.logger.d(tag, "intercept :: encrypted fields of $path")
        return chain.proceed(request.newBuilder().method(request.method, builder.build()).build())
    }
}
