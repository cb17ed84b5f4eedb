/*
 * Maps family level and role numbers to icons, display names and permission lists. Role 4 holds
 * all twelve permission numbers. Unmapped roles get no name and no permissions.
 */
package app.family

import com.cydanix.dranolor.dranolor_api.ResourceIds

// Shared role mapping helpers
object FamilyRoles {
    /**
     * Levels 1 to 12 get their own icon. Level 0 falls to the level 1 icon, and any other value,
     * including negatives, to level 12.
     */
    fun levelToResId(level: Int): Int = when(level) {
        1 -> ResourceIds.familyLevelIcon1
        2 -> ResourceIds.familyLevelIcon2
        3 -> ResourceIds.familyLevelIcon3
        4 -> ResourceIds.familyLevelIcon4
        5 -> ResourceIds.familyLevelIcon5
        6 -> ResourceIds.familyLevelIcon6
        7 -> ResourceIds.familyLevelIcon7
        8 -> ResourceIds.familyLevelIcon8
        9 -> ResourceIds.familyLevelIcon9
        10 -> ResourceIds.familyLevelIcon10
        11 -> ResourceIds.familyLevelIcon11
        12 -> ResourceIds.familyLevelIcon12
        0 -> ResourceIds.familyLevelIcon1
        else -> ResourceIds.familyLevelIcon12
    }

    private val roleNames: Map<Int,String> = mapOf(
        4 to "族长",
        6 to "副族长",
        1 to "头号玩家",
        5 to "主持人",
        3 to "小姐姐",
        7 to "小哥哥",
        12 to "厅长",
        13 to "队长",
        8 to "成员"
    )

    val joinModeNames: Map<Int,String> = mapOf(
        -1 to "无需审核自动加入",
        1 to "审核后加入"
    )

    /**
     * Keys differ from roleNames: 0 has an entry here, while 8 has none, so hasPermission is false
     * for role 8.
     */
    val rolePermissions: Map<Int, List<Int>> = mapOf(
        4 to listOf(1,2,3,4,5,6,7,8,9,10,11,12),
        6 to listOf(2,4,6,7,8,12),
        1 to listOf(2),
        5 to listOf(2),
        3 to listOf(2),
        7 to listOf(2),
        0 to emptyList(), // 0未在族 无权限
        12 to listOf(1,2,3,4,5,6,7,8,9,10,11),
        13 to emptyList()
    )

    fun hasPermission(familyRole: Int?, permission: Int): Boolean {
        // A null role is looked up as 0, whose list is empty; e.g. hasPermission(null, 2) returns
        // false, as does any absent role.
        val list = rolePermissions[familyRole ?: 0]
        return list?.contains(permission) == true
    }

    /**
     * Returns null for roles without a name, such as 0.
     */
    fun getRoleName(role: Int): String? = roleNames[role]

}
