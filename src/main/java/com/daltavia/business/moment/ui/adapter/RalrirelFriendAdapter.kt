/*
 * Renders a list of friend beans as four kinds of card: a CP card, a regular friend card, an add
 * entry and a paid unlock slot. setItems copies the list and triggers a full refresh.
 * getItemViewType picks a code for each position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the views and wires each click to Router routes, NavManager
 * navigation, a dialog or the listener. Holders are reused across positions, so every bind first
 * clears images, effects and click handlers before setting new ones. The unlock slot's click does
 * nothing until setListener has stored a callback.
 */
package com.daltavia.business.moment.ui.adapter

import app.router.init
import app.tracking3.TrackEvent as AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.business.moment.ui.dialog.CertProtectPeriodDialog
import com.daltavia.business.moment.ui.fragment.MemberCpRelationWallFragment
import com.daltavia.business.moment.ui.fragment.MemberInviteFriendFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import app.coroutine2.Globals.AppContext as AppEnv
import app.image2.ImageLoader
import moment.R
import app.live.cpgift.NavManager
import router.Router
import app.services.ServiceLocator
import app.text.isNullish
import app.moment.tracking.MomentTracker
import java.net.URL

/**
 * context is used both to inflate layouts and, when it is a FragmentActivity, to show the
 * protect-period dialog; isSelf only decides whether the bind action on a regular card responds.
 */
