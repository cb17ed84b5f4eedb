/*
 * Defines income filter tabs, each a display title plus an optional source-type key, null for ALL.
 */
package com.cydanix.feature.member.member_wallet.fragment

enum class IncomeFilterType(
    val title: String,
    val sourceType: String?
) {
    ALL("全部", null),
    PROMOTER("促成关系", "promoter"),
    HOST("房主分成", "host"),
    FAMILY("家族分成", "family");

    companion object {
        /**
         * Role 4 gets every filter, role 5 all but FAMILY; any other role, or null, gets an empty
         * list.
         */
        fun filtersForFamilyRole(role: Int?): List<IncomeFilterType> {
            return when (role) {
                4 -> listOf(ALL, PROMOTER, HOST, FAMILY)
                5 -> listOf(ALL, PROMOTER, HOST)
                else -> emptyList()
            }
        }
    }
}
