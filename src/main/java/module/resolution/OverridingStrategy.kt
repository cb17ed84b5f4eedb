/*
 * Base strategy for linking a member to the members it overrides; by default it records them on
 * the member, and subclasses must report conflicts, missing overrides and incompatible overrides.
 */
package module.resolution

import classifier.util.MemberDescriptor

abstract class OverridingStrategy {
    open fun setOverriddenDescriptors(
        member: MemberDescriptor,
        overridden: Collection<MemberDescriptor>,
    ) {
        member.addOverridden(overridden)
    }

    abstract fun reportConflict(
        conflictingOverride: MemberDescriptor,
        manyOverride: MemberDescriptor,
    )

    abstract fun reportMissingOverride(member: MemberDescriptor)

    abstract fun reportIncompatible(old: MemberDescriptor, override: MemberDescriptor)
}
