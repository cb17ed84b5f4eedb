/*
 * Stores nullable string header values and an enable flag, defaulting to null and true. Every
 * field has a getter, and only some have setters. A separate token field sits outside the
 * constructor and is written only through setToken. toString, equals and hashCode read the ten
 * constructor fields but not token, so two instances that differ only in token print alike and
 * compare equal.
 */
package app.config4

class GlobalHeaders(
    private var codeTag: String? = null,

    private var apiKey: String? = null,

    private var channel: String? = null,

    private var memberId: String? = null,

    private var uuid: String? = null,

    private var agoraSdkVersion: String? = null,

    private var enable: Boolean = true,

    private var oaid: String? = null,

    private var adid: String? = null,

    private var umid: String? = null,
) {
    fun getCodeTag(): String? {
        return codeTag
    }

    fun getApiKey(): String? {
        return apiKey
    }

    fun getChannel(): String? {
        return channel
    }

    fun getMemberId(): String? {
        return memberId
    }

    fun getUuid(): String? {
        return uuid
    }

    fun getEnable(): Boolean {
        return enable
    }

    fun getOaid(): String? {
        return oaid
    }

    fun getAdid(): String? {
        return adid
    }

    fun getUmid(): String? {
        return umid
    }

    fun setCodeTag(codeTag: String?) {
        this.codeTag = codeTag
    }

    fun setApiKey(apiKey: String?) {
        this.apiKey = apiKey
    }

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }

    fun setOaid(oaid: String?) {
        this.oaid = oaid
    }

    fun setUmid(umid: String?) {
        this.umid = umid
    }

    private var token: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    override fun toString(): String {
        return "GlobalHeaders(codeTag=$codeTag, apiKey=$apiKey, channel=$channel, memberId=$memberId, uuid=$uuid, agoraSdkVersion=$agoraSdkVersion, enable=$enable, oaid=$oaid, adid=$adid, umid=$umid)"
    }

    /**
     * Compares the ten constructor fields in declaration order and returns at the first mismatch.
     * For each nullable field, null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalHeaders) return false

        if (codeTag != other.codeTag) return false
        if (apiKey != other.apiKey) return false
        if (channel != other.channel) return false
        if (memberId != other.memberId) return false
        if (uuid != other.uuid) return false
        if (agoraSdkVersion != other.agoraSdkVersion) return false
        if (enable != other.enable) return false
        if (oaid != other.oaid) return false
        if (adid != other.adid) return false
        if (umid != other.umid) return false

        return true
    }

    /**
     * At each 31-step, a null field adds 0 and enable adds 1 or 0. With every field at its default
     * (strings null, enable true), the result stays 0 until enable makes it 1. Then oaid, adid and
     * umid multiply it to 31, 961 and finally 29791.
     */
    override fun hashCode(): Int {
        var result = codeTag?.hashCode() ?: 0
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (agoraSdkVersion?.hashCode() ?: 0)
        result = 31 * result + (if (enable) 1 else 0)
        result = 31 * result + (oaid?.hashCode() ?: 0)
        result = 31 * result + (adid?.hashCode() ?: 0)
        result = 31 * result + (umid?.hashCode() ?: 0)
        return result
    }


}
