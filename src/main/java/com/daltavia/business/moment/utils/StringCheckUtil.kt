package com.daltavia.business.moment.utils

import android.text.TextUtils
import app.util3.StringUtils2

object StringCheckUtil {
    /** 为空、为单个空格或包含 "nul" 时返回 true */
    @JvmStatic
    fun isEmptyText(text: String?): Boolean {
        // The `!!` is reached only when text is non-empty, because `||` stops at the first true
        // check. Any text containing "nul" counts as empty, for example "null" or "nullable".
        return TextUtils.isEmpty(text) || text == " " || StringUtils2.containsText(text!!, "nul")
    }

    /** 为空、为单个空格、为 "0" 或包含 "nul" 时返回 true */
    @JvmStatic
    fun isEmptyId(id: String?): Boolean {
        // This is the same rule as isEmptyText, plus "0" counts as an empty id.
        return TextUtils.isEmpty(id) || id == " " || id == "0" || StringUtils2.containsText(
            id!!,
            "nul"
        )
    }

    @JvmStatic
    fun parseBooleanOrDefault(value: String?, defaultValue: Boolean = false): Boolean {
        var res = defaultValue
        try {
            if (value != null) {
                // toBoolean gives true only for "true" in any letter case. Every other non-null
                // string, including "1" and "yes", gives false, not defaultValue. defaultValue is
                // used only when value is null.
                res = value.toBoolean()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }
}

/** True only for the text "true" (any case): the flags that travel as strings in page arguments. */
fun isTrueText(text: String?): Boolean = StringCheckUtil.parseBooleanOrDefault(text)

/** = [isTrueText], as an extension. */
fun String?.toBooleanValue(): Boolean = isTrueText(this)

/** = [StringCheckUtil.isEmptyText], as an extension. */
fun String?.isEmptyText(): Boolean = StringCheckUtil.isEmptyText(this)
