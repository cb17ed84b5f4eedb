/*
 * Fills a card that pairs the current user with a CP partner from one RalrirelFriendBean. bindData
 * first clears the image and animation views. With a bound user it shows the partner's avatar,
 * name, day count and the keepsake background and effect layers; without one it switches the card
 * to an invite state. It then chooses between the intimacy icon and the text grade, and sets click
 * handlers that use the newly bound bean. onlyRefreshBg replaces just the background image.
 */
package com.daltavia.business.moment.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.resources3.DrawableIds
import router.Router
import app.text.isNullish
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.business.moment.databinding.ItemMemberRalrirelFriendCpBinding
import com.daltavia.business.moment.ui.fragment.MemberInviteFriendFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import java.net.URL

class CpRelationWallHeaderView : ConstraintLayout {

    /**
     * Inflated and attached during construction, so both constructors get the child views; the
     * private extensions at the end of the file give those views the names used here.
     */
    private var binding: ItemMemberRalrirelFriendCpBinding? =
        ItemMemberRalrirelFriendCpBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @SuppressLint("SetTextI18n")
    fun bindData(bean: RalrirelFriendBean?) {
        this.binding?.apply {

            // Clears the effect image and stops both animations first, so layers left by an
            // earlier bean don't linger when the new bean has fewer of them.
            this.imageView6.setImageDrawable(null)
            this.imageView6.setBackground(null)
            this.svgaImageView2.stopEffect()
            this.svgaImageView2.setImageDrawable(null)
            this.svgaImageView2.setBackground(null)
            this.svgaImageView.stopEffect()
            this.svgaImageView.setImageDrawable(null)


            //我的头像
            tvNameMe?.text = bean?.self_user?.nickname ?: ""
            // A null bean leaves the name empty and passes a null avatar url to the loader.
            ImageLoader.loadImage(imageView2, bean?.self_user?.avatar_url, isCircle = true)

            //最新的亲友
            bean?.user?.let { newRalrirelFriend ->
                //显示新的CP item
                this.let {
                    it.tvFriendGrade?.text = "CP"
                    it.textView4?.text = newRalrirelFriend.nickname ?: ""
                    it.textView4.typeface = android.graphics.Typeface.defaultFromStyle(Typeface.BOLD)
                    ImageLoader.loadImage(it.ivCpRalrirelFriend, newRalrirelFriend.avatar_url, isCircle = true)
                    // A missing has_been_day falls back to 0, so the counter reads "0".
                    it.tvTogetherDay.text = (bean?.has_been_day ?: 0).toString()
                }

                // Hidden but keeps its space; it is shown again below only when no keepsake effect
                // is available.
                setInvisible(ivHeartBg)

                //显示数据
                val keepsake = bean?.keepsake
                //背景svg
                if (!keepsake?.keepsake_bg_svg.isNullOrBlank()) {
                    // Two background layers can apply together: this animation and the static
                    // image or default drawable below.
                    this.svgaImageView.setmLoops(-1)
                    // A malformed address makes the URL constructor throw; the catch swallows this
                    // and any other failure, leaving the animation layer empty.
                    try {
                        this.svgaImageView.showEffect(
                            URL(keepsake?.keepsake_bg_svg),
                            null
                        )
                    } catch (_: Throwable) {

                    }
                }

                //静态背景图
                if (!keepsake?.keepsake_bg_img.isNullOrBlank()) {
                    ImageLoader.loadImage(ivFriendCpBg, keepsake?.keepsake_bg_img)
                } else {
                    ImageLoader.loadResource(ivFriendCpBg, DrawableIds.defaultCpBg)
                }

                //静态特效图
                if (!keepsake?.keepsake_effect_svg.isNullOrBlank()) {
                    // Effect layers are tried in order: the animation first, then the static
                    // effect image, then the default heart drawable.
                    this.svgaImageView2.setmLoops(-1)
                    try {
                        this.svgaImageView2.showEffect(
                            URL(keepsake?.keepsake_effect_svg),
                            null
                        )
                    } catch (_: Throwable) {
                    }
                } else if (!keepsake?.keepsake_effect_img.isNullOrBlank()) {
                    ImageLoader.loadImage(imageView6, keepsake?.keepsake_effect_img)
                } else {
                    val ivHeartBg = this.ivHeartBg
                    show(ivHeartBg)
                    ImageLoader.loadResource(ivHeartBg, DrawableIds.defaultHeartBg)
                }

                // Friend state: the add button is hidden, and the avatar, background, name,
                // day-count texts and grade are shown.
                hide(ivFriendCpAdd)
                show(this.ivCpRalrirelFriend)
                show(this.ivFriendCpBg)
                show(this.tvNameMe)
                show(this.tvTogetherDay)
                show(this.tvTogetherStart)
                show(this.tvTogetherEnd)
                show(this.tvFriendGrade)


            } ?: kotlin.run {
                // Invite state: the effect image shows the invite icon and the name slot shows a
                // fixed label in normal weight, while the partner avatar, background and day-count
                // texts are hidden.
                this.imageView6.setImageResource(DrawableIds.inviteCpIcon)
                this.textView4.text = "邀请"
                this.textView4.typeface = android.graphics.Typeface.defaultFromStyle(Typeface.NORMAL)
                show(ivFriendCpAdd)
                hide(ivCpRalrirelFriend)
                hide(ivFriendCpBg)
                val ivHeartBg = this.ivHeartBg
                show(ivHeartBg)
                hide(this.tvTogetherDay)
                hide(this.tvTogetherStart)
                hide(this.tvTogetherEnd)

                // Invisible rather than hidden, so the grade keeps its space in the layout.
                setInvisible(this.tvFriendGrade)

            }

            // The intimacy icon takes the place of the text grade whenever present. This runs
            // after both branches, and shows tvFriendGrade only when a friend is bound.
            if (!bean?.intimacy_score_icon.isNullish()) {
                show(this.ivLevel)
                setInvisible(this.tvFriendGrade)
                ImageLoader.loadImage(this.ivLevel, bean?.intimacy_score_icon)
            } else {
                hide(this.ivLevel)
                if (bean?.user != null) show(this.tvFriendGrade)
            }
            // textView2 is hidden on every bind.
            this.textView2?.apply {
                hide(this)
            }

            //邀请好友
            this.ivFriendCpAdd.setOnClickListener {
                // This button is shown only in the invite state and hidden when a user is bound.
                NavManager.navigate(MemberInviteFriendFragment.create())
            }

            //我的头像
            this.imageView2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(source: View) {
                    Router.build("/member/info").addParameter("id", bean?.self_user?.id).execute()
                }
            })

