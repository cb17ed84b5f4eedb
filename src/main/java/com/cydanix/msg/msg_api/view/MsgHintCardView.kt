/*
 * Shows a hint card inside a conversation: setHintCard decides visibility from the card's source,
 * loads the conversation user's avatar, fills up to three info rows and sets click handlers.
 * setInfoContent builds the rows from one HintCardMember, using listToString to join label names
 * and generateSpannableString to style a gray title in front of a bold body. The view binding is
 * created once in init, which every constructor calls, and all methods share it through safe
 * calls. setHintCard can run again on the same view, because it resets row visibility and replaces
 * the listeners each time.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHintcardNewBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCard
import com.cydanix.msg.msg_common.msg.bean.HintCardMember

import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

import app.text.StringUtils
import app.log4.Logger2 as Logger
import app.image2.ImageLoader
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils as ToastUtil
import router.Router
import base.module.msg.bean.event.QuestionCardEvent

class MsgHintCardView : LinearLayout {
    private val TAG = MsgHintCardView::class.java.simpleName

    private var binding: MsgItemHintcardNewBinding? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Inflates the layout with this view as parent and binds it, so binding is set before
        // setHintCard is called.
        binding =
            MsgItemHintcardNewBinding.bind(inflate(context, R.layout.msg_item_hintcard_new, this))
    }

    fun setHintCard(hintCard: HintCard?, conversationBean: ConversationBean?, showTarget: Boolean) {
        // Only sources 0 and 1 are shown. A null hintCard gives a null source, which fails both
        // equality checks, so the card is hidden and nothing else is updated.
        if (hintCard?.source != 0 && 1 != hintCard?.source) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // Passes the conversation user's avatar_url and a default drawable to ImageLoader for
        // targetImage, whichever member's data fills the rows.
        ImageLoader.load(
            this.binding?.targetImage,
            conversationBean?.user?.avatar_url,
            R.drawable.msg_icon_avatar_default,
            true
        )
        // showTarget chooses whose data fills the rows, target or member. The pronoun flag always
        // comes from the conversation user, with sex == 0 giving true.
        if (showTarget) {
            setInfoContent(
                hintCard?.target,
                hintCard?.source,
                conversationBean?.user?.sex == 0
            )
        } else {
            setInfoContent(
                hintCard?.member,
                hintCard?.source,
                conversationBean?.user?.sex == 0
            )
        }

        // Only an explicit false takes this branch. A null user or null avatar_open falls to the
        // else branch and navigates. In both branches the avatar and the homepage text get the
        // same behaviour, and each call replaces the earlier listeners.
        if(conversationBean?.user?.avatar_open == false){
            binding?.targetImage?.setOnClickListener(object : NoDoubleClickListener(1000){
                override fun onNoDoubleClick(v: View?) {
                    ToastUtil.show("多聊聊天，解锁对方个人主页哦")

                }
            })

            binding?.seeHomepageText?.setOnClickListener(object : NoDoubleClickListener(1000){
                override fun onNoDoubleClick(v: View?) {
                    ToastUtil.show("多聊聊天，解锁对方个人主页哦")

                }
            })
        }else{
            binding?.targetImage?.setOnClickListener(object : NoDoubleClickListener(1000){
                override fun onNoDoubleClick(v: View?) {
                    gotoMemberDetail(conversationBean)
                }
            })

            binding?.seeHomepageText?.setOnClickListener(object : NoDoubleClickListener(1000){
                override fun onNoDoubleClick(v: View?) {
                    gotoMemberDetail(conversationBean)
                }
            })
        }



        // This is a plain listener, so each tap posts a new QuestionCardEvent whatever the values
        // of source or avatar_open.
        binding?.questionCardText?.setOnClickListener {
            EventBus.post(QuestionCardEvent("答题卡片"));

        }
    }

    internal fun gotoMemberDetail(conversationBean: ConversationBean?) {
        val id = conversationBean?.user?.id
        // The user id is passed even when it is null. The route and the from value are fixed.
        Router.build("/member/info")
            .withParam("id", id)
            .withParam("from", "conversation")
            .navigate()
    }

    private fun setInfoContent(hintCardMember: HintCardMember?, source: Int?, isMale: Boolean) {
        // All rows start hidden and get a transparent highlight color, so a member that lacks a
        // field leaves that row hidden rather than showing text from an earlier call.
        this.binding?.interestTagsText?.visibility = GONE
        this.binding?.interestTagsText?.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        this.binding?.commonPointText?.visibility = GONE
        this.binding?.commonPointText?.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        this.binding?.ageLocationText?.visibility = GONE
        if (!hintCardMember?.getCommonPoint().isNullOrEmpty()) {
            this.binding?.commonPointText?.visibility = VISIBLE
            // The title carries the list size. For example, three common points give a title
            // starting with "3", followed by the joined label names.
            this.binding?.commonPointText?.text = generateSpannableString(
                "${hintCardMember?.getCommonPoint()?.size}个共同点:  ",
                listToString(hintCardMember?.getCommonPoint())
            )
        }

        if (!hintCardMember?.getInterestTags().isNullOrEmpty()) {
            this.binding?.interestTagsText?.visibility = VISIBLE
            this.binding?.interestTagsText?.text = generateSpannableString(
                "${if (isMale) "他" else "她"}的标签:  ",
                listToString(hintCardMember?.getInterestTags())
            )
        }

        // info is shown as plain text with no spans, and only when StringUtils reports it
        // non-empty.
        if (!StringUtils.isEmpty(hintCardMember?.info)) {
            this.binding?.ageLocationText?.visibility = VISIBLE
            this.binding?.ageLocationText?.text = hintCardMember?.info
        }
    }

    /**
     * Joins names with a full-width comma and no trailing separator. For [a, b, c] the loop runs i
     * = 0..1 and appends "a，b，", then "c". For one element the range 0..-1 is empty, so only "a"
     * is appended.
     */
    private fun listToString(array: List<HintCardMember.HobbyLabel>?): String {

        return if (array.isNullOrEmpty()) "" else {
            StringBuilder().apply {
                for (i in 0..array.size - 2) {
                    append(array[i].name)
                    append("，")
                }
                append(array.last().name)
            }.toString()
        }
    }

    /**
     * Colors the title gray and makes the content bold. With a title of length 6 and content of
     * length 5, the color covers [0,6) and bold covers [6,11). EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge outside each span.
     */
    private fun generateSpannableString(title: String?, content: String?): SpannableString {
        Logger.d(TAG, "generateSpannableString :: $title   $content")
        val stringRet = SpannableString("${title}${content}")
        stringRet.setSpan(
            ForegroundColorSpan(Color.parseColor("#8f8f8f")),
            0,
            title?.length ?: 0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringRet.setSpan(
            StyleSpan(Typeface.BOLD),
            title?.length ?: 0,
            (title?.length ?: 0) + (content?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringRet
    }


}
