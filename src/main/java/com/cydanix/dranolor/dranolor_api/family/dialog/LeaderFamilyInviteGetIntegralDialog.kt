/*
 * Shows a full-width dialog telling the family leader how many points the invite earned, and how
 * many more a next-day co-mic session with the invited member will bring. Point and minute values
 * come from sign_mic_red_packet_config in the module config, with fixed defaults when it is
 * absent. memberName and memberAvatar must be set before the view is created, because initView
 * reads them once. The description is bound first without an avatar, then again when the avatar
 * bitmap arrives.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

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
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogLeaderGetIntegralBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.router.Router2
import app.text.span.BaselineImageSpan
import app.util.dpToPx

/**
 * 会长邀请成员入族获得积分
 */
class LeaderFamilyInviteGetIntegralDialog : BaseDialogFragment() {
    /**
     * Created on the first onCreateView and kept for the fragment's lifetime; every view access
     * goes through a null-safe call.
     */
    private var mBinding: DialogLeaderGetIntegralBinding? = null
    /**
     * Both default to empty strings; an empty name leaves only the surrounding sentence, and an
     * empty avatar URL is still handed to the image loader.
     */
    var memberName = ""
    var memberAvatar = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.register(this)
        if (mBinding == null) {
            mBinding = DialogLeaderGetIntegralBinding.inflate(inflater, container, false)
            // Runs only when the binding is first created, stretching the window to full width
            // with height following the content.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Binds the text at once without an avatar, and again from the loader callback when a non-null
     * bitmap arrives; a null result leaves the avatar-less text in place.
     */
    private fun bindInviteDesc() {
        ImageLoader.loadBitmapFromUrl(
            context,
            memberAvatar,
            dpToPx(20),
            dpToPx(20),
            isCircle = true
        ) { bmp ->
            bmp?.apply {
                bindInviteDescWithBmp(bmp)
            }
        }
        bindInviteDescWithBmp(null)
    }

    /**
     * Rebuilds the whole description on each call, so a later call replaces the earlier text. With
     * no config the sentence uses 30 minutes and 300 points, and the avatar span, when present,
     * sits just before the name.
     */
    private fun bindInviteDescWithBmp(avatarBmp: Bitmap?) {
        val conf = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val rpkConfig = conf?.sign_mic_red_packet_config
        val mins =
            rpkConfig?.ld_invite_tomorrow_on_mic_minute ?: 30
        val integral =
            rpkConfig?.ld_invite_tomorrow_on_mic_reward_integral ?: 300
        val spanBuilder = SpannableStringBuilder("你已成功邀请 ")
        avatarBmp?.let {
            val orgSpanStr = drawAvatar(avatarBmp)
            spanBuilder.append(orgSpanStr)
        }
        spanBuilder.append(memberName)
        spanBuilder.append(" 进家族，次日与TA连麦")
        spanBuilder.append(mins.toString())
        spanBuilder.append("分钟,再得")
        spanBuilder.append(integral.toString())
        spanBuilder.append("积分")
        // Lets any clickable spans in the text receive touches.
        mBinding?.thirdText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.thirdText?.setText(spanBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Composites an 18 dp frame icon with the avatar inset 1 dp on each side (a 16 dp square),
     * then wraps the result in an image span over a placeholder; returns an empty builder when the
     * context is gone.
     */
    private fun drawAvatar(
        bmp: Bitmap?
    ): SpannableStringBuilder {
        val imageName = "<img>"
        val spanBuilder = SpannableStringBuilder()
        context?.apply {
            val height = dpToPx(18)
            val width = dpToPx(18)
            if (width > 0) {
                val resultBitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(resultBitmap)
                val headMsgOnDrawable = ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.ic_head_msg_on_mic,
                    null
                )
                // A drawable draws nothing until its bounds are set.
                headMsgOnDrawable?.bounds = Rect(0, 0, width, height)
                headMsgOnDrawable?.draw(canvas)
                bmp?.let {
                    BitmapDrawable(resources, it).apply {
                        bounds = Rect(dpToPx(1), dpToPx(1), dpToPx(17), dpToPx(17))
                    }.draw(canvas)
                }
                val imageSpan = BaselineImageSpan(this, resultBitmap)
                spanBuilder.append(imageName)
                spanBuilder.append(" ")
                // The span covers exactly the five placeholder characters, leaving the trailing
                // space as a gap before the name.
                spanBuilder.setSpan(
                    imageSpan,
                    0,
                    imageName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spanBuilder
    }

    private fun initView() {
        mBinding?.apply {
            val conf = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val rpkConfig = conf?.sign_mic_red_packet_config
            // Defaults to 100; inviteInterval reads the same key as the description's reward, so
            // numberView2 and the sentence show one number.
            val qrInterval =
                rpkConfig?.ld_invite_dlg_integral ?: 100
            val inviteInterval =
                rpkConfig?.ld_invite_tomorrow_on_mic_reward_integral ?: 300
            // This text follows the configured value shown by numberView.
            secondText.text = String.format("恭喜获得%s积分", qrInterval)
            numberView.showNum("x", qrInterval)
            numberView2.showNum("+", inviteInterval)
            bindInviteDesc()
            firstText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            secondImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
