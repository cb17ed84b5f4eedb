/*
 * Wraps a list of requirements, with one shared empty instance reused whenever a table holds none.
 */
package app.msg.util

import requirement.Requirement
import requirement.RequirementTable
import collections.CollectionUtils

class RequirementList(val requirements: List<Requirement>) {
    companion object {
        val EMPTY = RequirementList(CollectionUtils.emptyList())
        
        /**
         * 从RequirementTable创建RequirementList
         */
        fun fromTable(table: RequirementTable): RequirementList {
            // A zero count returns the shared EMPTY instance instead of building a new wrapper.
            return if (table.requirementCount == 0) {
                EMPTY
            } else {
                RequirementList(table.requirementList)
            }
        }
    }
}
