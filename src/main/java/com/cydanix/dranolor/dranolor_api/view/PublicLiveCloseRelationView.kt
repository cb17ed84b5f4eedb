/*
 * Renders a live-room panel showing up to three close-relation friends of a target member, each
 * slot with a circular avatar and a relation label, plus a slot for the viewing user. bindData
 * does all the work: it hides the view in show-only mode when there are no friends, fills the
 * fixed slots by list position, and then picks one of two layouts. If the viewer is not the
 * target, it shows an animated self-avatar and a gift button; if the viewer is the target, it
 * shows a static image. Both callbacks are read only at click time, so the host may set them
 * before or after binding. The host calls onResume to restart the animation.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.EventBus
import app.image2.ImageLoader
import app.route.args.DialogArgs
import app.roommode.BoxType
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.OpenGiftPanelBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewCloseRelationBinding
import com.cydanix.hide as gone
import com.cydanix.show as visible
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import session.UserSession

class PublicLiveCloseRelationView : ConstraintLayout {

    /**
     * Assigned in init, so it is always ready once either constructor returns.
     */
    private lateinit var binding: PublicLiveViewCloseRelationBinding

    /**
     * Runs before the gift panel event is posted, so the host can close its dialog first.
     */
    private var dismissDialogAction: (() -> Unit)? = null

    private var clickAvatarAction: ((followId: String?) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        binding =
            PublicLiveViewCloseRelationBinding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * Maps relation codes 2, 3 and 4 to their own background drawables. Any other code leaves the
     * TextView's background as it was, so a reused label keeps whatever background it had before.
     */
    private fun setRelationBg(relation: Int, textView: TextView?) {
        when (relation) {
            2 -> {
                textView?.setBackgroundResource(ResourceIds.resId2131231842)
            }
            3 -> {
                textView?.setBackgroundResource(ResourceIds.resId2131231843)
            }
            4 -> {
                textView?.setBackgroundResource(ResourceIds.resId2131231844)
            }
        }

    }

    /**
     * Stops the running effect before starting a new one, so repeated calls replace the animation
     * rather than stacking it. A null avatar is passed as an empty string so the arrays stay the
     * same length.
     */
    private fun showSelfAvatarSvga(currentMember: Member) {
        val svgaImageView = binding.svgaView
        svgaImageView.stopEffect()
        svgaImageView.setmLoops(-1)
        svgaImageView.showEffectTo(
            "public_live_dialog_self_avatar.svga",
            arrayOf("key_portrait"),
            arrayOf(currentMember.avatar?: ""),
            true,
            intArrayOf(UiKitSVGAImageView.getSetupImageType()),
            null
        )
    }

    @SuppressLint("SetTextI18n")
    fun bindData(
        onlyShow: Boolean,
        intimacyFriendList: List<RalrirelFriendBean>?,
        targetMember: Member?
    ) {
        // Returns early only in show-only mode. Otherwise an empty or null list still shows the
        // view, so the self slot can appear on its own.
        if (onlyShow && intimacyFriendList.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }

        val binding = this.binding
        val currentMember = UserSession.getInstance().currentMember
        this.visibility = View.VISIBLE
        // Index 0 fills frame one, index 1 frame two and index 2 frame three. Entries from the
        // fourth onward fall through the when and are not shown.
        intimacyFriendList?.forEachIndexed { index, ralrirelFriendBean ->
            when (index) {
                0 -> {
                    binding.frameLayoutOne.visible()
                    ImageLoader.loadImage(
                        binding.imageViewTwo, ralrirelFriendBean.user?.avatar_url, isCircle = true
                    )
                    // The score text takes priority, and the relation name is used only when the
                    // score text is nullish. For example, a friend with an empty score text is
                    // labelled with getRelationName().
                    if (isNullish(ralrirelFriendBean.intimacy_score_text))
                        binding.textViewOne.text = ralrirelFriendBean.getRelationName()
                    else
                        binding.textViewOne.text = ralrirelFriendBean.intimacy_score_text
                    setRelationBg(ralrirelFriendBean.intimacy_relation, binding.textViewOne)
                    binding.frameLayoutOne.setOnClickListener {
                        // Captures this entry's user id, which may be null, and passes it to the
                        // host callback when tapped.
                        clickAvatarAction?.invoke(ralrirelFriendBean.user?.id)
                    }
                }
                1 -> {
                    binding.frameLayoutTwo.visible()
                    ImageLoader.loadImage(
                        binding.imageViewThree, ralrirelFriendBean.user?.avatar_url, isCircle = true
                    )
                    if (isNullish(ralrirelFriendBean.intimacy_score_text))
                        binding.textViewTwo.text = ralrirelFriendBean.getRelationName()
                    else
                        binding.textViewTwo.text = ralrirelFriendBean.intimacy_score_text
                    setRelationBg(ralrirelFriendBean.intimacy_relation, binding.textViewTwo)

                    binding.frameLayoutTwo.setOnClickListener {
                        clickAvatarAction?.invoke(ralrirelFriendBean.user?.id)
                    }
                }
                2 -> {
                    binding.frameLayoutThree.visible()
                    ImageLoader.loadImage(
                        binding.imageViewFour, ralrirelFriendBean.user?.avatar_url, isCircle = true
                    )
                    if (isNullish(ralrirelFriendBean.intimacy_score_text))
                        binding.textViewThree.text = ralrirelFriendBean.getRelationName()
                    else
                        binding.textViewThree.text = ralrirelFriendBean.intimacy_score_text
                    setRelationBg(ralrirelFriendBean.intimacy_relation, binding.textViewThree)
                    binding.frameLayoutThree.setOnClickListener {
                        clickAvatarAction?.invoke(ralrirelFriendBean.user?.id)
                    }
                }
            }
        }

        // A null targetMember gives a null id, so this branch is taken whenever the current
        // member's id is non-null.
        if (currentMember.id != targetMember?.id) {
            // Becomes true if the viewer already appears among the listed friends.
            var haveFriend = false
            intimacyFriendList?.forEach {
                if (currentMember.id == it.user?.id) {
                    haveFriend = true
                }
            }

            // The invite slot appears only when the viewer is not already a friend and the view is
            // not in show-only mode. For example, a viewer not in a two-friend list with onlyShow
            // false sees frame four.
            if (!haveFriend && !onlyShow) {
                binding.frameLayoutFour.visible()
            } else {
                binding.frameLayoutFour.gone()
            }

            showSelfAvatarSvga(currentMember)


            // NoDoubleClickListener filters rapid repeated taps, so one tap posts one gift panel
            // event.
            binding.imageViewSeven.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissDialogAction?.invoke()
                    // Open the gift panel on the keepsake tab once the dialog has been dismissed
                    MainDispatcher.postDelayed(200) {
                        // Asks the gift panel to open on the keepsake tab, using the panel that is
                        // not the new-member one.
                        val bean = OpenGiftPanelBean()
                        bean.firstMode = BoxType.KEEPSAKE
                        bean.useNewMemberPanel = false
                        EventBus.post(DialogArgs("gift_panel", bean))
                    }
                }
            })

            // Shows the animated avatar and gift button, and hides the static image.
            binding.svgaView.visible()
            binding.imageViewSeven.visible()
            binding.imageViewSix.gone()

        } else {
            // When the viewer is the target, gifting oneself is not offered, so only the static
            // image is shown.
            binding.svgaView.gone()
            binding.imageViewSeven.gone()
            binding.imageViewSix.visible()
        }

    }

    /**
     * Restarts the effect only if bindData left the animated avatar visible. It reads the
     * session's current member again at resume time.
     */
    fun onResume() {
        if (binding.svgaView.visibility == View.VISIBLE) {
            val currentMember = UserSession.getInstance().currentMember
            showSelfAvatarSvga(currentMember)
        }

    }

    /**
     * Replaces any earlier handler, and passing null disables avatar taps without removing the
     * listeners.
     */
    fun setAction(
        clickAvatarAction: ((Id: String?) -> Unit)?
    ) {
        this.clickAvatarAction = clickAvatarAction
    }

    fun setDismissAction(action: () -> Unit) {
        this.dismissDialogAction = action
    }
}
