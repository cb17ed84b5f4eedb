/*
 * Renders a card for a CP pair or, when there is no pair, for a single target member, with
 * avatars, rank badge, intimacy icon, keepsake images, a hand-hold button, an animated pet and an
 * optional live-time progress bar. The host calls bindData with the data. It wires setAction and
 * setDismissAction for avatar taps and closing the dialog, forwards onResume so the self-avatar
 * animation restarts, and calls releaseSpineView when finished. bindData sets the views at once,
 * then requests the target's pet info and fills the spine view from the callback.
 */
package com.cydanix.dranolor.dranolor_api.view

import session.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.gift.CpCanGetCrystalBean
import com.cydanix.core.common.data.live.CalneRexInfo
import app.common.ScreenUtils2.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.OpenGiftPanelBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewCpBlindTimeBinding
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.UikitSpineView
import app.coroutine2.Globals.AppContext as Globals
import app.base2.EventBus as EventBusManager
import app.route.args.DialogArgs as PanelEvent
import app.roommode.BoxType as GiftPanelMode
import app.net.request.request
import app.image2.ImageLoader
import app.network.ApiClient
import app.router.Router2 as AppRouter
import scheduling.MainThread
import app.calnerex.CalneRexApi
import android.text.TextUtils as TextUtil

class PublicLiveCPBlindTimeView : ConstraintLayout {
    /**
     * Receives the id of the tapped member. It is null when that member or its id is missing.
     */
    private var clickAvatarAction: ((String?) -> Unit)? = null
    /**
     * Runs first when the invite button is tapped, before the delayed gift-panel event is posted.
     */
    private var dismissDialogAction: (() -> Unit)? = null
    var onHandHoldClick: (() -> Unit)? = null
    private val TAG = PublicLiveCPBlindTimeView::class.java.simpleName
    /**
     * Inflated and attached to this layout as soon as the instance is built. Every view is reached
     * through it with safe calls.
     */
    private var binding: PublicLiveViewCpBlindTimeBinding? =
        PublicLiveViewCpBlindTimeBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        binding?.spineView?.setSize(dpToPx(100), dpToPx(50), dpToPx(100), dpToPx(100))
    }

    /**
     * Turns the request's three outcomes into a single callback. Success passes true and the
     * returned info. Error and failure both pass false and null.
     */
    private fun getPetInfo(memberId: String? = null, callback: (Boolean, CalneRexInfo?) -> Unit) {
        ApiClient.getDefaultService(CalneRexApi::class.java).getPetInfo(memberId).request {
            onSuccess { _, info -> callback(true, info) }
            onError { _, _ -> callback(false, null) }
            onFailure { _, _ -> callback(false, null) }
        }
    }

    // Always reports that crystals can be collected; the member id is not used.
    private fun requestCpCanGetCrystal(memberId: String, callback: (CpCanGetCrystalBean?) -> Unit) {
        val bean = CpCanGetCrystalBean()
        bean.can_get = true
        callback(bean)
    }

    /**
     * Picks the hand-hold label from relation.hand_hold_status, where null counts as 0. Only
     * statuses 1 and 3 make the row non-clickable and hide the arrow. Any other value, such as 0
     * or 2, shows the arrow and wires onHandHoldClick. Setting a click listener also makes the
     * view clickable again.
     */
    private fun setupHandHoldButton(data: PublicLiveCPBlindTimeViewData) {
        val handHoldStatus = data.relation?.hand_hold_status ?: 0
        binding?.llHandHold?.show()
        when (handHoldStatus) {
            1 -> {
                binding?.tvHandHold?.text = "牵手申请中"
                binding?.ivHandHoldArrow?.hide()
                binding?.llHandHold?.isClickable = false
            }
            3 -> {
                binding?.tvHandHold?.text = "已牵手"
                binding?.ivHandHoldArrow?.hide()
                binding?.llHandHold?.isClickable = false
            }
            else -> {
                binding?.tvHandHold?.text = "去牵手"
                binding?.ivHandHoldArrow?.show()
                binding?.llHandHold?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        onHandHoldClick?.invoke()
                    }
                })
            }
        }
    }

    /**
     * Stops any running effect before starting it again, so repeated calls from onResume do not
     * stack animations. The current member's avatar is injected into the animation under the
     * key_portrait key.
     */
    private fun showSelfAvatar() {
        binding?.svgaSelfAvatar?.stopEffect()
        binding?.svgaSelfAvatar?.setmLoops(-1)
        binding?.svgaSelfAvatar?.showEffectTo(
            "public_live_dialog_self_avatar.svga",
            arrayOf("key_portrait"),
            arrayOf(UserSession.getCurrentMember().avatar ?: ""),
            true,
            intArrayOf(UiKitSVGAImageView.getSetupImageType()),
            null
        )
    }

    /**
     * Binds whatever pet the API returned, possibly null after a failed request. A tap opens the
     * CP space with target_id set to relation.user and member_id set to relation.self_user, the
     * same pairing used by the card's own click handlers.
     */
    private fun showSpineView(data: PublicLiveCPBlindTimeViewData?, info: CalneRexInfo?) {
        binding?.spineView?.bindData(info?.pet)
        binding?.spineView?.setOnClickAction {
            AppRouter.build("/open/dialog/cp/space")
                .withParam("target_id", data?.relation?.user?.id)
                .withParam("member_id", data?.relation?.self_user?.id)
                .navigate()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(hideSelfEntry: Boolean, data: PublicLiveCPBlindTimeViewData) {
        // The relation branch below shows the pair. The other branch shows the target member
        // alone, with an invite slot on the right.
        show()
        if (data.relation != null) {
            // The left side is always self_user and the right side is always user. The avatar
            // click handlers below follow the same order.
            val memberLeft = data.relation?.self_user
            val memberRight = data.relation?.user
            if (memberLeft != null) {
                ImageLoader.load(binding?.ivAvatarLeft, memberLeft.avatar_url, isCircle = true)
            }
            if (memberRight != null) {
                ImageLoader.load(binding?.ivAvatarRight, memberRight.avatar_url, isCircle = true)
            }
            if (data.relation?.keepsake?.keepsake_connect_img?.isNotEmpty() == true) {
                binding?.ivKeepsakeConnect?.show()
                ImageLoader.load(binding?.ivKeepsakeConnect, data.relation?.keepsake?.keepsake_connect_img)
            } else {
                binding?.ivKeepsakeConnect?.hide()
            }
            // The background is only loaded when a URL is present. No else branch clears it.
            if (data.relation?.keepsake?.keepsake_bg_img?.isNotEmpty() == true) {
                ImageLoader.load(binding?.ivKeepsakeBg, data.relation?.keepsake?.keepsake_bg_img)
            }
            binding?.ivAvatarLeft?.setOnClickListener {
                clickAvatarAction?.invoke(memberLeft?.id)
            }
            binding?.ivAvatarRight?.setOnClickListener {
                clickAvatarAction?.invoke(memberRight?.id)
            }
            binding?.layoutCpInfo?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    AppRouter.build("/open/dialog/cp/space")
                        .withParam("member_id", memberLeft?.id)
                        .withParam("target_id", memberRight?.id)
                        .navigate()
                }
            })
            binding?.ivCpSpace?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    AppRouter.build("/open/dialog/cp/space")
                        .withParam("member_id", memberLeft?.id)
                        .withParam("target_id", memberRight?.id)
                        .navigate()
                }
            })
            binding?.ivCpSpace?.show()
            // Ranks 1 to 3 get their own text and background. Any other rank, including null,
            // makes the badge invisible, so it still keeps its space.
            when (data.relation?.cp_week_rank) {
                1 -> {
                    binding?.tvCpRank?.text = Globals.computeAppName() + "第一CP"
                    binding?.tvCpRank?.setBackgroundResource(ResourceIds.bgCpRankFirst)
                    binding?.tvCpRank?.show()
                }
                2 -> {
                    binding?.tvCpRank?.text = Globals.computeAppName() + "第二CP"
                    binding?.tvCpRank?.setBackgroundResource(ResourceIds.bgCpRankSecond)
                    binding?.tvCpRank?.show()
                }
                3 -> {
                    binding?.tvCpRank?.text = Globals.computeAppName() + "第三CP"
                    binding?.tvCpRank?.setBackgroundResource(ResourceIds.bgCpRankThird)
                    binding?.tvCpRank?.show()
                }
                else -> binding?.tvCpRank?.setInvisible()
            }
            if (TextUtil.isEmpty(data.relation?.intimacy_score_icon)) {
                binding?.ivIntimacyIcon?.hide()
                binding?.ivIntimacyDefault?.show()
            } else {
                ImageLoader.load(binding?.ivIntimacyIcon, data.relation?.intimacy_score_icon)
                binding?.ivIntimacyIcon?.show()
                binding?.ivIntimacyDefault?.hide()
            }
            // The button shows only when the viewer is one of the pair but is not the target
            // member. For example, if the viewer is A and the pair is A and B: a target of B shows
            // it, and a target of A hides it.
            val selfId = UserSession.getMemberId()
            val isTargetSelf = data.targetMember?.id == selfId
            val isInRelation = data.relation?.user?.id == selfId || data.relation?.self_user?.id == selfId
            if (!isTargetSelf && isInRelation) {
                setupHandHoldButton(data)
            } else {
                binding?.llHandHold?.hide()
            }
        } else {
            // Uses avatar_url and falls back to avatar when that is null.
            ImageLoader.load(
                binding?.ivAvatarLeft,
                data.targetMember?.avatar_url ?: data.targetMember?.avatar,
                isCircle = true
            )
            binding?.ivRelationIcon?.hide()
            binding?.ivCpSpace?.hide()
            binding?.tvCpRank?.setInvisible()
            binding?.ivAvatarLeft?.setOnClickListener {
                clickAvatarAction?.invoke(data.targetMember?.id)
            }
            // Clears the handler left over from an earlier bind that had a relation, so tapping
            // the card does nothing here.
            binding?.layoutCpInfo?.setOnClickListener(null)
            binding?.ivInvite?.hide()
            binding?.ivIntimacyIcon?.hide()
            binding?.ivIntimacyDefault?.show()
            binding?.ivKeepsakeConnect?.show()
            // The invite slot is offered only when viewing someone else and hideSelfEntry is
            // false. Otherwise the right avatar shows a placeholder image.
            if (data.targetMember?.id != UserSession.getMemberId()) {
                if (hideSelfEntry) {
                    binding?.ivInvite?.hide()
                    binding?.svgaSelfAvatar?.hide()
                    binding?.ivAvatarRight?.show()
                    binding?.ivAvatarRight?.setImageResource(ResourceIds.imgAvatarPlaceholder)
                } else {
                    binding?.ivInvite?.show()
                    binding?.svgaSelfAvatar?.show()
                    showSelfAvatar()
                    binding?.ivInvite?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            dismissDialogAction?.invoke()
                            // Open the gift panel on the keepsake tab once the dialog is gone
                            MainThread.postDelayed(200L) {
                                val bean = OpenGiftPanelBean()
                                bean.firstMode = GiftPanelMode.KEEPSAKE
                                bean.useNewMemberPanel = false
                                EventBusManager.post(PanelEvent("gift_panel", bean))
                            }
                        }
                    })
                }
            } else {
                binding?.ivInvite?.hide()
                binding?.svgaSelfAvatar?.hide()
                binding?.ivAvatarRight?.show()
                binding?.ivAvatarRight?.setImageResource(ResourceIds.imgAvatarPlaceholder)
            }
        }
        // Runs in both branches and uses the target member's id, or null. The success flag is
        // ignored, so showSpineView always runs, even with null info.
        getPetInfo(data.targetMember?.id) { _, info ->
            showSpineView(data, info)
        }
        // Progress needs showProgress and a relation. The crystal check also needs a non-null
        // self_user id, or the progress area is left as it was.
        if (data.showProgress && data.relation != null) {
            binding?.layoutCpInfo?.layoutParams?.height = dpToPx(119)
            data.relation?.self_user?.id?.let { memberId ->
                requestCpCanGetCrystal(memberId) { bean ->
                    if (bean?.can_get == null) {
                        return@requestCpCanGetCrystal
                    }
                    binding?.clProgress?.show()
                    if (bean.can_get) {
                        // The round length defaults to 30 minutes. A configured value replaces it
                        // unless it is 0, which would otherwise cause a division by zero. A null
                        // setting also gives 30.
                        var roundMins = 30
                        val configMins = data.relation?.on_live_one_round_mins ?: 30
                        if (configMins != 0) {
                            roundMins = configMins
                        }
                        // Integer percentage, cut toward zero. For example, 12 of 30 minutes gives
                        // 40. 45 of 30 gives 150, because the value is not capped here.
                        binding?.progressBar?.progress =
                            ((data.relation?.on_live_mins ?: 0).toFloat() / roundMins * 100).toInt()
                        val text = "${data.relation?.on_live_mins}/${roundMins}分钟"
                        // The minutes value opens the text, so indexOf finds it at index 0. For
                        // example, "12/30" colours characters 0 to 2. A null value becomes "null"
                        // in both strings and is still found.
                        val highlight = data.relation?.on_live_mins.toString()
                        val builder = SpannableStringBuilder()
                        builder.append(text)
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF1E62")),
                            text.indexOf(highlight),
                            text.indexOf(highlight) + highlight.length,
                            17
                        )
                        binding?.tvProgress?.text = builder
                    } else {
                        // When crystals cannot be collected, the bar is filled and a limit message
                        // is shown instead of the minute count.
                        binding?.progressBar?.progress = 100
                        binding?.tvProgress?.text = "次数已满"
                    }
                }
            }
        } else {
            val ringCount = data.relation?.rings?.size ?: 0
            // Both paths set the same height. With rings, the progress area becomes invisible and
            // keeps its space. Without rings, it is hidden and its space is removed.
            if (ringCount > 0) {
                binding?.clProgress?.setInvisible()
                binding?.layoutCpInfo?.layoutParams?.height = dpToPx(119)
            } else {
                binding?.clProgress?.hide()
                binding?.layoutCpInfo?.layoutParams?.height = dpToPx(119)
            }
        }
    }

    /**
     * Restarts the self-avatar animation only while that view is visible, which happens only in
     * the invite case of bindData.
     */
    fun onResume() {
        if (binding?.svgaSelfAvatar?.visibility == View.VISIBLE) {
            showSelfAvatar()
        }
    }

    /**
     * Releases the spine view's resources. The host calls this when the card is no longer used.
     */
    fun releaseSpineView() {
        binding?.spineView?.release()
    }

    fun setAction(clickAvatarAction: ((String?) -> Unit)?) {
        this.clickAvatarAction = clickAvatarAction
    }

    fun setDismissAction(action: () -> Unit) {
        dismissDialogAction = action
    }
}
