// Stand-in for Aliyun SLS's log record: an ordered set of key/value contents (Aliyun SLS is not
// served by the registry).
package com.aliyun.sls.android.producer

class Log {
    val content = LinkedHashMap<String, String>()

    fun putContent(key: String, value: String?) {
        content[key] = value ?: ""
    }
}
