/*
 * Fills a DialogController with the block or unblock confirmation for one of two host fragment
 * kinds; the public constructors make exactly one private argument non-null. invoke dispatches on
 * which host is set, and each path picks the title from the relation's is_black flag, binds a
 * host-specific confirm action and adds a cancel button whose callback is empty.
 */
package com.cydanix.member.tt.fragment

import com.daltavia.core.uikit.component.DialogController

/**
 * 拉黑 / 解除拉黑 二次确认对话框构造器（资料页与不可点资料页共用）。
 *
 * <p>根据当前是否已拉黑动态设置标题。</p>
 */
class BlockConfirmDialog private constructor(
    private val infoFragment: TtMemberInfoFragment?,
    private val noClickFragment: TtNoClickMemberInfoFragment?,
) : (DialogController) -> Unit {

    constructor(fragment: TtMemberInfoFragment) : this(fragment, null)

    /** @param fragment 宿主 Fragment，用于读取当前关系并回调操作 */
    internal constructor(fragment: TtNoClickMemberInfoFragment) : this(null, fragment)

    /**
     * Throws if this instance was built for the no-click host; invoke reaches it only on the
     * info-fragment path.
     */
    val fragment: TtMemberInfoFragment
        get() = infoFragment!!

    fun showBlockConfirmDialog(dialog: DialogController) {
        // A null relation, or an is_black that is not true, gives the block title.
        dialog.setTitle(fragment.mMemberRelation?.takeIf { it.is_black == true }?.let { "确定把对方移出黑名单？" } ?: "确定要拉黑该用户？" )
        dialog.positiveButton("确定", ToggleBlockAction(fragment))
        dialog.negativeButton("取消", CancelAction)
    }

    private fun showNoClickBlockConfirmDialog(fragment: TtNoClickMemberInfoFragment, dialog: DialogController) {
        val isBlack = fragment.mMemberRelation?.is_black ?: false
        val title = if (isBlack) "确定把对方移出黑名单？" else "确定要拉黑该用户？"
        dialog.setTitle(title)
        dialog.positiveButton("确定", BlockStateAction(fragment))
        dialog.negativeButton("取消", NoOpAction)
    }

    override fun invoke(dialog: DialogController) {
        val noClick = noClickFragment
        if (noClick != null) {
            showNoClickBlockConfirmDialog(noClick, dialog)
        } else {
            showBlockConfirmDialog(dialog)
        }
    }
}
