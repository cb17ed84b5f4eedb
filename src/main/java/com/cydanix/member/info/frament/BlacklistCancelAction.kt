/*
 * No-op callback that fills the blacklist dialog's cancel button.
 */
package com.cydanix.member.info.frament

object BlacklistCancelAction : () -> Unit {
    override fun invoke() {

    }
}
