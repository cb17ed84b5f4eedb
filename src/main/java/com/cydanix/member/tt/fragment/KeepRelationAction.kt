/*
 * Empty callback for the relieve dialog's positive button, so no removal is sent.
 */
package com.cydanix.member.tt.fragment

object KeepRelationAction : Function0<Unit> {
    override fun invoke() {}
}
