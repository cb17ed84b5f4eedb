package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.adapter.FirstLevelTagAdapter
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.bean.BlindBoxMatchInfo
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.dialog.UikitBaseInputDialog
import kotlinx.android.synthetic.main.echo_fragment_blind_box_match_result.*
import lib.app.feature.echo.api.config.MatchTags
import lib.app.feature.echo.api.stat.EchoStat
import lib.app.msg.common.conversation.viewmodel.ConversationViewModel
import app.image2.ImageLoader
import lib.core.common.lang.text.StringUtils
import lib.core.common.storage.prefs.PrefsManager
import lib.core.kit.navigation.Navigator
import router.Router
import lib.core.kit.stat.PageStat
import lib.core.kit.uikit.dialog.DialogFactory
import app.coroutine2.Globals.ToastUtils

class BlindBoxMatchResultFragment : BaseCommonFragment() {

    private var matchInfo: BlindBoxMatchInfo? = null
    private var mType: Int = 0
    private var mIndex: Int = 0

    companion object {

        const val BUNDLE_KEY_MATCH_TYPE = "match_type"
        const val BUNDLE_KEY_MATCH_INFO = "match_info"

        fun newInstance(
            matchInfo: BlindBoxMatchInfo?,
            matchType: Int
        ): BlindBoxMatchResultFragment {
            return BlindBoxMatchResultFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_MATCH_TYPE, matchType)
                    putSerializable(BUNDLE_KEY_MATCH_INFO, matchInfo)
                }
            }
        }
    }

    // Icon per match type
    private val mIcResMap = hashMapOf(
        0 to R.drawable.echo_blind_box_ic_game_player,
        1 to R.drawable.echo_blind_box_ic_interest,
        2 to R.drawable.echo_blind_box_ic_constellation,
        3 to R.drawable.echo_blind_box_ic_life
    )

    // Background per match type
    private val mBgResMap = hashMapOf(
        0 to R.drawable.echo_blind_box_bg_game_player,
        1 to R.drawable.echo_blind_box_bg_interest,
        2 to R.drawable.echo_blind_box_bg_constellation,
        3 to R.drawable.echo_blind_box_bg_life
    )

    private val mModel by lazy {
        ConversationViewModel()
    }

    override fun layoutId(): Int = R.layout.echo_fragment_blind_box_match_result

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan instead of resize so the keyboard does not shrink the background layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The page name is keyed by mIndex, the prologue position, so it changes as the user
        // refreshes.
        EchoStat.instance.trackPageView("box_page${MatchTags.names()[mIndex]}", PageStat.referPage())
    }


    private fun back() {
        // The quit confirmation is shown only once
        if (PrefsManager.get().getBoolean("blind_box_has_show_quit_dialog")) {
            Navigator.instance.goBack()
        } else {
            PrefsManager.get().put("blind_box_has_show_quit_dialog", true)
            Navigator.instance.showDialog(
                DialogFactory.createConfirmDialog {
                    this.setContent("现在退出，将错过TA哦~")
                    this.setPositiveButton("发消息") {}
                    this.setNegativeButton("退出") { Navigator.instance.goBack() }
                }
            )
        }
    }

    private fun initListeners() {
        iv_back.setOnClickListener {
            back()
        }

        iv_avatar.setOnClickListener {
            val request = Router.build("/member/info")
            request.withParam("id", matchInfo?.member_id)
            request.withParam("hide_say_hi", true)
            request.navigate()
        }

        iv_refresh.setOnClickListener {
            // Cycles through the prologues. With 3 prologues, 2 becomes 0. With no prologue list
            // the divisor falls back to 1, so mIndex stays 0.
            mIndex = (mIndex + 1) % (matchInfo?.prologue?.size ?: 1)
            // Guards the get(): a null or empty prologue list leaves mIndex at 0 with nothing to
            // show, so the text is left unchanged.
            if (mIndex < (matchInfo?.prologue?.size ?: 0)) {
                et_talk.text = matchInfo?.prologue?.get(mIndex) ?: ""
            }
        }

        tv_send.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EchoStat.instance.trackClick("box_page${MatchTags.names()[mIndex]}", "send")
                sendMsg()
            }
        })

        et_talk?.setOnClickListener {
            // The input dialog caps editing at 500 characters.
            UikitBaseInputDialog(et_talk.text.toString(), 500) { content ->
                et_talk.text = content
            }.show(childFragmentManager, "UikitBaseInputDialog")
        }

        setOnBackListener {
            back()
        }
    }


    private fun sendMsg() {
        // Trimming first makes whitespace-only input count as empty.
        val msg = et_talk.text.trim().toString()
        if (StringUtils.isEmpty(msg)) {
            ToastUtils.show("请先输入内容")
            return
        }

        // Exact match against the trimmed text, so any edit to a prologue makes it count as a
        // free-typed message.
        val isPrologue = matchInfo?.prologue?.any { it == msg } ?: false

        // A missing member id is sent as an empty string. The callback leaves the page whatever
        // its two arguments carry.
        mModel.sendTextMsg(matchInfo?.member_id ?: "", msg, isPrologue) { _, _ ->
            Navigator.instance.goBack()
        }
    }

    private fun showTagOrEmpty() {
        if (matchInfo?.tags.isNullOrEmpty()) {
            rv_tags.visibility = View.GONE
            ll_empty_layout.visibility = View.VISIBLE
        } else {
            rv_tags.visibility = View.VISIBLE
            ll_empty_layout.visibility = View.GONE
            rv_tags.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rv_tags.adapter = FirstLevelTagAdapter(requireContext(), matchInfo?.tags)
        }
    }


    override fun initView() {
        super.initView()

        // as? yields null for a missing or wrongly typed argument. Every later read of matchInfo
        // is null-safe for that reason.
        matchInfo = (arguments?.getSerializable(BUNDLE_KEY_MATCH_INFO) as? BlindBoxMatchInfo)
        mType = arguments?.getInt(BUNDLE_KEY_MATCH_TYPE, 0) ?: 0


        ImageLoader.load(iv_avatar, matchInfo?.avatar_url, roundRadius = true)
        tv_nickname.text = matchInfo?.nickname
        tv_words.visibility = if (StringUtils.isEmpty(matchInfo?.saying)) View.GONE else View.VISIBLE
        // Text is set even when hidden. A null saying would render as quoted "null".
        tv_words.text = "“${matchInfo?.saying}”"
        // Types outside 0 to 3 fall back to the game player icon, and at 185 to its background.
        iv_type.setImageResource(mIcResMap[mType] ?: R.drawable.echo_blind_box_ic_game_player)

        root_view.setBackgroundResource(mBgResMap[mType] ?: R.drawable.echo_blind_box_bg_game_player)

        showTagOrEmpty()

        if ((matchInfo?.prologue?.size ?: 0) > 1) {
            // A random prologue is preset only when there is more than one. mIndex is not moved to
            // match it, so the first refresh always shows entry 1.
            et_talk.text = matchInfo?.prologue?.random() ?: ""
        }

        // Listeners are attached last because their handlers read matchInfo and the prefilled text
        // set above.
        initListeners()
    }
}
