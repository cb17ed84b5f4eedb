/*
 * Maps an expression type and a result number to a drawable resource id, and a type to an svga
 * animation file name. Types 1, 2 and 4 look up the result in their own table, type 3 has a single
 * icon, and any other type yields 0 or an empty string.
 */
package app.live.track

import com.fennevik.R.drawable as ResourceIds

/**
 * 随机表情各类型、各结果对应的图标资源与动画文件。
 */
object ExpressionResourceMap {

    /** type=1 各结果对应的图标（8 项） */
    val iconByType: Map<Int, Int> = mapOf(
        1 to ResourceIds.expression_type1_result1,
        2 to ResourceIds.expression_type1_result2,
        3 to ResourceIds.expression_type1_result3,
        4 to ResourceIds.expression_type1_result4,
        5 to ResourceIds.expression_type1_result5,
        6 to ResourceIds.expression_type1_result6,
        7 to ResourceIds.expression_type1_result7,
        8 to ResourceIds.expression_type1_result8
    )

    /** type=2 各结果对应的图标（6 项） */
    val defaultByType: Map<Int, Int> = mapOf(
        1 to ResourceIds.expression_type2_result1,
        2 to ResourceIds.expression_type2_result2,
        3 to ResourceIds.expression_type2_result3,
        4 to ResourceIds.expression_type2_result4,
        5 to ResourceIds.expression_type2_result5,
        6 to ResourceIds.expression_type2_result6
    )

    /** type=4 各结果对应的图标（2 项） */
    val fallbackByType: Map<Int, Int> = mapOf(
        1 to ResourceIds.expression_type4_result1,
        2 to ResourceIds.expression_type4_result2
    )

    /** 按类型返回对应的 svga 动画文件名，未知类型返回空串 */
    fun getAnimationFile(type: Int): String = when (type) {
        // Only a bare file name is returned here; the caller decides how to load it.
        1 -> "random_expression_yhj.svga"
        2 -> "random_expression_tz.svga"
        3 -> "random_expression_bd.svga"
        4 -> "random_expression_zyb.svga"
        else -> ""
    }

    /** 按类型和结果返回图标资源，结果未匹配时使用该类型的第一个图标，未知类型返回 0 */
    fun resolveResId(type: Int, resultType: Int): Int = when (type) {
        // For a result with no key, the type's first icon is used; for example, resolveResId(1, 9)
        // finds no key 9 in iconByType and returns expression_type1_result1.
        1 -> iconByType[resultType] ?: ResourceIds.expression_type1_result1
        // Type 2 has results 1 to 6; for example, resultType 7 falls back to
        // expression_type2_result1.
        2 -> defaultByType[resultType] ?: ResourceIds.expression_type2_result1
        // Type 3 ignores resultType entirely, so every result shows the same icon.
        3 -> ResourceIds.expression_type3
        // Type 4 has only results 1 and 2; any other result, including 0, maps to
        // expression_type4_result1.
        4 -> fallbackByType[resultType] ?: ResourceIds.expression_type4_result1
        else -> 0
    }
}
