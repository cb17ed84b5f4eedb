/*
 * A chat-screen title bar built on ConstraintLayout that inflates its own layout and exposes
 * setters the host calls to fill avatars, relation badges, a red-package tag, a room-entry prompt
 * and action texts. All of this state lives in the binding, plus the left/right icon listener and
 * two member state models. setStateExt stores the models and redraws the red-package tag;
 * bindAvatar redraws it again from those stored values. bindRelationData decides what a tap on the
 * other user's avatar does: it joins a room when room entry is allowed, and otherwise it calls
 * bindAvatar to restore the profile route. Taps go through NoDoubleClickListener, and navigation
 * goes through Router2 paths or NavManager.
 */
package com.cydanix.msg.msg_api.view

import titlebar.TitleBarViewListener
import app.util.dpToPx
import app.popup2.ToastUtils
import session.UserSession
import res.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.MsgViewRelationTitleBarBinding
import com.cydanix.msg.msg_api.dialog.ChoiceRelationDialog
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.router.Router2
import app.live.cpgift.NavManager
import app.text.isNullish as isTextEmpty
import app.image2.ImageLoader
import java.util.UUID

/**
 * Both constructors, the one for code and the one for XML inflation, run init, so the binding and
 * the fixed click handlers exist before any public setter is called.
 */
class RelationTitleBarView : ConstraintLayout {
    /**
     * Assigned once in init; every other access goes through safe calls or !! on this reference.
     */
    private var binding: MsgViewRelationTitleBarBinding? = null
    /**
     * Receives only the icon5 and icon6 taps; until setTitleBarViewListener is called those taps
     * do nothing.
     */
    private var listener: TitleBarViewListener? = null

