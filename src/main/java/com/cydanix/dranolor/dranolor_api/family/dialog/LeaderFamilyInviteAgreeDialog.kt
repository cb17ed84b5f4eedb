/*
 * Shows a dialog asking the user to accept a member's invitation to join a family, with the
 * member's avatar drawn inside the prompt and a reward amount as the title. The fields are filled
 * before the view is built, and onViewCreated then calls initView to bind the prompt and the click
 * handlers. The prompt is shown first as plain text, then rebuilt with a framed avatar image once
 * the bitmap loads. Tapping the accept view sends the request through the room repository. On
 * success it posts an event, refreshes the red packet info and closes the dialog.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.router.Router2
import app.text.isNullish
import app.text.span.BaselineImageSpan
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogFemaleAgreeFamilyInviteBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import dranolor.room.DranoLorRoomRepository
import dranolor.room2.MicRedPacketManager
import session.UserSession

class LeaderFamilyInviteAgreeDialog : BaseDialogFragment() {

    private var mBinding: DialogFemaleAgreeFamilyInviteBinding? = null
    var rewardAmount: Long = 0L

    var memberId: String = ""

    var memberName: String = ""

    var memberAvatar: String = ""

    var familyName: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so the fields are set by the time initView reads them
        // from onViewCreated.
        Router2.inject(this)
        // Inflates only on the first call, and sizes the window to full width and wrapped height
        // only then. Later calls return the same root.
        if (mBinding == null) {
            mBinding = DialogFemaleAgreeFamilyInviteBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun agree() {
        handlerFamilyInviteRequest(true)
    }

    private fun bindInviteDesc() {
        ImageLoader.loadBitmapFromUrl(
            context = context,
            url = this.memberAvatar,
            width = 20.dpToPx(),
            height = 20.dpToPx(),
            isCircle = true,
        ) {
            it?.let { it1 -> this.bindInviteDescWithBmp(it1) }
        }
        // Shows the text without the avatar straight away. The callback above rebinds it with the
        // avatar once a non-null bitmap arrives.
        this.bindInviteDescWithBmp(null)
    }

    private fun bindInviteDescWithBmp(bmp: Bitmap?) {
        val spannableStringBuilder = SpannableStringBuilder("是否同意 ")
        bmp?.let {
            spannableStringBuilder.append(drawAvatar(it))
        }
        spannableStringBuilder.append(this.memberName)
        spannableStringBuilder.append(" 的家族邀请，加入${this.familyName}家族？")

        mBinding?.confirmText?.movementMethod = LinkMovementMethod.getInstance();
        mBinding?.confirmText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun drawAvatar(avatarBitmap: Bitmap?): SpannableStringBuilder {
        val dSsb = SpannableStringBuilder()
        context?.let { itContext ->
            // 获取图片的宽高
            val viewHeight = 18.dpToPx()
            val viewWidth = 18.dpToPx()

            // 创建图片的 Bitmap 对象
            if (viewWidth > 0) {
                // The canvas is an 18dp square. The frame fills it, and the avatar is inset 1dp on
                // each side, so the avatar itself is drawn 16dp across.
                val emojiBitmap: Bitmap = Bitmap.createBitmap(
                    viewWidth, viewHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(emojiBitmap)

                // 绘制图片
                val d = ResourcesCompat.getDrawable(
                    itContext.getResources(), ResourceIds.avatarFrame, null
                )
                d?.bounds = Rect(0, 0, viewWidth, viewHeight)

                d?.draw(canvas)

                if (avatarBitmap != null) {
                    val d = BitmapDrawable(itContext.getResources(), avatarBitmap)
                    d.bounds = Rect(1.dpToPx(), 1.dpToPx(), 17.dpToPx(), 17.dpToPx())
                    d.draw(canvas)
                }

                // 将绘制好的 Bitmap 转换为 Spannable 对象
                val spannable = BaselineImageSpan(itContext, emojiBitmap)
                // 在字符串中插入一个占位符字符
                dSsb.append("<img>").append(" ")
                // The span covers the five placeholder characters, so they are drawn as the image,
                // and the trailing space keeps the image apart from the name. With no context the
                // builder stays empty and no avatar appears.
                dSsb.setSpan(spannable, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return dSsb
    }


    private fun handlerFamilyInviteRequest(isAgree: Boolean){
        // Stops before sending any request when no member id was injected.
        if (memberId.isNullish()){
            ToastUtils.show("member_id is null")
            return
        }
        // A failed request does nothing further, so the dialog stays open.
        DranoLorRoomRepository().toggleRoomMute(isAgree,memberId){ success, _ ->
            if (success){
                app.base2.EventBus.post { _: String ->
                }
                MicRedPacketManager.requestRedPacketInfo()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        mBinding?.apply {
            bindInviteDesc()
            // The reward is divided by 100 as a float, so 1250 is shown as 12.5.
            titleText.text = (rewardAmount / 100f).toString()
            // messageText triggers the accept request, while bgImage below only closes the dialog.
            messageText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    agree()
                }
            })
            bgImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

}
