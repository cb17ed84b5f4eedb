package com.cydanix.member.info.frament

/**
 * Stateless action for when a button should do nothing; shared as a single instance.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
