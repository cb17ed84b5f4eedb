/*
 * No-op action for the "clicked by mistake" button, kept as one shared object.
 */
package com.cydanix.member.tt.fragment

/** 点错了按钮回调（空操作）。 */
internal object UnbindCancelAction : Function0<Unit> {
    override fun invoke() {}
}
