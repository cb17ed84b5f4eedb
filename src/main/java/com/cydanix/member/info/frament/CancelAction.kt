/*
 * A callback that does nothing when invoked.
 */
package com.cydanix.member.info.frament

object CancelAction : Function0<Unit> {
    override fun invoke() = Unit
}
