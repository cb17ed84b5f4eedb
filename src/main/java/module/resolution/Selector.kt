package module.resolution

import classifier.util.MemberDescriptor
import classifier.util.VisibilityComparator

/**
 * Returns the most visible descriptor. On ties, or when visibilities can't be compared, the
 * earlier one is kept.
 */
fun selectMostSpecific(descriptors: Collection<MemberDescriptor>): MemberDescriptor {
    descriptors.isEmpty()
    var result: MemberDescriptor? = null

    descriptors.forEach { base: MemberDescriptor ->
        var result2: MemberDescriptor? = result
        var selected = true
        if (result2 != null) { // replace the result only when it is less visible than base
            val comparison = VisibilityComparator.compare(
                result2.visibility,
                base.visibility
            )
            if (comparison == null || comparison >= 0) {
                // not comparable, or result is at least as visible as base
                selected = false
            }
        }
        if (selected) result = base
    }
    // An empty collection throws NullPointerException here.
    return result!!
}
