/*
 * Sets up the block confirmation dialog: the current is_black flag picks both the title and
 * whether confirming sends cancel or block for mMemberId.
 */
package com.cydanix.member.info.frament

import com.daltavia.core.uikit.component.DialogController

internal fun NoClickMemberInfoFragment.showBlockHint(hintDialog: DialogController) {
    hintDialog.setTitle(if (mMemberRelation?.is_black == true) "确定把对方移出黑名单？" else "确定要拉黑该用户？")
    hintDialog.positiveButton("确定") {
        // A null relation counts as not blocked, so confirming sends block.
        val action = if (mMemberRelation?.is_black == true) "cancel" else "block"
        mInfoViewModel?.requestAction(action, mMemberId)
    }
    hintDialog.negativeButton("取消", emptyCancelAction)
}
