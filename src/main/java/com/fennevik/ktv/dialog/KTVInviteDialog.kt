/*
 * Shows a member's avatar with a brand animation and nickname, and offers two buttons, order song
 * and join. Each button runs its bound callback and then dismisses the dialog. bindData should
 * come before the view is created, because initView reads mData only once. The listeners read the
 * callback fields at click time, so a later bindData still swaps the actions but not the avatar or
 * nickname.
 */
package com.fennevik.ktv.dialog

import app.gift2.FenraRiaUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import im.zego.goenjoy.databinding.DialogKtvInviteBinding

class KTVInviteDialog : BaseDialogFragment() {

    /**
     * 默认点歌操作
     */
    private var mOrderSongAction: () -> Unit = {}

    /**
     * 默认加入房间操作
     */
    private var mJoinAction: () -> Unit = {}

    /**
     * 视图绑定
     */
    private var mBinding: DialogKtvInviteBinding? = null


    /**
     * 成员对象
     */
    private var mData: DranoLorMember? = null


    /**
     * Inflation and initView run only on the first call. Later calls return the same root, so the
     * shown member stays as it was on that first call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogKtvInviteBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    /**
     * The animation path comes from the member's brand svga_name. It is passed with realAvatar to
     * the avatar view; a null mData leaves both null.
     */
    private fun initView() {
        mBinding?.let { mBinding ->
            // 序列帧设置
            FenraRiaUtil.resolveSvgaPath(context, mData?.brand?.svga_name)
                .let { mBinding.avatarView.showAvatarWithPath(mData?.realAvatar, it) }
            // 昵称
            mBinding.tvNickname.text = mData?.nickname
            // 点歌操作
            mBinding.tvOrderSong.setOnClickListener(object : NoDoubleClickListener() {
                // The callback runs before dismissal. dismissAllowingStateLoss lets the dismiss go
                // through even after the host's state has been saved.
                override fun onNoDoubleClick(v: View?) {
                    mOrderSongAction.invoke()
                    dismissAllowingStateLoss()
                }
            })
            // 加入操作
            mBinding.tvJoin.setOnClickListener(object : NoDoubleClickListener() {
                // Mirrors the order-song button, but runs the join callback instead.
                override fun onNoDoubleClick(v: View?) {
                    mJoinAction.invoke()
                    dismissAllowingStateLoss()
                }

            })
        }
    }


    /**
     * 绑定数据
     * @param member:点歌对象
     */
    fun bindData(member: DranoLorMember?, orderAction: () -> Unit, joinAction: () -> Unit) {
        // 数据绑定
        mData = member
        // 行为绑定
        mOrderSongAction = orderAction
        // 加入行为绑定
        mJoinAction = joinAction

    }
}
