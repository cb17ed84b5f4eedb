// Stand-in for Aliyun SLS's producer configuration: keeps the target, credentials, tags and the
// local file settings that LogProducerClient uses (Aliyun SLS is not served by the registry).
package com.aliyun.sls.android.producer

class LogProducerConfig(
    val endpoint: String?,
    val project: String?,
    val logstore: String?,
    private var accessKeyId: String?,
    private var accessKeySecret: String?,
    private var securityToken: String?
) {
    val tags = LinkedHashMap<String, String>()
    var topic: String? = null
        private set
    var persistentFilePath: String? = null
        private set
    private val settings = HashMap<String, Int>()

    fun setTopic(topic: String?) { this.topic = topic }
    fun addTag(key: String, value: String) { tags[key] = value }
    fun setAccessKeyId(id: String?) { accessKeyId = id }
    fun setAccessKeySecret(secret: String?) { accessKeySecret = secret }
    fun resetSecurityToken(accessKeyId: String?, accessKeySecret: String?, securityToken: String?) {
        this.accessKeyId = accessKeyId
        this.accessKeySecret = accessKeySecret
        this.securityToken = securityToken
    }
    fun setPersistentFilePath(path: String?) { persistentFilePath = path }
    /**
     * The packet, buffer, thread and persistence settings are only stored in this map, and nothing
     * here reads it. Unlike the SLS producer, they change no batching, sending or file behaviour,
     * and the endpoint and credentials are never used because nothing is sent.
     */
    fun setPacketLogBytes(v: Int) { settings["packetLogBytes"] = v }
    fun setPacketLogCount(v: Int) { settings["packetLogCount"] = v }
    fun setPacketTimeout(v: Int) { settings["packetTimeout"] = v }
    fun setMaxBufferLimit(v: Int) { settings["maxBufferLimit"] = v }
    fun setSendThreadCount(v: Int) { settings["sendThreadCount"] = v }
    fun setPersistent(v: Int) { settings["persistent"] = v }
    fun setPersistentForceFlush(v: Int) { settings["persistentForceFlush"] = v }
    fun setPersistentMaxFileCount(v: Int) { settings["persistentMaxFileCount"] = v }
    fun setPersistentMaxFileSize(v: Int) { settings["persistentMaxFileSize"] = v }
    fun setPersistentMaxLogCount(v: Int) { settings["persistentMaxLogCount"] = v }
}
