/*
 * A chat card that shows the other user's avatar beside the signed-in user's avatar. Below them it
 * shows either an existing pairing (relation name, keepsake image and intimacy score) or, when
 * there is none, shared points, interest tags and a button for choosing a relation. bindData is
 * the single entry point. It sets the card's visibility from its two inputs, picks the relation
 * branch or the hint branch, passes the hint text to setInfoContent, and then toggles a live-room
 * invitation row driven by result.room and a remote config switch. Every bind attaches new click
 * listeners and sets each row's visibility explicitly, so rebinding the same view with other data
 * replaces what the earlier data left behind.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import image.loadImage
import app.live.cpgift.NavManager
import router.Router
import app.util.dpToPx
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.ConversationRelationCardviewBinding
import com.cydanix.msg.msg_api.dialog.ChoiceRelationDialog
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.HintCardMember
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession
import java.util.UUID

class ConversationRelationCardView : FrameLayout {

    /**
     * Inflated when the object is created, with attachToParent true, so the card layout is already
     * a child of this FrameLayout before either constructor body runs.
     */
    private var binding: ConversationRelationCardviewBinding? = ConversationRelationCardviewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Colours the prefix grey and the content dark. Both spans use the prefix length as the
     * boundary, with a null prefix or content counted as length 0. Example: prefix "Ta的标签:  " (8
     * chars) and content "A，B" (3 chars) give grey over 0..8 and dark over 8..11.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
     */
    private fun generateSpannableString(prefix: String?, content: String?): SpannableString {
        val spannableString = SpannableString("$prefix$content")

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#7B7B7B")), 0, prefix?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#303030")), prefix?.length ?: 0, (prefix?.length ?: 0) + (content?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Joins names with a full-width comma. The loop appends every name but the last with a
     * separator, and the last name is appended alone so there is no trailing comma. Example: [a,
     * b, c] gives "a，b，c", a single item gives "a", and a null or empty list gives "".
     */
    private fun listToString(list: List<HintCardMember.HobbyLabel>?): String {
        return if (list.isNullOrEmpty()) ""
        else buildString {
            for (i in 0 until list.size - 1) {
                append(list[i].name)
                append("，")
            }
            append(list.last().name)
        }
    }

    /**
     * Called only from the hint branch of bindData, after that branch has made every row visible,
     * so this method only needs to hide rows and fill in text.
     */
    private fun setInfoContent(member: HintCardMember?) {
        binding?.apply {
            // A transparent highlight colour means selected text in these rows shows no tint.
            subtitleText.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent))
            titleText.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent))

            val tagList = member?.interestTags  // 个性标签
            val commonList = member?.commonPoint  // 共同点

            // INVISIBLE plus maxHeight 1 keeps the row in the layout but shrinks it to about one
            // pixel, unlike the GONE used for the tag row; a card reused with common points gets
            // its full height back.
            if (commonList.isNullOrEmpty()) {
                titleText.visibility = View.INVISIBLE
                imageView7.visibility = View.INVISIBLE
                titleText.maxHeight = 1
                imageView7.maxHeight = 1
            } else {
                titleText.maxHeight = Int.MAX_VALUE
                imageView7.maxHeight = Int.MAX_VALUE
                // Example: two shared points named a and b give a grey "2个共同点:" followed by a dark
                // "a，b".
                titleText.text = generateSpannableString("${commonList.size}个共同点:", listToString(commonList))
            }

            // The tag row uses GONE, so it gives up its space completely, while the shared-points
            // row above keeps its slot.
            if (tagList.isNullOrEmpty()) {
                subtitleText.visibility = View.GONE
                imageView8.visibility = View.GONE
            } else { // 展示个性标签
                subtitleText.text = generateSpannableString("Ta的标签:  ", listToString(tagList))
            }

            // With neither list present, the header image switches to imageView9 and the divider
            // is hidden, matching the relation branch. INVISIBLE still keeps the divider's space.
            if (commonList.isNullOrEmpty() && tagList.isNullOrEmpty()) {
                imageView3.visibility = View.GONE
                imageView9.visibility = View.VISIBLE
                dividerView.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(result: HintCardApiResult?, bean: ConversationBean?) {
        // Either input being null only hides the card; the rest of the method still runs, which is
        // why every access below is null-safe.
        visibility = if (result == null || bean == null) View.GONE else View.VISIBLE
        setBackgroundColor(Color.TRANSPARENT)

        binding?.apply {
            // imageView1 is the conversation partner and imageView2 is the signed-in user.
            imageView1.loadImage(bean?.user?.avatar_url, isCircle = true)
            imageView2.loadImage(UserSession.getInstance().user.avatar, isCircle = true)

            // NoDoubleClickListener filters repeated taps. Each avatar opens that member's
            // profile, tagged with the conversationRelation source.
            imageView1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.build("/member/info")
                        .addParameter("id", bean?.user?.id)
                        .addParameter("from", "conversationRelation")
                        .execute()
                }
            })

            imageView2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.build("/member/info")
                        .addParameter("id", UserSession.getMemberId())
                        .addParameter("from", "conversationRelation")
                        .execute()
                }
            })

            // 已有配对关系的显示  关系标签和亲密度积分
            if (result?.relation != null && (result.relation?.intimacy_relation ?: 0) >= 1) {
                // Reached when a relation exists and intimacy_relation is at least 1. A null
                // relation or a null intimacy_relation counts as 0 and falls to the hint branch.
                imageView3.visibility = View.GONE
                imageView9.visibility = View.VISIBLE
                dividerView.visibility = View.GONE

                imageView7.visibility = View.GONE
                imageView8.visibility = View.GONE
                titleText.visibility = View.GONE
                subtitleText.visibility = View.GONE

                // INVISIBLE rather than GONE keeps the space of the score icon and count text even
                // though the icon is still loaded below.
                imageView6.visibility = View.INVISIBLE
                countText.visibility = View.INVISIBLE

                descriptionText.visibility = View.VISIBLE
                imageView5.loadImage(result.relation?.keepsake?.keepsake_connect_img)
                imageView6.loadImage(result.relation?.intimacy_score_icon)
                descriptionText.text = result.relation?.relationName ?: ""
                imageView4.visibility = View.VISIBLE
                statusText.visibility = View.VISIBLE
                priceText.visibility = View.VISIBLE

                // A null score total is shown as "0".
                priceText.text = (result.relation?.intimacy_score_total ?: 0).toString()
                imageView5.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // An intimacy_relation of exactly 1 opens the CP space, and young-mode
                        // users get a toast instead. Any higher value opens the keepsake binding
                        // page, which is pushed only when the router returns a Fragment.
                        if (result.relation?.intimacy_relation == 1) {
                            if (UserSession.getInstance().user.is_young == true) {
                                ToastUtils.showText("未成年人模式下，该功能禁用")
                            } else {
                                Router.build("/space/cp/main")
                                    .addParameter("member_id", result.relation?.self_user?.id)
                                    .addParameter("target_id", result.relation?.user?.id)
                                    .execute()
                            }
                        } else {
                            (Router.build("/keepsake/relation/bind")
                                .addParameter("member_id", result.relation?.user?.id)
                                .execute() as? Fragment)?.let { NavManager.navigateToNextfragment(it) }
                        }
                    }
                })

            } else {
                // Sets every visibility opposite to the relation branch, so a card previously
                // bound with a relation is fully reset before setInfoContent hides the rows that
                // have no data.
                imageView3.visibility = View.VISIBLE
                imageView9.visibility = View.GONE
                dividerView.visibility = View.VISIBLE

                imageView7.visibility = View.VISIBLE
                imageView8.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE

                imageView6.visibility = View.GONE
                countText.visibility = View.VISIBLE

                descriptionText.visibility = View.GONE
                imageView4.visibility = View.GONE
                statusText.visibility = View.GONE
                priceText.visibility = View.GONE

                countText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // A missing partner id is passed to the dialog as an empty string.
                        val memberId = bean?.user?.id ?: ""
                        NavManager.showWithDefaults(ChoiceRelationDialog.newInstance(memberId))
                    }
                })

                // Only the target member's hint data is used for the shared-points and tag rows.
                setInfoContent(result?.hintLabelCard?.target)
            }

            result?.room?.let {
                // The module config is read from preferences and cast to a nullable type, so
                // missing config simply leaves the switch off.
                val moduleConfig: AppConfiguration? = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                val stableRoomEnabled = moduleConfig?.room_scene_tag_tabs?.new_switch2 == true

                // The invitation shows only when the config switch is on, a room id exists and the
                // room type is one of the two listed values.
                val showLiveTips = stableRoomEnabled && it.room_id != null && (it.room_type == 20001 || it.room_type == 30001)

                if (showLiveTips) {
                    dateText.visibility = View.VISIBLE
                    waveView.visibility = View.VISIBLE
                    // The tag marks the wave view as already styled, so colour, speed and radius
                    // are set once per view. start() still runs on every bind.
                    if (waveView.tag != "set_color") {
                        waveView.autoPlay = true
                        waveView.color = Color.parseColor("#33008AFF")
                        waveView.speed = 800
                        waveView.initialRadius = dpToPx(20)
                        waveView.alphaDiffValue = 25
                        waveView.tag = "set_color"
                    }
                    waveView.start()

                    // A lock_state of true shows the knock text; false or null shows the
                    // play-together text.
                    if (it.lock_state == true) {
                        binding?.dateText?.text = "敲敲门🍭"
                    } else {
                        binding?.dateText?.text = "一起玩🥳"
                    }

                    // Each tap builds new live params with a fresh random recom_id, so two taps
                    // never share one.
                    dateText.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router.build("/join/target")
                                .addParameter("live_params", LiveParamsBean().apply {
                                    title = "msg_detail_page"
                                    room_id = result?.room?.room_id
                                    n_type = 1
                                    target_id = bean?.user?.id
                                    room_type = result?.room?.room_type
                                    enter_type = "message_avatar"
                                    attachment_id = bean?.user?.member_id?.toString()
                                    chat_source = bean?.chat_source?.toString()
                                    recom_id = UUID.randomUUID().toString()
                                })
                                .execute()
                        }
                    })

                    // This replaces the profile listener set earlier, so while the invitation is
                    // shown, tapping the partner's avatar enters the room instead of opening the
                    // profile.
                    imageView1.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            Router.build("/join/target")
                                .addParameter("live_params", LiveParamsBean().apply {
                                    title = "msg_detail_page"
                                    room_id = result?.room?.room_id
                                    n_type = 1
                                    target_id = bean?.user?.id
                                    room_type = result?.room?.room_type
                                    enter_type = "message_avatar"
                                    attachment_id = bean?.user?.member_id?.toString()
                                    chat_source = bean?.chat_source?.toString()
                                    recom_id = UUID.randomUUID().toString()
                                })
                                .execute()
                        }
                    })
                }
            } ?: run {
                // Runs when result or its room is null. It hides the invitation row and stops the
                // wave animation.
                dateText.visibility = View.GONE
                waveView.visibility = View.GONE
                waveView.stop()
            }


        }
    }

}
