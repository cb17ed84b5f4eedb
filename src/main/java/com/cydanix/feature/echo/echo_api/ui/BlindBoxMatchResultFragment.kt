/*
 * Shows one blind-box match result: the matched member's avatar, nickname, saying, type icon,
 * background and tag list, plus an editable opening line that can be sent as a first message.
 * newInstance packs the match info and type into the arguments, and initView reads them back into
 * matchInfo and mType, fills the views, then wires the listeners. The refresh button steps mIndex
 * through the prologue list into et_talk, and tapping et_talk opens an input dialog whose result
 * is written back. Send hands the text to ConversationViewModel and leaves the page; back presses
 * go through back(), which asks for confirmation only the first time, tracked in a key-value
 * store.
 */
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
import android.widget.ImageView
import android.widget.TextView
import com.daltavia.core.uikit.component.createCommonDialog
import lib.app.feature.echo.api.config.MatchTags
import lib.echo.feature.base.module.track.EchoTracker as EchoStat
import lib.app.msg.common.conversation.viewmodel.ConversationViewModel
import app.image2.ImageLoader
import app.text.StringUtils
import app.storage4.KvStoreManager as PrefsManager
import app.live.cpgift.NavManager as Navigator
import router.Router
import lib.echo.feature.base.module.track.EchoTracker as PageStat
import app.coroutine2.Globals.ToastUtils

class BlindBoxMatchResultFragment : BaseCommonFragment() {

    private var matchInfo: BlindBoxMatchInfo? = null
    /**
     * Match type from the arguments; it picks the icon, the background and the tracking page name.
     */
    private var mType: Int = 0
    /**
     * Position in the prologue list last shown by refresh; it starts at 0 even when initView
     * showed a random entry, so the first tap always shows index 1.
     */
    private var mIndex: Int = 0

    /**
     * Each of these getters calls requireView on every access, so they throw while no view exists
     * and hold no stale references.
     */
    private val root_view get() = requireView().findViewById<View>(R.id.root_view)
    private val iv_back get() = requireView().findViewById<ImageView>(R.id.iv_back)
    private val iv_avatar get() = requireView().findViewById<ImageView>(R.id.iv_avatar)
    private val iv_type get() = requireView().findViewById<ImageView>(R.id.iv_type)
    private val iv_refresh get() = requireView().findViewById<ImageView>(R.id.iv_refresh)
    private val tv_nickname get() = requireView().findViewById<TextView>(R.id.tv_nickname)
    private val tv_words get() = requireView().findViewById<TextView>(R.id.tv_words)
    private val et_talk get() = requireView().findViewById<TextView>(R.id.et_talk)
    private val tv_send get() = requireView().findViewById<TextView>(R.id.tv_send)
    private val rv_tags get() = requireView().findViewById<RecyclerView>(R.id.rv_tags)
    private val ll_empty_layout get() = requireView().findViewById<View>(R.id.ll_empty_layout)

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
                    // A null matchInfo is allowed; initView's safe cast then leaves matchInfo null
                    // and every view falls back to empty values.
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

    /**
     * Created on first access, which happens only when a message is sent.
     */
    private val mModel by lazy {
        ConversationViewModel()
    }

    override fun layoutId(): Int = R.layout.echo_fragment_blind_box_match_result

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the host activity's window, not just this fragment, so the keyboard pans the
        // content instead of resizing it; the mode stays after leaving the page.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The page name is keyed by the match type (echo: it was read at mIndex, the prologue
        // position, which is no match type and runs past the four names).
        EchoStat.instance.trackPageView("box_page${MatchTags.names()[mType]}", PageStat.referPage())
    }


    private fun back() {
        // The quit confirmation is shown only once
        if (PrefsManager.getStore().getBoolean("blind_box_has_show_quit_dialog")) {
            Navigator.instance.goBack()
        } else {
            PrefsManager.getStore().put("blind_box_has_show_quit_dialog", true)
            // createCommonDialog shows the dialog itself: title, left button ("发消息", only closes), right button.
            createCommonDialog {
                this.setTitle("现在退出，将错过TA哦~")
                this.setContent("发消息")
                this.setHint("退出")
                this.setOnConfirmListener { Navigator.instance.goBack() }
            }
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
            // The modulus wraps the index: with 3 prologues it goes 0, 1, 2, 0. With a null or
            // empty list the divisor falls back to 1, so mIndex stays 0.
            mIndex = (mIndex + 1) % (matchInfo?.prologue?.size?.takeIf { it > 0 } ?: 1)
            // With an empty or missing list, 0 < 0 fails and the text is left unchanged.
            if (mIndex < (matchInfo?.prologue?.size ?: 0)) {
                et_talk.text = matchInfo?.prologue?.get(mIndex) ?: ""
            }
        }

        tv_send.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                EchoStat.instance.trackClick("box_page${MatchTags.names()[mType]}", "send")
                sendMsg()
            }
        })

        et_talk?.setOnClickListener {
            // The dialog starts from the current text, and its callback replaces et_talk's text
            // with what the user entered.
            UikitBaseInputDialog(et_talk.text.toString(), 500) { content ->
                et_talk.text = content
            }.show(childFragmentManager, "UikitBaseInputDialog")
        }

        // Routes the back press through back() as well, so it gets the same one-time confirmation
        // as the back icon.
        setOnBackListener {
            back()
        }
    }


    private fun sendMsg() {
        // Surrounding whitespace is trimmed before the empty check and before sending.
        val msg = et_talk.text.trim().toString()
        if (StringUtils.isEmpty(msg)) {
            ToastUtils.show("请先输入内容")
            return
        }

        // True only if the trimmed text exactly matches a prologue entry; any edit makes it a
        // free-form message.
        val isPrologue = matchInfo?.prologue?.any { it == msg } ?: false

        // A missing member id is passed as an empty string. The page closes in the callback,
        // whatever its two arguments hold.
        mModel.sendTextMsg(matchInfo?.member_id ?: "", msg, isPrologue) { _, _ ->
            Navigator.instance.goBack()
        }
    }

    private fun showTagOrEmpty() {
        // Null tags and an empty tag list both show the empty layout.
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

        matchInfo = (arguments?.getSerializable(BUNDLE_KEY_MATCH_INFO) as? BlindBoxMatchInfo)
        // A missing type defaults to 0, the game player type.
        mType = arguments?.getInt(BUNDLE_KEY_MATCH_TYPE, 0) ?: 0


        ImageLoader.load(iv_avatar, matchInfo?.avatar_url, isCircle = true)
        tv_nickname.text = matchInfo?.nickname
        tv_words.visibility = if (StringUtils.isEmpty(matchInfo?.saying)) View.GONE else View.VISIBLE
        tv_words.text = "“${matchInfo?.saying}”"
        // Types outside 0 to 3 fall back to the game player icon, and the background below does
        // the same.
        iv_type.setImageResource(mIcResMap[mType] ?: R.drawable.echo_blind_box_ic_game_player)

        root_view.setBackgroundResource(mBgResMap[mType] ?: R.drawable.echo_blind_box_bg_game_player)

        showTagOrEmpty()

        // Only when there are two or more prologues is one picked at random; with exactly one,
        // et_talk keeps its layout text until refresh is tapped.
        if ((matchInfo?.prologue?.size ?: 0) > 1) {
            et_talk.text = matchInfo?.prologue?.random() ?: ""
        }

        // Listeners are attached last, after matchInfo and mType are set and the views are filled.
        initListeners()
    }
}
