/*
 * Shows a bottom-sheet invite dialog whose two actions share or copy the invite data given through
 * bindData. The caller stores a NewUserInviteData first. It is read only when a button is tapped,
 * so binding any time before a tap works. The binding is inflated once and kept, while initView
 * re-attaches the click listeners every time a view is created.
 */
package com.quararo.game.game_redpackage.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.game.game_redpackage.databinding.DialogInviteNewUserBinding
import com.cydanix.ClipboardHelper
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.core3.ServiceRegistry
import app.image2.ImageLoader
import session.UserSession
import share.ShareScene
import app.coroutine2.Globals.ToastUtils
import wechat.share.WechatShareApi

class InviteNewShareDialog : BaseBottomDialogFragment() {
    private var mBinding: DialogInviteNewUserBinding? = null
    private var mData: NewUserInviteData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the view is recreated, the existing binding is reused, so the same view tree is
        // returned instead of a new inflation.
        if (mBinding == null) {
            mBinding =
                DialogInviteNewUserBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
    }

    private fun initView() {
        mBinding?.backgroundImage?.setOnNoDoubleClickListenerWithEffect {
            dismissAllowingStateLoss()
        }
        mBinding?.rewardLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // load the user's avatar as the share thumbnail, then share the page
                ImageLoader.loadBitmapFromUrl(context, UserSession.getInstance().getUser().realAvatar, 100, 100) { bitmap ->
                    val api = ServiceRegistry.getService(WechatShareApi::class.java)
                    // If no share service is registered, the tap does nothing. When mData was
                    // never bound, its title, description and url are passed on as null.
                    api?.shareWebPage(
                        mData?.url,
                        mData?.title,
                        mData?.desc,
                        bitmap,
                        ShareScene.SESSION
                    )
                }
            }
        })
        mBinding?.inviteLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //复制
                ToastUtils.showToast("复制成功")
                // With no data bound, an empty string is copied.
                ClipboardHelper.copyToClipboard(context, mData?.copyLink ?: "", "copy link")
            }
        })
    }

    /**
     * This only stores the data and changes nothing on screen, since the values are read when a
     * button is tapped.
     */
    fun bindData(data: NewUserInviteData) {
        mData = data
    }
}