            //亲友头像
            this.ivCpRalrirelFriend.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(source: View) {
                    Router.build("/member/info").addParameter("id", bean?.user?.id).execute()
                }
            })

        }
    }

    fun onlyRefreshBg(url: String?) {
        // Other views keep what the last bindData set; a url that isNullish rejects is ignored and
        // the current background stays.
        if (!url.isNullish()) {
            ImageLoader.loadImage(binding?.ivFriendCpBg, url)
        }
    }

}

// The card's views under the names this header uses (the binding names them by type and number).
private val ItemMemberRalrirelFriendCpBinding.tvNameMe get() = textView3
private val ItemMemberRalrirelFriendCpBinding.tvFriendGrade get() = textView5
private val ItemMemberRalrirelFriendCpBinding.tvTogetherDay get() = textView6
private val ItemMemberRalrirelFriendCpBinding.tvTogetherStart get() = textView7
private val ItemMemberRalrirelFriendCpBinding.tvTogetherEnd get() = textView8
private val ItemMemberRalrirelFriendCpBinding.ivFriendCpBg get() = imageView
private val ItemMemberRalrirelFriendCpBinding.ivCpRalrirelFriend get() = imageView3
private val ItemMemberRalrirelFriendCpBinding.ivFriendCpAdd get() = imageView4
/**
 * The heart drawable is the last effect fallback and is also shown in the invite state.
 */
private val ItemMemberRalrirelFriendCpBinding.ivHeartBg get() = imageView5
private val ItemMemberRalrirelFriendCpBinding.ivLevel get() = imageView7
