/*
 * Sends requests that carry a "name" header to a rewritten URL built from two config maps keyed by
 * that name. supportUrls gives the pattern to find, and replacements gives the pattern to put in
 * its place. replaceUrl returns an empty string whenever no rewrite applies, and the original
 * request then proceeds unchanged. Patterns may contain ":id" for a variable segment. Only
 * matching :id placement on both sides, or an old ":id.json" mapped to a new trailing ":id", is
 * rewritten.
 */
package app.network.interceptor

import android.os.SystemClock
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import okhttp3.Interceptor
import okhttp3.Response

class UrlReplacementInterceptor : Interceptor {

    private val tag: String = javaClass.simpleName

    /**
     * Both maps are read from the config again on every access, so rule changes apply to the next
     * request; domainRules holds the old pattern and replaceRules the new one.
     */
    val replaceRules: Map<String, String>
        get() = AliyunDns.config.featureConfig.getUrlReplace().replacements

    val domainRules: Map<String, String>
        get() = AliyunDns.config.featureConfig.getUrlReplace().supportUrls

    // 规则中的 :id 表示路径中可变的一段，例如 api/v1/project/:id/check_update、ft/:id.json
    fun replaceUrl(oldUrl: String, name: String): String {
        // 都没有直接返回空
        if (replaceRules.isNullOrEmpty()) {
            return ""
        }
        // A name missing from supportUrls, an unchanged or empty new pattern, or :id on only one
        // side all end at the final empty return.
        if (domainRules.containsKey(name)) {
            val oldRule = domainRules[name]
            val newRule = replaceRules[name] ?: ""
            // 判断是否发生替换
            if (!oldRule.equals(newRule) && newRule.isNotEmpty()) {
                // 前后都没后门
                if (!oldRule!!.contains(":id") && !newRule.contains(":id")) {
                    return oldUrl.replace(oldRule, newRule)
                }
                // 前后都有后门
                if (oldRule.contains(":id") && newRule.contains(":id")) {
                    // 旧的分割第一个
                    val oldRuleSplit = oldRule.split(":id")[0]
                    // The prefix is the old pattern up to its first :id; a URL that lacks it
                    // cannot be rewritten.
                    if (!oldUrl.contains(oldRuleSplit)) {
                        return ""
                    }
                    // 如果两边都是:id结尾 直接替换
                    if (oldRule.endsWith(":id") && newRule.endsWith(":id")) {
                        return oldUrl.replace(oldRuleSplit, newRule.split(":id")[0])
                    }
                    // 如果两边都不是:id结尾
                    if (!oldRule.endsWith(":id") && !newRule.endsWith(":id")) {
                        // 新的分隔符
                        val oldRuleSplitend = oldRule.split(":id")[1]
                        val spiltUrl = oldUrl.split(oldRuleSplit)
                        if (spiltUrl.size < 2) {
                            return ""
                        }
                        // 我只管分割后第二个 后面的拼上去
                        return "${spiltUrl[0]}${newRule.split(":id")[0]}${
                            spiltUrl[1].replace(oldRuleSplitend, newRule.split(":id")[1])
                        }"
                    }
                    // 以下是需要走后门的
                    if (oldRule.endsWith(":id.json") && newRule.endsWith(":id")) {
                        // 新的分隔符
                        val oldRuleSplitend = oldRule.split(":id")[1]
                        val spiltUrl = oldUrl.split(oldRuleSplit)
                        if (spiltUrl.size < 2 || oldRuleSplitend != ".json") {
                            return ""
                        }
                        // 我只管分割后第二个 后面的拼上去
                        return "${spiltUrl[0]}${newRule.split(":id")[0]}${
                            spiltUrl[1].replace(oldRuleSplitend, "")
                        }"
                    }
                }
            }
        }
        // Also reached when both patterns contain :id but their endings match none of the three
        // handled shapes.
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()


        val original = chain.request()
        val name = original.header("name")
        name?.let { header ->
            val oldUrl = original.url.toString()
            val replaceUrl = replaceUrl(oldUrl, header)
            if (replaceUrl.isNotEmpty()) {
                // url(String) throws IllegalArgumentException when the rewritten text is not a
                // valid http or https URL.
                val builder = original.newBuilder().url(replaceUrl)
                if (AliyunDns.config.isDebug) {
                    LoggerHolder.logger.v(tag, "intercept :: replace $oldUrl to $replaceUrl")
                }
                return chain.proceed(builder.build())
            } else {
                if (AliyunDns.config.isDebug) {
                    LoggerHolder.logger.e(tag, "intercept :: unable to find replace url for $oldUrl")
                }
            }
        }

        // Here cost covers only the header lookup and the rule matching.
        if (AliyunDns.config.isDebug) {
            LoggerHolder.logger.v(
                tag,
                "intercept :: inspect : url = ${original.url.encodedPath}, uid = ${
                    original.headers(
                        "noncestr"
                    )
                }, cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        // Reached when there is no name header or no rewrite applies; the request proceeds as it
        // was received.
        return chain.proceed(original)
    }
}
