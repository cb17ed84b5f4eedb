/*
 * No-op callback that fills the unfriend dialog's cancel button.
 */
package com.cydanix.member.info.frament

object UnfriendCancelAction : () -> Unit {
    override fun invoke(){

    }
}
