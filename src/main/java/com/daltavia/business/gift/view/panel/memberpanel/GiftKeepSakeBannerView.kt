/*
 * Builds a banner describing the viewer's intimacy relation with one member, with that member's
 * avatar drawn inline in the text. bindData sets the subtitle, title and help-page tap at once.
 * The main action line is assembled only inside ImageLoader's callback, so it appears after the
 * avatar bitmap arrives. drawAvatar turns that bitmap into a framed image span, which the callback
 * splices into the line.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.coroutine2.Globals.AppContext
import app.image2.ImageLoader
import app.router.Router2
import app.router.init
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.databinding.GiftKeepSakeBannerViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import fenraria.GiftDrawableRes

class GiftKeepSakeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: GiftKeepSakeBannerViewBinding? =
        GiftKeepSakeBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var member: Member? = null

    @SuppressLint("SetTextI18n")
    fun bindData(member: Member?) {
        this.member = member
        // A relation counts as bound only when intimacy_shown_text is non-null and non-empty. This
        // one flag picks both the relation wording and the title text.
        val hasRelation = member?.intimacy_shown_text.isNullOrEmpty().not()
        // Prefers avatar_url and falls back to avatar. The callback rebuilds the whole line, so if
        // the bitmap is null the text still appears, just without the avatar span.
        ImageLoader.loadBitmapFromUrl(context, member?.avatar_url ?: member?.avatar, dpToPx(19), dpToPx(19), true
        ) { bitmap: Bitmap? ->
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("你与")
            bitmap?.let {
                stringBuilder.append(drawAvatar(bitmap))
            }
            val nickname = member?.nickname
            // Nicknames longer than five characters keep only their first five, so a
            // seven-character name shows five. A space always separates the name from the relation
            // phrase.
            stringBuilder.append((if (nickname != null && nickname.length > 5) nickname.substring(0, 5) else nickname) + " ")
            if (!hasRelation) {
                stringBuilder.append("未绑定亲密关系")
            } else {
                stringBuilder.append("是" + member?.intimacy_shown_text + "关系")
            }
            binding?.actionText?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        }
        binding?.subtitleText?.text = "亲密度${member?.intimacy_score ?: 0}"
        binding?.titleText?.text = when {
            !hasRelation -> "赠送信物可发起绑定申请，对方接受后将成功绑定亲密关系"
            else -> "赠送信物可装饰密友墙与直播间连线"
        }
        binding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build3("/webview_dialog").init(
                    "url",
                    if (AppContext.isTestMode()) "https://h5-test.app.example/webview/page/social/view/QA/index.html" else "https://h5.app.example/webview/page/social/view/QA/index.html"
                ).execute()
            }
        })
    }

    private fun drawAvatar(avatarBitmap: Bitmap?): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val height = dpToPx(18)
        val width = dpToPx(18)
        // Builds one 18dp square. The frame drawable fills it first, then the avatar is drawn over
        // it inset 1dp on every side (1 to 17dp), so the frame shows as a 1dp ring around it.
        if (width > 0) {
            val avatarBorderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(avatarBorderBitmap)
            ResourcesCompat.getDrawable(context.resources, GiftDrawableRes.keepSakeIcon, null)?.apply {
                bounds = Rect(0, 0, width, height)
                draw(canvas)
            }
            avatarBitmap?.run {
                val bitmapDrawable = BitmapDrawable(context.resources, avatarBitmap)
                bitmapDrawable.bounds = Rect(dpToPx(1), dpToPx(1), dpToPx(17), dpToPx(17))
                bitmapDrawable.draw(canvas)
            }

            val imageSpan = ImageSpan(context, avatarBorderBitmap)
            // The five-character placeholder is exactly the range the span covers (0 to 5). The
            // trailing space stays outside the span to separate the image from the nickname.
            spannableStringBuilder.append("<img>")
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

}
