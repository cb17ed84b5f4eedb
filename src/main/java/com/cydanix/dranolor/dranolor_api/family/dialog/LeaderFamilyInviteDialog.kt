/*
 * Shows a non-cancelable invite dialog that asks whether to invite a member into the family, with
 * an inline avatar in the title and an optional reward row. The member fields and showReward are
 * set from outside before the view is built, and initView reads them to choose the layout. The
 * title text is bound once right away without an avatar, then bound again if the avatar bitmap
 * loads. One click listener sends the invite request and only dismisses on a successful response,
 * while the other listener dismisses at once.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import app.net.request.request

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import router.Router
import app.text.span.BaselineImageSpan
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogLeaderFamilyInviteBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class LeaderFamilyInviteDialog : BaseDialogFragment() {

    /**
     * Default values stay in place when nothing is injected, so showReward is true and the member
     * strings are empty unless set.
     */
    var memberId = ""
    var memberName = ""
    var memberAvatar = ""
    var showReward = true

    private var mBinding: DialogLeaderFamilyInviteBinding? = null

    /**
     * Router.inject runs on every call before the view is returned, so any values it sets on the
     * fields are in place when onViewCreated calls initView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router.inject(this)
        // A kept binding is reused if the view is created again, so the window size and the cancel
        // rules are only set on the first inflation.
        if (mBinding == null) {
            mBinding = DialogLeaderFamilyInviteBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun bindInviteDesc() {
        // The avatar is requested at 20dp square and cropped to a circle, but drawAvatar later
        // redraws it inside a 16dp area.
        ImageLoader.loadBitmapFromUrl(context, memberAvatar, 20.dpToPx(), 20.dpToPx(), isCircle = true) { bmp ->
            if (bmp == null) return@loadBitmapFromUrl
            bindInviteDescWithBmp(bmp)
        }
        // The title text is shown at once without an avatar, so it does not have to wait for the
        // image to load.
        bindInviteDescWithBmp(null)
    }

    private fun bindInviteDescWithBmp(bmp: Bitmap?) {
        val spanBuilder = SpannableStringBuilder().apply {
            append("是否邀请 ")
            // With no bitmap, the avatar span is left out and the name follows the leading text
            // directly.
            if (bmp != null) {
                append(drawAvatar(bmp))
            }
            append(memberName)
            append(" ，进家族？")
        }

        // Each call replaces the whole title text, so the later call made with the bitmap
        // overwrites the first call's text.
        mBinding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.titleText?.setText(spanBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun drawAvatar(avatarBitmap: Bitmap?): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()
        // A detached fragment has no context, so an empty builder is returned and the title is
        // shown with no avatar.
        val context = context ?: return spanBuilder
        val h = 18.dpToPx()
        val w = 18.dpToPx()

        if (w <= 0) return spanBuilder

        // An 18dp square canvas receives the background drawable over its full area, then the
        // avatar inset 1dp on each side, which makes it 16dp square.
        val bg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bg)
        // draw background
        ResourcesCompat.getDrawable(context.resources, ResourceIds.ic_family_gift, null)?.apply {
            bounds = Rect(0, 0, w, h)
            draw(canvas)
        }

        // draw avatar
        if (avatarBitmap != null) {
            BitmapDrawable(context.resources, avatarBitmap).apply {
                bounds = Rect(1.dpToPx(), 1.dpToPx(), 17.dpToPx(), 17.dpToPx())
                draw(canvas)
            }
        }

        val imgSpan = BaselineImageSpan(context, bg)
        spanBuilder.append("<img>")
        spanBuilder.append(" ")
        // the image span replaces the five "<img>" placeholder characters
        spanBuilder.setSpan(imgSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanBuilder
    }

    private fun initView() {
        mBinding?.apply {
            val config = ConfigManager.getModuleConfigPref().get()?.sign_mic_red_packet_config
            bindInviteDesc()
            if (showReward) {
                // The reward count comes from the module config and falls back to 100 when either
                // the config or its field is null.
                val count = config?.ld_invite_dlg_integral ?: 100
                numberView.showNum("x", count)
                ivIntegralIcon.show()
                numberView.show()
                tvDesc2.show()

                // The close button image and its height change with showReward: 293dp with the
                // reward row and 160dp without it.
                closeButton.setImageResource(ResourceIds.ic_leader_invite_dialog_close_1)
                closeButton.layoutParams = closeButton.layoutParams.apply {
                    height = 293.dpToPx()
                }
            } else {
                ivIntegralIcon.hide()
                numberView.hide()
                tvDesc2.hide()
                closeButton.setImageResource(ResourceIds.ic_leader_invite_dialog_close_2)
                closeButton.layoutParams = closeButton.layoutParams.apply {
                    height = 160.dpToPx()
                }
            }

            // nameText sends the invite request and avatarImage only dismisses the dialog.
            nameText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    inviteJoinFamily()
                }
            })
            avatarImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun inviteJoinFamily() {
        // An empty memberId, which is the default when nothing was injected, stops the request
        // here and keeps the dialog open.
        if (memberId.isNullish()) {
            ToastUtils.showToast("用户id不能为空")
            return
        }
        // invite
        ApiClient.getDefaultService(DranoLorApi::class.java).inviteGroupMemberInRoom(DranoLorState.instance.liveRoom?.id?.toString() ?: "", memberId).request {
            // The dialog dismisses only on success. Error responses leave it open with a
            // toast, and failures show the exception.
            onResponse { _, _ ->
                ToastUtils.showToast("已邀请")
                dismissAllowingStateLoss()
            }
            onError { _, _ ->
                ToastUtils.showToast("邀请失败")
            }
            onFailure { _, t ->
                ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
            }
        }
    }

}