    /**
     * Written by setStateExt; in this class only targetStateExt is read, by refreshRedPackageTag.
     */
    private var myStateExt: MemberStateExtModel? = null
    private var targetStateExt: MemberStateExtModel? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
            context, attrs
    ) {
        init()
    }

    private fun init() {
        // Passing this as the root attaches the inflated layout to this view, and bind then
        // resolves the child views from the returned root.
        binding = MsgViewRelationTitleBarBinding.bind(View.inflate(context, R.layout.msg_view_relation_title_bar, this))
        binding?.icon5?.setOnClickListener { v ->
            if (listener != null) {
                listener!!.onLeftIconClick(v)
            }
        }
        binding?.icon6?.setOnClickListener { v ->
            if (listener != null) {
                listener!!.onRightIconClick(v)
            }
        }
        // The AI tag shows a tip anchored to the tapped view; the null check is there because the
        // callback's view parameter is nullable.
        binding?.label1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (v != null) {
                    ToastUtils.showTip(context, "虚拟伴侣为平台内的虚拟人 非真实用户", v)
                }
            }
        })
    }

    /**
     * An imgRes of 0 keeps the current drawable and changes only visibility, e.g. (0, GONE) hides
     * the icon without touching its image; returning this allows calls to be chained.
     */
    fun setRightImgWithVisibility(imgRes: Int, visibility: Int): RelationTitleBarView {
        if (imgRes != 0)
            binding?.icon6?.setImageResource(imgRes)
        binding?.icon6?.visibility = visibility
        return this
    }

    fun showAiTag(showTag: Boolean) {
        binding?.label1?.visibility = if (showTag) VISIBLE else GONE
    }

    fun showOrHideNewFlag(show: Boolean) {
    }


    /**
     * 显示 邀请进房
     */
    fun showJoinRoom(visible: Boolean, alreadyInvited: Boolean, clickAction: () -> Unit) {
        // Text and alpha switch on alreadyInvited, so an invited state shows dimmed at 0.5.
        binding?.actionText?.visibility = if (visible) VISIBLE else GONE
        binding?.actionText?.text = if (alreadyInvited) "已邀请" else "邀请进房"
        binding?.actionText?.alpha = if (alreadyInvited) 0.5f else 1f
        binding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAction()
            }
        })
        // This must come after setOnClickListener, because registering a listener makes the view
        // clickable again and would undo the disabled state.
        binding?.actionText?.isClickable = !alreadyInvited
    }

    fun setTitleBarViewListener(listener: TitleBarViewListener) {
        this.listener = listener
    }

    fun setCenterNicknameClickListener(function: () -> Any) {
    }

    fun setCenterNickname(nickname: String?) {
    }

    fun setSubText(subText: String, iconId: Int) {
    }


    /**
     * Both models are stored first so that refreshRedPackageTag and any later bindAvatar read the
     * new values.
     */
    fun setStateExt(targetStateExt: MemberStateExtModel?, myStateExt: MemberStateExtModel?) {
        this.targetStateExt = targetStateExt
        this.myStateExt = myStateExt
        refreshRedPackageTag()
    }

    /**
     * Null or empty carry_award_scenes hides icon2; exactly 2 entries selects the _2 drawable, and
     * any other size, such as 1 or 3, selects the single drawable.
     */
    private fun refreshRedPackageTag() {
        if (targetStateExt?.carry_award_scenes.isNullOrEmpty()) {
            binding?.icon2?.visibility = GONE
        } else {
            binding?.icon2?.visibility = VISIBLE
            binding?.icon2?.setImageResource(
                    if (targetStateExt?.carry_award_scenes?.size == 2) {
                        R.drawable.live_icon_home_top_red_package_2
                    } else {
                        R.drawable.live_icon_home_top_red_package
                    }
            )
        }
    }

    /**
     * 系统类型，直接显示昵称，隐藏其他
     */
    fun setSystemName(conversation: ConversationBean?) {
        // Only assistant conversations are handled; for any other or null conversation the bar is
        // left unchanged.
        if (conversation == null || !conversation.isAssistant()) {
            return
        }
        // Inside run the receiver is the non-null binding, so binding!! here refers to the same
        // object; only the title text stays visible.
        binding?.run {
            val nickname = conversation.user?.nick_name ?: ""
            titleText.text = nickname
            titleText.visibility = VISIBLE
            waveView.visibility = GONE
            binding!!.backIcon.visibility = GONE
            binding!!.icon3.visibility = GONE
            binding!!.icon4.visibility = GONE
            binding!!.label4.visibility = GONE
            binding!!.label2.visibility = GONE
            binding!!.icon1.visibility = GONE
            binding!!.label3.visibility = GONE
            binding!!.actionText.visibility = GONE
            binding!!.icon6.visibility = GONE
        }
    }


    fun bindAvatar(conversation: ConversationBean) {
        // Assistant conversations are skipped, which matches setSystemName hiding backIcon.
        if (conversation.isAssistant()) return
        binding?.let { itBinding ->
            var memberModel = conversation.user
            // backIcon shows the other user's avatar and icon1 the current member's, both cropped
            // to circles.
            ImageLoader.loadUrl(itBinding.backIcon, memberModel?.avatar_url, circle = true)
            ImageLoader.loadUrl(itBinding.icon1, UserSession.accountManager().getCurrentMember().avatar, circle = true)

            // Re-applies icon2 visibility from the last setStateExt values, so a call that comes
            // before setStateExt shows the tag from whatever was stored before, or hides it.
            refreshRedPackageTag()
            // The listener is set even while icon2 is GONE, so it takes effect as soon as the tag
            // becomes visible.
            itBinding.icon2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build("/friend_live/show_red_packet_dialog")
                            .addParameter("id", conversation.user?.id)
                            .addParameter("avatar", conversation.user?.avatar_url)
                            .execute()
                }
            })
            itBinding.backIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build("/member/info")
                            .addParameter("id", conversation.user?.id)
                            .addParameter("from", "conversationRelation")
                            .execute()
                }
            })
            // The user's own avatar opens the current member's profile with the same from value as
            // the other avatar.
            itBinding.icon1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.build("/member/info")
                            .addParameter("id", UserSession.currentMemberId())
                            .addParameter("from", "conversationRelation")
                            .execute()
                }
            })
        }
    }

    /**
     * Relation badges are drawn first, then the room-entry prompt, and the avatar click target is
     * chosen last.
     */
    @SuppressLint("SetTextI18n")
    fun bindRelationData(hintCard: HintCardApiResult, conversation: ConversationBean?) {
        // For chat_source 111 the four relation views turn INVISIBLE, keeping their space, and the
        // method returns before the room section, so the avatar listeners stay as they were last
        // bound.
        if (conversation?.chat_source == 111) {
            binding?.label4?.visibility = View.INVISIBLE
            binding?.icon4?.visibility = View.INVISIBLE
            binding?.icon3?.visibility = INVISIBLE
            binding?.label2?.visibility = View.INVISIBLE
            return
        }
        binding?.let { itbiding ->
            if (hintCard.relation?.intimacy_relation != null && hintCard.relation!!.intimacy_relation >= 1) {
                binding?.label4?.visibility = GONE
                binding?.icon3?.visibility = VISIBLE
                ImageLoader.loadUrl(
                        itbiding.icon3,
                        hintCard.relation?.keepsake?.keepsake_connect_img
                )
                // icon4 is shown only when the score icon text is non-empty; otherwise it keeps
                // its space as INVISIBLE.
                if (!isTextEmpty(hintCard.relation?.intimacy_score_icon)) {
                    binding?.icon4?.visibility = VISIBLE
                    ImageLoader.loadUrl(
                            itbiding.icon4,
                            hintCard.relation?.intimacy_score_icon
                    )
                } else {
                    binding?.icon4?.visibility = View.INVISIBLE
                }
                // The elvis operator binds tighter than >, so this reads as (relation ?: -1) > 1;
                // a relation of 1 hides label2, while 2 shows getRelationName() or an empty
                // string.
                if (hintCard.relation?.intimacy_relation ?: -1 > 1) {
                    binding?.label2?.visibility = VISIBLE
                    binding?.label2?.text = if (hintCard.relation?.getRelationName() != null) {
                        hintCard.relation?.getRelationName()
                    } else {
                        ""
                    }
                } else {
                    binding?.label2?.visibility = GONE
                    binding?.label2?.text = ""
                }
                // A relation of exactly 1 opens the cp space route; a higher value opens the
                // keepsake bind route, and the result is pushed through NavManager only when
                // execute returns a Fragment.
                binding?.icon3?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        val isCp = hintCard.relation?.intimacy_relation == 1
                        if (isCp) {
                            Router2.build("/open/dialog/cp/space")
                                    .addParameter("target_id", conversation?.user?.id)
                                    .addParameter("member_id", UserSession.currentMemberId())
                                    .execute()
                        } else {
                            Router2.build("/keepsake/relation/bind")
                                    .addParameter("member_id", hintCard.relation?.user?.id)
                                    .execute().let {
                                        if (it is Fragment) {
                                            NavManager.instance.navigateWithDefaults(it)
                                        }
                                    }
                        }
                    }
                })

            } else if (hintCard.mentor != null) {
                binding?.label4?.visibility = GONE
                binding?.icon4?.visibility = View.INVISIBLE
                binding?.icon3?.visibility = VISIBLE
                binding?.label2?.visibility = VISIBLE
                binding?.label2?.text = "师徒"
                ImageLoader.loadUrl(
                        itbiding.icon3,
                        hintCard.mentor?.line_img
                )
                binding?.icon3?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        toBindRelation(conversation)
                    }
                })
            } else {
                // In the fallback, label4 and icon3 both open the same relation choice dialog.
                binding?.label4?.visibility = VISIBLE
                binding?.icon4?.visibility = View.INVISIBLE
                binding?.icon3?.visibility = VISIBLE
                binding?.label2?.visibility = GONE
                binding!!.icon3.setImageResource(R.drawable.msg_img_add_relation)
                binding?.label4?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        toBindRelation(conversation)
                    }
                })
                binding?.icon3?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        toBindRelation(conversation)
                    }
                })
            }

            // The room section runs on every call except the chat_source 111 case.
            val roomInfo = hintCard.room
            if (roomInfo != null) {
                val configuration: AppConfiguration? = ConfigManager.getConfigPref().get()
                val newSwitch = configuration?.room_scene_tag_tabs?.new_switch2 == true
                val roodId = roomInfo.room_id
                val roomType = roomInfo.room_type
                // Entry needs the config switch to be true, a room id that is neither null nor 0,
                // and one of three room types; e.g. with the switch on but room_id 0 this is false
                // and the else branch runs.
                val couldEnterRoom = newSwitch && roodId != null && roodId != 0
                        && (roomType == 20001 || roomType == 30001 || roomType == 40001)

                if (couldEnterRoom) {
                    binding?.label3?.visibility = VISIBLE
                    binding?.waveView?.visibility = VISIBLE
                    // The tag marks the wave as configured, so its setup runs once per view while
                    // start runs on every bind.
                    if (binding?.waveView?.tag != "set_color") {
                        binding?.waveView?.setAutoPlay(true)
                        binding?.waveView?.setColor(Color.parseColor("#33008AFF"))
                        binding?.waveView?.setSpeed(800)
                        binding?.waveView?.setInitialRadius(dpToPx(20))
                        binding?.waveView?.setAlphaDiffValue(25)
                        binding?.waveView?.tag = "set_color"
                    }
                    binding?.waveView?.start()
                    // A lock_state of true picks the first text; false or null picks the second.
                    if (roomInfo.lock_state == true) this@RelationTitleBarView.binding?.label3?.text = "敲敲门🍭"
                    else this@RelationTitleBarView.binding?.label3?.text = "一起玩🥳"
                    binding?.label3?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // The bean is built at tap time, so it reads hintCard.room as it is
                            // then, and each tap gets a fresh UUID as recom_id.
                            val bean = LiveParamsBean()
                            bean.title = "msg_detail_page"
                            bean.room_id = hintCard.room?.room_id
                            bean.n_type = 1
                            bean.target_id = conversation?.user?.id
                            bean.room_type = hintCard.room?.room_type
                            bean.enter_type = "message_avatar"
                            bean.attachment_id = conversation?.user?.member_id?.toString()
                            bean.chat_source = conversation?.chat_source?.toString()
                            bean.recom_id = UUID.randomUUID().toString()
                            Router2.build("/join/target")
                                    .addParameter("live_params", bean)
                                    .execute()
                        }
                    })
                    // While room entry is shown, tapping the avatar joins the room instead of
                    // opening the profile. bindAvatar's profile listener is restored only through
                    // the else branches below.
                    binding?.backIcon?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            val bean = LiveParamsBean()
                            bean.title = "msg_detail_page"
                            bean.room_id = hintCard.room?.room_id
                            bean.n_type = 1
                            bean.target_id = conversation?.user?.id
                            bean.room_type = hintCard.room?.room_type
                            bean.enter_type = "message_avatar"
                            bean.attachment_id = conversation?.user?.member_id?.toString()
                            bean.chat_source = conversation?.chat_source?.toString()
                            bean.recom_id = UUID.randomUUID().toString()
                            Router2.build("/join/target")
                                    .addParameter("live_params", bean)
                                    .execute()
                        }
                    })
                } else {
                    // Hides the prompt and calls stop on the wave that the other branch may have
                    // started; when conversation is null, backIcon keeps whatever listener it
                    // already had.
                    this@RelationTitleBarView.binding?.label3?.visibility = GONE
                    this@RelationTitleBarView.binding?.waveView?.visibility = GONE
                    this@RelationTitleBarView.binding?.waveView?.stop()
                    if (conversation != null) {
                        bindAvatar(conversation)
                    }
                }
            } else {
                // Same reset as the branch above, for a hint card without room data.
                this@RelationTitleBarView.binding?.label3?.visibility = GONE
                this@RelationTitleBarView.binding?.waveView?.visibility = GONE
                this@RelationTitleBarView.binding?.waveView?.stop()
                if (conversation != null) {
                    bindAvatar(conversation)
                }
            }
        }
    }

    /**
     * A missing user yields an empty id; the dialog is shown through NavManager instead of a
     * fragment manager held here.
     */
    private fun toBindRelation(conversation: ConversationBean?) {
        var userId = conversation?.user?.id ?: ""
        var dialog = ChoiceRelationDialog.newInstance(userId)
        NavManager.instance.showDialog(dialog)
    }

    /**
     * A listener is registered on every call, which makes the view clickable again, but the text
     * and alpha left by setAddPlaymateApplying stay as they are.
     */
    fun showAddPlaymate(show: Boolean, clickAction: () -> Unit) {
        binding?.subtitleText?.visibility = if (show) VISIBLE else GONE
        binding?.subtitleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAction.invoke()
            }
        })
    }

    /**
     * 已申请
     */
    fun setAddPlaymateApplying() {
        // Call this after showAddPlaymate, since registering the listener there would re-enable
        // taps that this turns off.
        binding?.subtitleText?.text = "已申请"
        binding?.subtitleText?.isClickable = false
        binding?.subtitleText?.alpha = 0.5f
    }

    /**
     * Only visibility changes; the listener and the text stay for the next showAddPlaymate.
     */
    fun hideAddPlaymate() {
        binding?.subtitleText?.visibility = GONE
    }
}
