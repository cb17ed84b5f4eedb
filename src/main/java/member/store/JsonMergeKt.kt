/*
 * Deep-merges properties into the receiver in place: nested objects present on both sides merge
 * recursively, any other value overwrites, and the receiver is returned.
 */
package member.store

import org.json.JSONObject

internal fun JSONObject.mergeInto(properties: JSONObject): JSONObject {
    val keys = properties.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = properties.opt(key)

        val existing = opt(key)
        if (existing is JSONObject && value is JSONObject) {
            existing.mergeInto(value)
        } else {
            put(key, value)
        }
    }

    return this
}
