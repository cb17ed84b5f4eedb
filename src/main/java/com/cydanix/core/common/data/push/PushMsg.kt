/*
 * Builds a push message from an optional JSON string by passing it to fromJson in the init block.
 * fromJson walks every key, and lookupValueWithKey copies the recognised ones into the matching
 * mutable fields. Unknown keys are ignored. Each key runs in its own try block, so one failing key
 * does not stop the others. Callers derive an integer notification id from notify_id and compare
 * intentType against jump names such as msgConversationJump.
 */
package com.cydanix.core.common.data.push

import app.charset.parseIntOrNull
import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean
import org.json.JSONObject

class PushMsg(private val jsonStr: String? = null) : BaseBean() {
    init {
        fromJson(jsonStr);
    }

    var content: String? = null
    var type: String? = null
    var logourl: String? = null
    var title: String? = null
    var notify_id: String? = null
    var desc: String? = null
    var intentType: String? = null
    var top = false
    var push_type: String? = null


    /**
     * The default is evaluated on each call as the current milliseconds modulo 1000, so it falls
     * in 0..999. It is kept when notify_id does not yield a number; for example, notify_id "42"
     * returns 42.
     */
    fun getNotifyIdWithId(defaultValue: Int = (System.currentTimeMillis() % 1000).toInt()): Int {
        var notifyId = defaultValue
        notifyId = toInt(notify_id, notifyId)
        return notifyId
    }

    /**
     * Returns defaultValue when input is nullish, when parseIntOrNull gives null, or when parsing
     * throws; for example, toInt("12") is 12.
     */
    fun toInt(input: String?, defaultValue: Int = 0): Int {
        var value = defaultValue
        if (!isNullish(input)) {
            try {
                if (input != null) {
                    value = (input.parseIntOrNull() ?: value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return value
    }

    private fun fromJson(jsonStr: String?) {
        // A malformed string makes the JSONObject constructor throw here, outside any try, so the
        // exception leaves this method.
        if (isNullish(jsonStr)) return
        val json = JSONObject(jsonStr!!)
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                lookupValueWithKey(json, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun lookupValueWithKey(json: JSONObject?, key: String?) {
        if (json == null || isNullish(key)) return
        try {
            // All three reads run for every key. optString turns a numeric notify_id of 42 into
            // "42", and optBoolean gives false unless the value is a boolean or the text "true" or
            // "false".
            val result: String = json.optString(key)
            val longValue: Long? = json.optLong(key)
            val boolValue: Boolean = json.optBoolean(key)
            key?.let {
                when (key) {

                    "logourl" -> logourl = result
                    "title" -> title = result
                    "type" -> type = result
                    "content" -> content = result
                    "desc" -> desc = result
                    "intentType" -> intentType = result
                    "top" -> top = boolValue
                    "notify_id" -> notify_id = result
                    "push_type" -> push_type = result
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches only when intentType is not nullish and equals type exactly.
     */
    fun checkMsgType(type: String?): Boolean {
        return !isNullish(intentType) && intentType == type
    }

    companion object {
        private const val MSG_TYPE = "msg_conversation"
        private const val PAIRING_SUCCESS_JUMP = "pairing_success"
        private const val SWIPE_CARD = "swipe_card"
        private const val HOME_PAGE_JUMP = "home_page"
        private const val LIVE_VIDEO_JUMP = "live_video"
        private const val MSG_LIST_JUMP = "msg_list"
        private const val MSG_CONVERESATIN_JUMP = "msg_conversation"
        private const val MINE_INFO_JUMP = "mine_info"
        /**
         * Exposes the conversation jump name, "msg_conversation".
         */
        val msgConversationJump: String
            get() = MSG_CONVERESATIN_JUMP
    }

}