class RalrirelFriendAdapter(val context: Context, val isSelf: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when the unlock slot is clicked, not when it is bound, so a callback set after binding
     * still applies; while it is null that click is ignored.
     */
    private var listener: (() -> Unit)? = null
    /**
     * The adapter's own copy of the rows; the add entry and the unlock slot are ordinary beans in
     * this list, not extra rows added by the adapter.
     */
    private val items = ArrayList<RalrirelFriendBean>()

    companion object

    /**
     * Holds no view references; the bind step looks up add_wrapper on each bind.
     */
    class RalrirelFriendAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RalrirelUnLockPositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvUnlock: TextView = itemView.findViewById(R.id.tv_unlock)
    }

    /**
     * Caches nothing, so the bind step calls findViewById for every view on each bind.
     */
    class RalrirelFriendShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * All lookups run once, when the holder is created; flSelfAvatar and flHeartBg are private and
     * are never read by the adapter.
     */
    class RalrirelFriendCPViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cpBg = itemView.findViewById<ImageView>(R.id.ralrirel_friend_cp_bg)
        val tvFriendGrade = itemView.findViewById<TextView>(R.id.tv_friend_grade)
        val ivSelfAvatar = itemView.findViewById<ImageView>(R.id.self_avatar)
        private val flSelfAvatar = itemView.findViewById<FrameLayout>(R.id.fl_self_avatar)
        val ivCpRalrirelFriend = itemView.findViewById<ImageView>(R.id.ralrirel_friend_avatar)
        private val flHeartBg = itemView.findViewById<FrameLayout>(R.id.fl_heart_bg)
        val ivFriendCpAdd = itemView.findViewById<ImageView>(R.id.iv_cp_ralrirel_friend_add)
        val tvTogetherDay = itemView.findViewById<TextView>(R.id.tv_cp_together_day)
        val tvTogetherDayStart = itemView.findViewById<TextView>(R.id.tv_together_day_start)
        val tvTogetherDayEnd = itemView.findViewById<TextView>(R.id.tv_together_day_end)
        val ivFriendAvatar = itemView.findViewById<ImageView>(R.id.iv_bg)
        val svgaCpBg = itemView.findViewById<UiKitSVGAImageView>(R.id.svga_cp_bg)
        val svgaEffect = itemView.findViewById<UiKitSVGAImageView>(R.id.iv_bg_svg)
        val ivLevel = itemView.findViewById<ImageView>(R.id.iv_level)
        val ivHeartBg = itemView.findViewById<ImageView>(R.id.iv_heart_bg)
        val tvNameMe = itemView.findViewById<TextView>(R.id.tv_name_me)
        val tvNickname = itemView.findViewById<TextView>(R.id.tv_cp_nickname)
        val tvCpRelationWallEnter = itemView.findViewById<TextView>(R.id.tv_member_cp_relation_wall_enter)
        val intimateGuide = itemView.findViewById<TextView>(R.id.intimate_guide)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 3: unlock slot, 2: add entry, 0: CP card, 1: regular ralrirel friend
    override fun getItemViewType(position: Int): Int {
        // The checks run in a fixed order. The unlock code is possible only at the last index, so
        // with 3 items an unlock bean at position 2 gives 3, but the same bean at position 0 falls
        // through. relation_type -1 is tested before intimacy_relation.
        if (position == items.size - 1) {
            val ralrirelFriendBean = items.getOrNull(position)
            if (ralrirelFriendBean != null && ralrirelFriendBean.isUnLockItem) {
                return 3
            }
        }
        val ralrirelFriendBean2 = items.getOrNull(position)
        // An add entry wins even if the bean also has intimacy_relation 1.
        if (ralrirelFriendBean2 != null && ralrirelFriendBean2.relation_type == -1) {
            return 2
        }
        val ralrirelFriendBean3 = items.getOrNull(position)
        // A missing bean (position out of range) or any intimacy_relation other than 1 gives the
        // regular card; for example intimacy_relation 2 gives 1, and only exactly 1 gives the CP
        // card 0.
        return if (ralrirelFriendBean3 == null || ralrirelFriendBean3.intimacy_relation != 1) 1 else 0
    }

    /**
     * Clears and copies rather than keeping the caller's list, so later edits to that list show
     * only after another setItems; notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(ralrirelFriendList: ArrayList<RalrirelFriendBean>) {
        items.clear()
        items.addAll(ralrirelFriendList)
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * data can be null when the position is past the list, so every field read is null-safe and
     * falls back to null, 0 or an empty string.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items.getOrNull(position)
        if (holder is RalrirelFriendShowViewHolder) {
            // The regular card resolves its views on each bind; some results are used with ?. and
            // others directly.
            val flAvatarWrapper = holder.itemView.findViewById<FrameLayout>(R.id.fl_avatar_wrapper)
            val ivBg = holder.itemView.findViewById<ImageView>(R.id.iv_bg)
            val svgaBg = holder.itemView.findViewById<UiKitSVGAImageView>(R.id.iv_bg_svg)
            flAvatarWrapper?.setBackgroundResource(R.drawable.bg_ralrirel_show_itemview)
            val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.need_show_avatar_icon)
            val ivBlackLayer = holder.itemView.findViewById<ImageView>(R.id.need_show_black_layer_icon)
            ImageLoader.loadImage(ivAvatar, data?.user?.avatar_url, isCircle = true)
            // Both effect views are cleared first; otherwise a reused view would keep the previous
            // row's animation or image when this bean has no keepsake effect.
            svgaBg.background = null
            svgaBg.setImageDrawable(null)
            ivBg.background = null
            ivBg.setImageDrawable(null)
            // The SVGA effect takes priority; the static effect image loads only when there is no
            // effect SVG.
            if (!data?.keepsake?.keepsake_effect_svg.isNullOrBlank()) {
                data?.keepsake?.keepsake_effect_svg?.let { effectSvg ->
                    svgaBg.setmLoops(-1)
                    // runCatching turns a malformed address into null, and in that case no effect
                    // is shown.
                    val url = runCatching { URL(effectSvg) }.getOrNull()
                    if (url != null) {
                        svgaBg.showEffect(url, null)
                    }
                }
            } else if (!data?.keepsake?.keepsake_effect_img.isNullOrBlank()) {
                data?.keepsake?.keepsake_effect_img?.let { effectImg ->
                    ImageLoader.loadImage(ivBg, effectImg)
                }
            }
            // Cleared on every bind and filled only when keepsake_nocp_bg_img is non-blank.
            ivBlackLayer.setImageDrawable(null)
            if (!data?.keepsake?.keepsake_nocp_bg_img.isNullOrBlank()) {
                data?.keepsake?.keepsake_nocp_bg_img?.let { nocpBgImg ->
                    ImageLoader.loadImage(ivBlackLayer, nocpBgImg)
                }
            }
            // The listener is set again on each bind, replacing the old one. It navigates only if
            // the route result is a Fragment; when isSelf is false the click returns at once.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom_wrappper).setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    if (!isSelf) {
                        return
                    }
                    val result = Router.build("/keepsake/relation/bind").init("member_id", data?.user?.id).execute()
                    val fragment = result as? Fragment
                    if (fragment != null) {
                        NavManager.navigateWithDefaults(fragment)
                    }
                }
            })
            ivAvatar.setOnClickListener {
                // The user id may be null here and is passed to the route as it is.
                Router.build("/member/info").init("id", data?.user?.id).execute()
            }
            val tvNickname = holder.itemView.findViewById<TextView>(R.id.tv_nickname)
            tvNickname?.text = data?.user?.nickname
            val tvTogetherDay = holder.itemView.findViewById<TextView>(R.id.tv_together_day)
            // A missing day count shows as "0".
            tvTogetherDay?.text = (data?.has_been_day ?: 0).toString()
            val ivCert = holder.itemView.findViewById<ImageView>(R.id.iv_cert)
            if (!data?.cert_auth_icon.isNullOrBlank()) {
                ivCert?.show()
                ImageLoader.loadImage(ivCert, data?.cert_auth_icon)
                // The expiry is compared against currentTimeMillis divided by 1000, so it is read
                // as seconds. With expiry 1000 and a current time of 900 s the dialog opens, while
                // 0 or a past value leaves the icon visible but not clickable.
                val protectExpireAt = data?.protect_expire_at ?: 0L
                if (protectExpireAt > 0L && protectExpireAt > System.currentTimeMillis() / 1000) {
                    ivCert?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            val fragmentActivity = context as? FragmentActivity
                            fragmentActivity?.supportFragmentManager?.let { supportFragmentManager ->
                                val certProtectPeriodDialog = CertProtectPeriodDialog()
                                certProtectPeriodDialog.bindData(protectExpireAt)
                                certProtectPeriodDialog.show(supportFragmentManager, "CertProtectPeriodDialog")
                            }
                        }
                    })
                } else {
                    // Removing the handler keeps a reused view from opening the dialog for an
                    // earlier row.
                    ivCert?.setOnClickListener(null)
                }
            } else {
                // With no certification icon the view is hidden and its click handler removed, for
                // the same reuse reason.
                ivCert?.hide()
                ivCert?.setOnClickListener(null)
            }
            val tvFriendGrade = holder.itemView.findViewById<TextView>(R.id.tv_friend_grade)
            if (!data?.cert_auth_icon.isNullOrBlank()) {
                // -1 is the ARGB int for opaque white, used when a certification icon is present;
                // otherwise a fixed hex color is parsed.
                tvFriendGrade?.setTextColor(-1)
            } else {
                tvFriendGrade?.setTextColor(Color.parseColor("#4D5AD5"))
            }
            // Server score text wins over the fixed labels. Without it, intimacy_relation codes 1
            // to 4 each map to a label; any other code leaves the text as it was.
            if (isNullish(data?.intimacy_score_text)) {
                val relation = data?.intimacy_relation
                if (relation == 1) {
                    tvFriendGrade?.text = "CP"
                } else if (relation == 2) {
                    tvFriendGrade?.text = "闺蜜"
                } else if (relation == 3) {
                    tvFriendGrade?.text = "铁铁"
                } else if (relation == 4) {
                    tvFriendGrade?.text = "知己"
                }
            } else {
                tvFriendGrade?.text = data?.intimacy_score_text
            }
        } else if (holder is RalrirelFriendAddViewHolder) {
            // The click opens the invite screen first and then records a click event, but only if
            // a MomentTracker is registered.
            val flAddWrapper = holder.itemView.findViewById<FrameLayout>(R.id.add_wrapper)
            flAddWrapper?.setOnClickListener {
                NavManager.navigateWithDefaults(MemberInviteFriendFragment.create())
                val tracker = ServiceLocator.get(MomentTracker::class.java)
                if (tracker != null) {
                    // The keys start with a literal dollar sign, escaped so Kotlin does not read
                    // them as templates.
                    val event = AnalyticsEvent("app_click")
                    event.put("\$title", "my_page")
                    event.put("\$element_content", "band")
                    tracker.track(event)
                }
            }
        } else if (holder is RalrirelFriendCPViewHolder) {
            // Stops and clears both SVGA views and the effect image before binding, so a recycled
            // CP card does not keep playing the previous row's animation.
            holder.ivFriendAvatar.setImageDrawable(null)
            holder.ivFriendAvatar.background = null
            holder.svgaEffect.stopEffect()
            holder.svgaEffect.setImageDrawable(null)
            holder.svgaEffect.background = null
            holder.svgaCpBg.stopEffect()
            holder.svgaCpBg.setImageDrawable(null)
            // Opens the CP space only when the partner id is present and non-blank; member_id is
            // taken from self_user.
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    val targetId = data?.user?.id ?: return
                    if (targetId.isBlank()) {
                        return
                    }
                    Router.build("/open/dialog/cp/space").init("target_id", targetId)
                        .init("member_id", data?.self_user?.id).execute()
                }
            })
            holder.tvNameMe?.text = data?.self_user?.nickname ?: ""
            ImageLoader.loadImage(holder.ivSelfAvatar, data?.self_user?.avatar_url, isCircle = true)
            // A bean with a partner gets the full CP card; without one, the card becomes an invite
            // placeholder.
            if (data?.user != null) {
                holder.tvFriendGrade?.text = "CP"
                holder.tvNickname?.text = data.user?.nickname ?: ""
                holder.tvNickname.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ImageLoader.loadImage(holder.ivCpRalrirelFriend, data.user?.avatar_url, isCircle = true)
                holder.tvTogetherDay.text = (data.has_been_day ?: 0).toString()
                // setInvisible keeps the heart's layout space; it is shown again only when the
                // bean has no effect SVG and no effect image.
                holder.ivHeartBg.setInvisible()
                if (!data.keepsake?.keepsake_bg_svg.isNullOrBlank()) {
                    data.keepsake?.keepsake_bg_svg?.let { bgSvg ->
                        holder.svgaCpBg.setmLoops(-1)
                        // runCatching absorbs both a malformed address and any exception from
                        // showEffect, leaving the background empty.
                        runCatching {
                            holder.svgaCpBg.showEffect(URL(bgSvg), null)
                        }
                    }
                }
                // Falls back to the bundled CP background when the bean has no background image.
                if (!data.keepsake?.keepsake_bg_img.isNullOrBlank()) {
                    data.keepsake?.keepsake_bg_img?.let { bgImg ->
                        ImageLoader.loadImage(holder.cpBg, bgImg)
                    }
                } else {
                    ImageLoader.loadResource(holder.cpBg, R.drawable.bg_ralrirel_cp_view)
                }
                // Priority is effect SVG, then effect image, then the bundled heart icon.
                if (!data.keepsake?.keepsake_effect_svg.isNullOrBlank()) {
                    data.keepsake?.keepsake_effect_svg?.let { effectSvg ->
                        holder.svgaEffect.setmLoops(-1)
                        runCatching {
                            holder.svgaEffect.showEffect(URL(effectSvg), null)
                        }
                    }
                } else if (!data.keepsake?.keepsake_effect_img.isNullOrBlank()) {
                    data.keepsake?.keepsake_effect_img?.let { effectImg ->
                        ImageLoader.loadImage(holder.ivFriendAvatar, effectImg)
                    }
                } else {
                    holder.ivHeartBg.show()
                    ImageLoader.loadResource(holder.ivHeartBg, R.drawable.icon_aiqingtuxiang)
                }
                holder.ivFriendCpAdd.hide()
                holder.ivCpRalrirelFriend.show()
                holder.cpBg.show()
                holder.tvNameMe.show()
                holder.tvTogetherDay.show()
                holder.tvTogetherDayStart.show()
                holder.tvTogetherDayEnd.show()
                holder.tvFriendGrade.show()
            } else {
                // The placeholder reuses the avatar slot for an add-person icon and hides the
                // together-day views and the partner avatar.
                holder.ivFriendAvatar.setImageResource(R.drawable.icon_person_add)
                holder.tvNickname.text = "邀请"
                holder.tvNickname.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.ivFriendCpAdd.show()
                holder.ivCpRalrirelFriend.hide()
                holder.cpBg.hide()
                holder.ivHeartBg.show()
                holder.tvTogetherDay.hide()
                holder.tvTogetherDayStart.hide()
                holder.tvTogetherDayEnd.hide()
                holder.tvFriendGrade.setInvisible()
            }
            // This runs after both branches and overrides them. With no score icon, tvFriendGrade
            // is shown even in the placeholder case that just made it invisible; with an icon, the
            // icon replaces the label.
            if (isNullish(data?.intimacy_score_icon)) {
                holder.ivLevel.hide()
                holder.tvFriendGrade.show()
            } else {
                holder.ivLevel.show()
                holder.tvFriendGrade.setInvisible()
                ImageLoader.loadImage(holder.ivLevel, data?.intimacy_score_icon)
            }
            // Set on every bind, even though the icon is visible only in the placeholder state.
            holder.ivFriendCpAdd.setOnClickListener {
                NavManager.navigateWithDefaults(MemberInviteFriendFragment.create())
            }
            // The self avatar opens the profile of self_user, while the partner avatar below opens
            // that of user.
            holder.ivSelfAvatar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router.build("/member/info").init("id", data?.self_user?.id).execute()
                }
            })
            holder.ivCpRalrirelFriend.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router.build("/member/info").init("id", data?.user?.id).execute()
                }
            })
            // The relation wall entry is shown on every CP card, with or without a partner.
            holder.tvCpRelationWallEnter.show()
            holder.tvCpRelationWallEnter.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    val memberCpRelationWallFragment: Fragment = MemberCpRelationWallFragment()
                    val bundle = Bundle()
                    // The whole bean is passed as Serializable, so RalrirelFriendBean must stay
                    // serializable for this navigation to work.
                    bundle.putSerializable("cp_data", data)
                    // target_id carries the self user's id, not the partner's.
                    bundle.putSerializable("target_id", data?.self_user?.id)
                    memberCpRelationWallFragment.arguments = bundle
                    NavManager.navigateWithDefaults(memberCpRelationWallFragment)
                }
            })
            holder.intimateGuide.show()
            val spannableString = SpannableString("亲密攻略？")
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the underline covers the whole text from
            // 0 to its length.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 33)
            holder.intimateGuide.text = spannableString
            holder.intimateGuide.setOnClickListener {
                // The test-mode flag picks between two hosts for the same guide page.
                val url = if (AppEnv.isTestMode()) "https://h5-test.site.example/webview/page/social/view/instructions/intimacy_guide/index.html" else "https://h5.site.example/webview/page/social/view/instructions/intimacy_guide/index.html"
                Router.build("/webview").init("url", url).execute()
            }
        } else if (holder is RalrirelUnLockPositionViewHolder) {
            // A missing unlock price shows as 0 followed by the coin label.
            holder.tvUnlock.text = "${data?.unlock_money ?: 0L}金币"
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Delegates the unlock action to the owner of the adapter; the price itself is
                    // not passed to the callback.
                    listener?.invoke()
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types here must match the codes returned by getItemViewType; any unknown code,
        // including 1, inflates the regular ralrirel-friend card.
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the view itself; parent is
            // passed only so the layout params resolve.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_ralrirel_friend_cp_view, parent, false)
            return RalrirelFriendCPViewHolder(inflate)
        }
        if (viewType == 2) {
            val inflate2 = LayoutInflater.from(context).inflate(R.layout.item_ralrirel_friend_add_view, parent, false)
            return RalrirelFriendAddViewHolder(inflate2)
        }
        if (viewType == 3) {
            val inflate3 = LayoutInflater.from(context).inflate(R.layout.item_dynamic_show_ralrirel_need_unlock_position, parent, false)
            return RalrirelUnLockPositionViewHolder(inflate3)
        }
        // Reached for code 1 and for any code not handled above.
        val inflate4 = LayoutInflater.from(context).inflate(R.layout.item_ralrirel_friend_show_view, parent, false)
        return RalrirelFriendShowViewHolder(inflate4)
    }
}
