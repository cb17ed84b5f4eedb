package com.cydanix.member.tt.fragment

/** 空操作（拉黑确认框的取消按钮回调）。 */
internal object NoOpAction : Function0<Unit> {
    /**
     * Cancel leaves the block state unchanged and sends no request.
     */
    override fun invoke() {}
}
