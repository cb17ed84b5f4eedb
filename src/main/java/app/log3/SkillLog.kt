/*
 * Provides debug logging helpers for the skill module. Every message passes through logDebug,
 * which routes it by two SkillResourceCache switches. With downloadEnabled on, it goes to the
 * LogWriter service found through LogManager, or to logcat under SkillDbg if no service exists and
 * cacheEnabled is on. Otherwise it goes to logcat only when cacheEnabled is on, and with both
 * switches off nothing is written. The describe functions turn skill and buff ids into readable
 * labels, and the SkillLog object forwards to these top-level functions.
 */
package app.log3

import android.util.Log
import app.logging2.LogWriter
import app.skill.resource.SkillResourceCache
import time.TimeUtils
import app.util.AesCipher
import app.util.TimeFormatter as DateUtils2
import com.cydanix.core.common.data.skill.SkillBuffBean
import core.log.LogManager
import java.util.Date

/*
 * Skill模块日志封装，使用标签 "SkillDbg"
 */

/**
 * 成员流转日志
 * 格式: "[tag] msg |- [memberId] --> [targetId]"
 */
fun logMemberFlow(msg: String, memberId: String, targetId: String, tag: String? = "") {
    val cacheEnabled = SkillResourceCache.cacheEnabled
    // 仅在 cacheEnabled 时尝试解密ID，结果为空或出错时保留原值
    val displayOwner = if (!cacheEnabled) memberId else runCatching { AesCipher.decrypt(memberId, AesCipher.CryptoKeyType.MEMBER) ?: memberId }.getOrDefault(memberId)
    val displayTarget = if (!cacheEnabled) targetId else runCatching { AesCipher.decrypt(targetId, AesCipher.CryptoKeyType.MEMBER) ?: targetId }.getOrDefault(targetId)
    // With the default tag the prefix is "[]"; a null tag prints as "[null]".
    val fullMsg = "[$tag] $msg |- [$displayOwner] --> [$displayTarget]"
    logDebug(fullMsg)
}

/**
 * skillId -> 可读的技能基础描述
 * 结果示例: "技能--> [弹脑瓜][ID:2]"
 */
fun describeSkill(skillId: Int?): String {
    // Ids outside 1–5, including null, get "[]" but the id is still printed. For example, null
    // gives "技能--> [][ID:null]".
    val skillTip = when (skillId) {
        1 -> "[大逼斗]"
        2 -> "[弹脑瓜]"
        3 -> "[快住嘴]"
        4 -> "[么么哒]"
        5 -> "[解救]"
        else -> "[]"
    }
    return "技能--> $skillTip[ID:$skillId]"
}

/**
 * SkillBuffBean 可读的技能描述
 * 结果示例: "BUFF--> [胡言乱语][ID:2][hiddenTime:yyyy-MM-dd HH:mm:ss][curTs:yyyy-MM-dd HH:mm:ss]"
 */
fun describeBuff(dSkillBuff: SkillBuffBean?): String {
    // The deadline is treated as seconds and scaled to milliseconds for Date. A null buff or field
    // becomes -1000, and zero stays zero; neither is positive, so both print "unknown".
    val effectTime = ((dSkillBuff?.deadline_timestamp ?: -1) * 1000).let {
        if (it > 0) DateUtils2.formatDate(Date(it), "yyyy-MM-dd HH:mm:ss") else "unknown"
    }
    val curTs = DateUtils2.formatDate(Date(TimeUtils.now()), "yyyy-MM-dd HH:mm:ss")
    val effectTip = when (dSkillBuff?.effect_id) {
        1 -> "[猪头]"
        2 -> "[胡言乱语]"
        3 -> "[禁言]"
        4 -> "[魅力之吻]"
        5 -> "[净化]"
        else -> "[]"
    }
    return "BUFF--> $effectTip[ID:${dSkillBuff?.effect_id}][hiddenTime:$effectTime][curTs:$curTs]"
}

/**
 * 统一日志入口
 */
fun logToListener(tag: String, fullMsg: String) {
    // The tag argument reaches only the log service. The logcat fallback always uses SkillDbg, and
    // writes only when cacheEnabled is on.
    val logService = LogManager.instance.findService(LogWriter::class.java)
    if (logService != null) {
        logService.i(tag, fullMsg)
    } else {
        if (SkillResourceCache.cacheEnabled) {
            Log.i("SkillDbg", fullMsg)
        }
    }
}

/**
 * 统一入口：根据两个开关写日志
 * - downloadEnabled：交给日志服务
 * - cacheEnabled：仅写logcat
 */
fun logDebug(msg: String) {
    val cacheEnabled = SkillResourceCache.cacheEnabled
    val downloadEnabled = SkillResourceCache.downloadEnabled
    // downloadEnabled takes precedence, so cacheEnabled then matters only inside logToListener's
    // fallback.
    if (downloadEnabled) {
        logToListener("SkillDbg", msg)
    } else if (cacheEnabled) {
        Log.i("SkillDbg", msg)
    }
}

/**
 * 定位特定用户的日志
 */
fun logTargeted(msg: String, targetId: String, tag: String? = "") {
    // An empty memberId is passed, so only the target side identifies the user.
    logMemberFlow(msg, "", targetId, tag)
}

/** The skill log functions under the name their callers use (`SkillLog.logDebug(...)`). */
object SkillLog {
    fun logDebug(msg: String) = app.log3.logDebug(msg)

    /**
     * d is a short alias for logDebug.
     */
    fun d(msg: String) = app.log3.logDebug(msg)

    fun describeBuff(dSkillBuff: SkillBuffBean?): String = app.log3.describeBuff(dSkillBuff)

    /**
     * Unlike the top-level function, targetId defaults to empty here.
     */
    fun logMemberFlow(msg: String, memberId: String, targetId: String = "", tag: String? = "") =
        app.log3.logMemberFlow(msg, memberId, targetId, tag)
}
