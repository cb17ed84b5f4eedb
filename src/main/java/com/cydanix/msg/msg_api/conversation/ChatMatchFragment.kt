/*
 * Plays a matching animation filled with randomly picked drawables and the current member's
 * avatar, asks a MatchPresenter for a match after three seconds, then opens the matched
 * conversation. onCreateView builds the binding, presenter and view, and schedules the delayed
 * load on mHandler. The presenter answers through matchResult. The id is kept in a field so
 * jumpConversation, called from matchResult and onResume, can open the chat once the fragment is
 * valid and visible.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.FragmentMessageMatchBinding
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import android.text.TextUtils as StringUtils
import app.util.AppInfo as ActivityUtil
import session.UserSession as UserManager
import app.live.cpgift.NavManager as PageManager
import router.Router
import lib.module.msg.api.match.view.MatchView
import lib.module.msg.api.match.presenter.MatchPresenter

class ChatMatchFragment() : BaseFragment(), MatchView {

    private var binding: FragmentMessageMatchBinding? = null
    /**
     * Null until matchResult stores it; while null, jumpConversation does nothing.
     */
    private var conversationId: String? = null
    private var mMatchPresenter: MatchPresenter? = null
    private val mHandler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // The binding is kept across view recreation, so the presenter, view setup and delayed
        // load happen once per fragment instance; later calls return the same root.
        if (binding == null) {
            binding = FragmentMessageMatchBinding.inflate(inflater, container, false)
            mMatchPresenter = MatchPresenter(this)
            initView()
            getNetData()
        }
        return binding?.root.also {
            AsmActivityHelper.recordFragmentInflateEnd(ChatMatchFragment::class.java.name)
        }
    }

    private fun getNetData() {
        // The match request waits 3000 ms; onDestroy clears all pending callbacks on mHandler, so
        // a request still waiting then is dropped.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                getMatchData()
            }
        }, 3000)
    }

    private fun getMatchData() {
        mMatchPresenter?.loadMatchData()
    }

    private fun initView() {
        binding?.titleBar?.setMiddleTitle("心动匹配")?.setLeftImg(0)?.leftImg?.setOnClickListener {
            PageManager.backToMain {}
        }
        // 背景颜色
        binding?.titleBar?.setBarBackgroundColor(R.color.color_theme_yellow)
        // 隐藏底部分割线
        binding?.titleBar?.setBottomDivideWithVisibility(View.GONE)
        initSVGAView()
    }

    private fun initSVGAView() {
        // value and effectId below are parallel to this array by index, so key[8] (U9) is the slot
        // that receives the avatar.
        val key = arrayOf("U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9")
        val member = UserManager.getInstance().getCurrentMember()
        // sex 为 0 时用 R.drawable.chat_match_1~23
        // 否则用 R.drawable.chat_match_24~46
        val resources = when (member?.sex) {
            // A null member, or any sex other than 0, takes the else set.
            0 -> {
                arrayOf(
                    R.drawable.chat_match_1.toString(),
                    R.drawable.chat_match_2.toString(),
                    R.drawable.chat_match_3.toString(),
                    R.drawable.chat_match_4.toString(),
                    R.drawable.chat_match_5.toString(),
                    R.drawable.chat_match_6.toString(),
                    R.drawable.chat_match_7.toString(),
                    R.drawable.chat_match_8.toString(),
                    R.drawable.chat_match_9.toString(),
                    R.drawable.chat_match_10.toString(),
                    R.drawable.chat_match_11.toString(),
                    R.drawable.chat_match_12.toString(),
                    R.drawable.chat_match_13.toString(),
                    R.drawable.chat_match_14.toString(),
                    R.drawable.chat_match_15.toString(),
                    R.drawable.chat_match_16.toString(),
                    R.drawable.chat_match_17.toString(),
                    R.drawable.chat_match_18.toString(),
                    R.drawable.chat_match_19.toString(),
                    R.drawable.chat_match_20.toString(),
                    R.drawable.chat_match_21.toString(),
                    R.drawable.chat_match_22.toString(),
                    R.drawable.chat_match_23.toString(),
                )
            }
            else -> {
                arrayOf(
                    R.drawable.chat_match_24.toString(),
                    R.drawable.chat_match_25.toString(),
                    R.drawable.chat_match_26.toString(),
                    R.drawable.chat_match_27.toString(),
                    R.drawable.chat_match_28.toString(),
                    R.drawable.chat_match_29.toString(),
                    R.drawable.chat_match_30.toString(),
                    R.drawable.chat_match_31.toString(),
                    R.drawable.chat_match_32.toString(),
                    R.drawable.chat_match_33.toString(),
                    R.drawable.chat_match_34.toString(),
                    R.drawable.chat_match_35.toString(),
                    R.drawable.chat_match_36.toString(),
                    R.drawable.chat_match_37.toString(),
                    R.drawable.chat_match_38.toString(),
                    R.drawable.chat_match_39.toString(),
                    R.drawable.chat_match_40.toString(),
                    R.drawable.chat_match_41.toString(),
                    R.drawable.chat_match_42.toString(),
                    R.drawable.chat_match_43.toString(),
                    R.drawable.chat_match_44.toString(),
                    R.drawable.chat_match_45.toString(),
                    R.drawable.chat_match_46.toString(),
                )
            }
        }
        // Empty strings mark free slots; sortData fills them in order and stops once slot 8 is
        // non-empty.
        val value = arrayOf("", "", "", "", "", "", "", "", "")
        val effectId = IntArray(9)
        // Every slot starts as a drawable effect; slot 8 is switched to an image effect once the
        // avatar is placed there.
        for (idx in key.indices) {
            effectId[idx] = UiKitSVGAImageView.getSetupDrawableType()
        }
        sortData(value, resources)
        // sortData put a ninth random drawable here; it is overwritten with the avatar or an empty
        // string, leaving eight random drawables plus the avatar.
        value[8] = member?.avatar ?: ""
        effectId[8] = UiKitSVGAImageView.getSetupImageType()
        binding?.ivSvga?.setmLoops(0)
        binding?.ivSvga?.showEffectTo("message_match.svga", key, value, true, effectId, null)
    }

    /**
     * Fills arr with distinct entries drawn at random from strings[0..22]. A draw is kept only if
     * it is not already present, otherwise it is retried; for example, draws 5, 5, 12 store
     * strings[5], skip the repeat, then store strings[12]. Both resource sets hold 23 ids, so nine
     * distinct picks are available.
     */
    private fun sortData(arr: Array<String>, strings: Array<String>) {
        var idx = 0
        while (true) {
            // IntRange(0, 22) is inclusive, covering all 23 entries of either resource set.
            val nextInt = IntRange(0, 22).random()
            if (!arr.contains(strings[nextInt])) {
                arr[idx] = strings[nextInt]
                idx++
            }
            // The loop ends only when the ninth slot is filled, that is after exactly nine
            // accepted draws.
            if (!StringUtils.isEmpty(arr[8])) break
        }
    }

    /**
     * The id is stored before the jump so onResume can retry it if the fragment is not yet valid
     * or visible.
     */
    override fun matchResult(conversationId: String?) {
        this.conversationId = conversationId
        jumpConversation()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.ivSvga?.stopEffect()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        jumpConversation()
    }

    private fun jumpConversation() {
        // All three conditions must hold; otherwise nothing happens and the stored id waits for
        // the next onResume.
        if (conversationId != null && ActivityUtil.isFragmentValid(this) && userVisibleHint) {
            // This page is closed before the chat opens, so back does not return to the match
            // screen.
            PageManager.popBackStack()
            Router.build("/msg/conversation_detail").apply {
                withParam("conversation_id", conversationId)
                withParam("conversation_sync", true)
            }.navigate()
        }
    }

}
