/*
 * Closes the member dialog, then fetches the playmate relation for its room member and hands the
 * result to PlaymateRelationAddDialogAction.
 */
package com.cydanix.dranolor.dranolor_api.dialog

/**
 * 关闭直播成员弹窗并获取拍友关系，结果交由 [PlaymateRelationAddDialogAction] 处理
 *
 * @param dialog 被关闭的直播成员弹窗
 */
internal class DismissAndFetchRelationAction(private val dialog: ThreeLiveMemberDialog) : (() -> Unit) {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // A null mRoomMember sends a null id on to getPlaymateRelation.
        dialog.getPlaymateRelation(dialog.mRoomMember?.id, PlaymateRelationAddDialogAction(dialog))
    }
}
