/*
 * Dialog button action that does nothing, used for cancel buttons.
 */
package com.cydanix.member.info.frament

/**
 * 空操作类
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
