package app.ralrirel

/**
 * Only type 2 maps to flag 1; null and every other value give 0.
 */
object TypeChecker {
    // ═════ 类型判定 ════════════════════════════════════════════════════════════

    /** 类型为 2 时返回 1，其余（含 null）返回 0 */
    fun typeFlag(type: Int?): Int = if (type == 2) 1 else 0
}
