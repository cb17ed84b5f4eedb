/*
 * Overlay drawn over a live-room game. It inflates its layout, sends button taps to a
 * host-supplied GameOverlayListener, and implements GameOverlayContract so the host can push
 * layout phases, game states, mic and mute changes, chat messages and top-bar data into it. Most
 * state lives in the bound views themselves: methods read one view's visibility to decide what to
 * do with others, so the order of calls matters. notifyLayoutChange picks which bottom and message
 * layouts are visible, and notifyMicStateChange relies on that choice when showing a mic button.
 * Room, member and config data are read from DranoLorState, UserSession and ConfigManager at the
 * moment each method runs.
 */
package com.cydanix.dranolor.dranolor_api.game.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.api.service.DranoLorApi
import app.network.ApiClient
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.net.request.request
import app.router.Router2
import session.UserSession

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTtGameOverlayBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog

/**
 * Starts hidden because init ends with notifyLayoutChange("clear"), so nothing appears until the
 * host sends another layer tag or calls show().
 */
class TTGameOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), GameOverlayContract {

    private val TAG = "TTGameOverlayView"
    /**
     * Assigned in init and attached to this view; every method reaches its child views through it,
     * so it must be assigned before any listener or notify call runs.
     */
    private var mBinding: PublicLiveTtGameOverlayBinding
    /**
     * Receiver for button taps; while it is null, taps still play clickAnimate but have no other
     * effect.
     */
    var listener: GameOverlayListener? = null

    /**
     * Each button pair set up in initButtonListener calls the same method here, so the host cannot
     * tell which of the two views was tapped.
     */
    interface GameOverlayListener {
        fun onMicToggle()
        fun onMuteToggle()
        fun onGiftClick()
        fun onInviteClick()
        fun onSettingsClick()
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing attachToParent true adds the inflated layout as children of this
        // ConstraintLayout.
        mBinding = PublicLiveTtGameOverlayBinding.inflate(layoutInflater, this, true)

        // Toggles the chat list. When messageView is not VISIBLE (INVISIBLE included) the tap
        // expands it, otherwise it collapses; expandOrCollapseMsg ignores the tap while the
        // overlay itself is not visible.
        mBinding.overlayImage2.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View?) {
                expandOrCollapseMsg(mBinding.messageView.visibility != View.VISIBLE)
            }
        })

        initButtonListener()
        // Runs before any layer tag is applied, so which mic button it shows depends on the bottom
        // layouts' visibility as inflated.
        notifyMicStateChange()
        notifyLayoutChange("clear")
    }

    /**
     * Tap feedback: shrinks the view to 80% over 80 ms, then withEndAction scales it back to 100%
     * over another 80 ms, so one tap takes about 160 ms. A null view does nothing.
     */
    private fun clickAnimate(view: View?) {
        view?.animate()
            ?.scaleX(0.8f)
            ?.scaleY(0.8f)
            ?.setDuration(80)
            ?.withEndAction {
                view?.animate()
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                    ?.setDuration(80)
                    ?.start()
            }
            ?.start()
    }

    /**
     * Uses constraintPanel1 as the state. If it is visible, it is hidden and constraintPanel2 is
     * shown. In every other case, including both panels hidden or panel1 absent from the layout,
     * panel1 is shown and panel2 hidden.
     */
    private fun expandOrCollapseControlButtons() {
        val isNormal = mBinding.constraintPanel1?.visibility == View.VISIBLE
        if (isNormal) {
            mBinding.constraintPanel1?.hide()
            mBinding.constraintPanel2?.show()
            return
        }

        mBinding.constraintPanel1?.show()
        mBinding.constraintPanel2?.hide()
    }

    /**
     * Opens the webview route with one of two fixed page addresses, chosen by
     * AppContext.isTestMode(); only overlayImage1 calls it.
     */
    private fun gotoAgeTipsPage() {
        val landTargetUrl = if (AppContext.isTestMode()) {
            "https://h5-test.webapp.example/webview/page/social/view/just_img/single_img/index.html?img=shilingtixing&show_back=true&showTopBar=0"
        } else {
            "https://h5.webapp.example/webview/page/social/view/just_img/single_img/index.html?img=shilingtixing&show_back=true&showTopBar=0"
        }
        Router2.build3("/webview").addParameter("url", landTargetUrl).execute()
    }

    /**
     * Several features have two buttons each (11/12 mic, 3/4 mute, 8/9 gift, 5/6 invite,
     * stateTextView1/2 settings), and each pair is bound to the same listener method. The safe
     * calls skip any view the inflated layout does not contain.
     */
    private fun initButtonListener() {
        mBinding.apply {
            overlayImage11?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage11)
                    listener?.onMicToggle()
                }
            })

            overlayImage12?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage12)
                    listener?.onMicToggle()
                }
            })

            overlayImage3?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage3)
                    listener?.onMuteToggle()
                }
            })

            overlayImage4?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage4)
                    listener?.onMuteToggle()
                }
            })

            overlayImage8?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage8)
                    listener?.onGiftClick()
                }
            })

            overlayImage9?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage9)
                    listener?.onGiftClick()
                }
            })

            stateTextView1?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    listener?.onSettingsClick()
                }
            })

            stateTextView2?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    listener?.onSettingsClick()
                }
            })

            overlayImage5?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage5)
                    listener?.onInviteClick()
                }
            })

            overlayImage6?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    clickAnimate(overlayImage6)
                    listener?.onInviteClick()
                }
            })

            // overlayImage7 and a tap on constraintPanel1 both flip the control panels.
            overlayImage7?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    expandOrCollapseControlButtons()
                }
            })

            constraintPanel1?.setOnClickListener(object : NoDoubleClickListener(500){
                override fun onNoDoubleClick(v: View?) {
                    expandOrCollapseControlButtons()
                }
            })

            // Unlike the others, this uses NoDoubleClickListener's default constructor;
            // overlayImage1 is made visible only in the preparing game state.
            overlayImage1?.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    gotoAgeTipsPage()
                }
            })
        }
    }

    /**
     * Sends the invite request and shows a toast once a response arrives; the response arguments
     * are ignored.
     */
    private fun inviteToSelfRoom() {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .inviteToSelf()
            .request {
                setOnResponse { _, _ ->
                    ToastUtils.showToast("已邀请")
                }
            }
    }

    /**
     * Gift buttons are hidden only when all three conditions hold: the tt_ab_switch flag is on,
     * the current room is playing a game or QuaneLia, and the current member's ip_area equals the
     * fixed area string. A missing config, switch or room makes the result false.
     */
    private fun shouldHideGiftButton(): Boolean {
        val room = DranoLorState.getLiveRoom()
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val filterSwitch = appConfig?.tt_ab_switch?.live_game_hide_gift_for_tianjin_switch ?: false
        val inGame = room?.isPlayingGame() == true || room?.isPlayingQuaneLia() == true
        val isTianJin = UserSession.getCurrentMember().ip_area == "天津"
        return filterSwitch && inGame && isTianJin
    }

    /**
     * Opened from linearPanel2 in the preparing state. Only the positive button sends the invite;
     * the negative button's block is empty.
     */
    private fun showConfirmDialog() {
        val dialog = hintDialog {
            title("邀请进房")
            subtitle("是否邀请麦上玩家进入自己的六人房？")
            positiveButton("确认") {
                inviteToSelfRoom()
            }
            negativeButton("取消") {

            }
        }
        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * Writes a one-line summary of the newest message: a nickname in textView2 and the body in
     * textView1. Unknown meta_type values leave both text views as they were.
     */
    private fun showMessageLine(bean: PublicLiveChatMsgBean) {
        when(bean.meta_type) {
            "gif" -> {
                bean.run {
                    mBinding.textView2.text = member?.nickname
                    mBinding.textView1.text = "[表情]"
                }
            }
            "text" -> {
                mBinding.textView2.text = bean.member?.nickname
                mBinding.textView1.text = bean.meta?.content
            }
            "image" -> {
                bean.run {
                    mBinding.textView2.text = member?.nickname
                    mBinding.textView1.text = "[图片]"
                }
            }
            "send_gift" -> {
                // Example: if the sender is the current member and the targets are A with gift_num
                // 2 and B with none, textView1 reads "我 送给 A x2、B x1 " followed by the gift name.
                val ssb = SpannableStringBuilder()
                val giftSendMember = bean.giftSend?.member?.nickname ?: ""
                val self = UserSession.getCurrentMemberId()
                val nicknameStr = if (bean.giftSend?.member?.id == self) "我 " else "${giftSendMember} "
                ssb.append(nicknameStr)
                ssb.append("送给 ")
                // Prefers the targets list. When it is null or empty, falls back to a list holding
                // the single target, or to an empty list, in which case the loop below appends
                // nothing.
                val targets = bean.giftSend?.targets?.takeIf { it.isNotEmpty() } ?: mutableListOf<Member>().apply {
                    bean.giftSend?.target?.let {
                        add(it)
                    }
                }

                // The last target is followed by a space and every other one by 、 so the names
                // read as a list.
                targets.forEachIndexed { index, member ->
                    val nickname = member.nickname ?: ""
                    ssb.append(nickname)
                    ssb.append(" x" + (member.gift_num ?: 1))
                    if (index == targets.size - 1) {
                        ssb.append(" ")
                    }else{
                        ssb.append("、")
                    }
                }

                ssb.append(bean.giftSend?.gift?.name ?: "")

                mBinding.textView2.text = bean.member?.nickname
                // LinkMovementMethod is set so clickable spans in the text can receive taps.
                mBinding.textView1.movementMethod = LinkMovementMethod.getInstance()
                mBinding.textView1.setText(ssb, TextView.BufferType.SPANNABLE)
            }
            "keepsake_gift" -> {
                // Unlike send_gift, the sender always appears by nickname, never as 我, and no
                // per-target count is appended.
                val ssb = SpannableStringBuilder()
                val giftSendMember = bean.giftSend?.member?.nickname ?: ""
                ssb.append("${giftSendMember} ")
                ssb.append("向")

                val targets = bean.giftSend?.targets?.takeIf { it.isNotEmpty() } ?: mutableListOf<Member>().apply {
                    bean.giftSend?.target?.let {
                        add(it)
                    }
                }

                targets.forEachIndexed { index, member ->
                    val nickname = member.nickname ?: ""
                    ssb.append(nickname)
                    if (index == targets.size - 1) {
                        ssb.append(" ")
                    }else{
                        ssb.append("、")
                    }
                }

                ssb.append("赠送了")
                ssb.append(bean.giftSend?.gift?.name ?: "")

                mBinding.textView2.text = bean.member?.nickname
                mBinding.textView1.movementMethod = LinkMovementMethod.getInstance()
                mBinding.textView1.setText(ssb, TextView.BufferType.SPANNABLE)
            }
            "blind_box_send_gift" -> {
                val ssb = SpannableStringBuilder()
                val giftSendMember = bean.giftSend?.member?.nickname ?: ""
                val self = UserSession.getCurrentMemberId()
                val nicknameStr = if (bean.giftSend?.member?.id == self) "我 " else "${giftSendMember} "
                ssb.append(nicknameStr)
                ssb.append("从")
                // A null blind_box_name falls back to the fixed box name, and a null price shows
                // as 0.
                ssb.append("【${bean.giftSend?.blind_box_name ?: "许愿精灵"}】")
                ssb.append("开出价值")
                ssb.append("${bean.giftSend?.blind_box_gift?.price ?: 0}金币的 ")
                ssb.append("${bean.giftSend?.blind_box_gift?.name ?: ""}")

                ssb.append("送给了")
                val targets = bean.giftSend?.targets?.takeIf { it.isNotEmpty() } ?: mutableListOf<Member>().apply {
                    bean.giftSend?.target?.let {
                        add(it)
                    }
                }

                targets.forEachIndexed { index, member ->
                    val nickname = member.nickname ?: ""
                    ssb.append(nickname)
                    ssb.append(" x" + (member.gift_num ?: 1))
                    if (index == targets.size - 1) {
                        ssb.append(" ")
                    }else{
                        ssb.append("、")
                    }
                }

                mBinding.textView2.text = bean.member?.nickname
                mBinding.textView1.movementMethod = LinkMovementMethod.getInstance()
                mBinding.textView1.setText(ssb, TextView.BufferType.SPANNABLE)
            }
            "im_bind_req_im" -> {
                // textView2 still takes the message's member, while the body uses giftSend's
                // sender and its single target, not the targets list.
                mBinding.textView2.text = bean.member?.nickname
                val giftSendMemberNickname = bean.giftSend?.member?.nickname ?: ""
                // Names are cut to their first 3 characters, so "abcdef" becomes "abc"; shorter
                // names pass through unchanged.
                val truncatedGiftSendMemberNickname = if (giftSendMemberNickname.length > 3) {
                    giftSendMemberNickname.take(3)
                } else {
                    giftSendMemberNickname
                }
                val giftSendTargetNickname = bean.giftSend?.target?.nickname ?: ""
                val truncatedGiftSendTargetNickname = if (giftSendTargetNickname.length > 3) {
                    giftSendTargetNickname.take(3)
                } else {
                    giftSendTargetNickname
                }
                val giftName = bean.giftSend?.gift?.name ?: ""
                val ssb = SpannableStringBuilder()
                ssb.append(truncatedGiftSendMemberNickname)
                ssb.append("给")
                ssb.append(truncatedGiftSendTargetNickname)
                ssb.append("赠送了")
                ssb.append(giftName)
                // intimacy_relation picks the relation label: values 1 to 4 map to the four
                // labels, and 0, a missing value or any other number keeps the default CP.
                val right = bean.giftSend?.gift?.extra?.intimacy_relation ?: 0
                var loveText = "CP"
                when(right) {
                    1 -> loveText = "CP"
                    2 -> loveText = "闺蜜"
                    3 -> loveText = "铁铁"
                    4 -> loveText = "知己"
                }
                ssb.append("，发送${loveText}申请")

                mBinding.textView1.movementMethod = LinkMovementMethod.getInstance()
                mBinding.textView1.setText(ssb, TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Called from every branch of notifyLayoutChange, so a change in the switch, the room's game
     * state or the member's area takes effect at the next layout change. Both gift buttons are
     * always hidden or shown together.
     */
    private fun updateGiftButtonVisibility() {
        if (shouldHideGiftButton()) {
            // 礼物按钮
            mBinding.overlayImage8.hide()
            mBinding.overlayImage9.hide()
            return
        }

        mBinding.overlayImage8.show()
        mBinding.overlayImage9.show()
    }

    /**
     * The cast makes the call resolve to the imported View extension instead of this override,
     * which would otherwise call itself. Once visible, overlayImage1 is hidden and the message
     * panel's current visibility is reapplied, which also shows overlayImage2 with the matching
     * icon.
     */
    override fun show() {
        (this as View).show()
        mBinding.overlayImage1.visibility = View.GONE
        val showMsg = mBinding.messageView.visibility == View.VISIBLE
        expandOrCollapseMsg(showMsg)
    }

    /**
     * As in show, the cast selects the View extension rather than this override.
     */
    override fun hide() {
        (this as View).hide()
    }

    override fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * A null message is ignored. Otherwise the message is added to messageView's list and the
     * one-line summary is refreshed.
     */
    override fun showMessage(msg: PublicLiveChatMsgBean?) {
        msg?.let {
            mBinding.messageView.showMessage(it, true)
            showMessageLine(msg)
        }
    }

    override fun checkShowShakePeople() {

    }

    override fun clearMessage() {
        mBinding.messageView.clearMessage()
    }

    override fun bindPKProgressViewData() {
        mBinding.operationView.bindData()
    }

    override fun closePKProgressView() {
        mBinding.operationView.release()
    }

    override fun notifyNetHeartBeats(isGood: Boolean, heartTime: Long) {
        mBinding.topGameView.notifyNetHeartBeats(isGood, heartTime)
    }

    /**
     * Does nothing, not even logging, when the current member is not found in the current room.
     * For a member on mic, each mic button is shown only while its own bottom layout is visible,
     * and both icons are reloaded from isMicOpen; off mic, both buttons are hidden.
     */
    override fun notifyMicStateChange() {
        val room = DranoLorState.getLiveRoom()
        val selfInRoom = room?.getMemberById(UserSession.getCurrentMemberId())
        selfInRoom?.let {
            if (selfInRoom.isInMic()) {
                // 此时应该是麦上状态
                if (mBinding.layoutTtGameBottomButtonsPrepare.visibility == View.VISIBLE) {
                    // 此时是准备阶段
                    mBinding.overlayImage11.show()
                }

                if (mBinding.layoutTtGameBottomButtonsGaming.visibility == View.VISIBLE) {
                    // 此时是游戏中
                    mBinding.overlayImage12?.show()
                }

                val loader = ImageLoader
                loader.loadResource(
                    mBinding.overlayImage11,
                    if (selfInRoom.isMicOpen()) R.drawable.tt_microphone_open else R.drawable.tt_microphone_open_false
                )
                loader.loadResource(
                    mBinding.overlayImage12,
                    if (selfInRoom.isMicOpen()) R.drawable.tt_microphone_open_1 else R.drawable.tt_microphone_open_false_1
                )
            }else {
                mBinding.overlayImage11.hide()
                mBinding.overlayImage12?.hide()
            }

            Logger2.info(TAG, "notifyMicStateChange:: isInMic:: ${selfInRoom.isInMic()}, isMicOpen:: ${selfInRoom.isMicOpen()}")
        }
    }

    /**
     * Chooses between two drawable pairs based only on DranoLorState.isRoomPlaying(). No mute flag
     * is read here, so overlayImage3 and overlayImage4 always get the fixed images for the current
     * playing state.
     */
    override fun notifyMuteStateChange() {
        val muteOpenSrc = if (DranoLorState.isRoomPlaying()) R.drawable.tt_overlay_muted_background else R.drawable.tt_overlay_muted_background_raw
        val muteCloseSrc = if (DranoLorState.isRoomPlaying()) R.drawable.tt_overlay_mute_background else R.drawable.tt_overlay_mute_background_raw
        val loader = ImageLoader
        loader.loadResource(mBinding.overlayImage3, muteOpenSrc)
        loader.loadResource(mBinding.overlayImage4, muteCloseSrc)
    }

    /**
     * Maps a layer tag to a set of visible sections. preparing shows the prepare buttons and the
     * game message layout; gaming shows the gaming buttons and the gaming message view;
     * bottomClear keeps only the top view; clear, null or any other tag hides the whole overlay.
     */
    override fun notifyLayoutChange(layerTag: String?) {
        when(layerTag) {
            "preparing" -> {
                mBinding.apply {
                    (this@TTGameOverlayView as View).show()
                    topGameView.show()
                    layoutTtGameBottomButtonsPrepare.show()
                    layoutGameMessage.show()
                    layoutTtGameBottomButtonsGaming.hide()
                    layoutTtGameMessageViewGaming.hide()
                    // This runs after layoutTtGameBottomButtonsPrepare.show(). notifyMicStateChange
                    // checks that layout's visibility, so the prepare mic button depends on the
                    // layout already being visible.
                    notifyMicStateChange()
                    updateGiftButtonVisibility()
                }
            }

            "gaming" -> {
                mBinding.apply {
                    (this@TTGameOverlayView as View).show()
                    topGameView.show()
                    layoutTtGameBottomButtonsPrepare.hide()
                    layoutGameMessage.hide()
                    layoutTtGameBottomButtonsGaming.show()
                    layoutTtGameMessageViewGaming.show()
                    // Unlike preparing, this branch does not refresh the mic state, so
                    // overlayImage12's visibility is not re-evaluated until a later
                    // notifyMicStateChange.
                    updateGiftButtonVisibility()
                }
            }

            "bottomClear" -> {
                mBinding.apply {
                    (this@TTGameOverlayView as View).show()
                    topGameView.show()
                    layoutTtGameBottomButtonsPrepare.hide()
                    layoutGameMessage.hide()
                    layoutTtGameBottomButtonsGaming.hide()
                    layoutTtGameMessageViewGaming.hide()
                    updateGiftButtonVisibility()
                }
            }

            "clear" -> {
                updateGiftButtonVisibility()
                // Gift visibility is updated before hiding, so it is already correct when a later
                // tag shows the overlay again.
                hide()
            }

            else -> {
                updateGiftButtonVisibility()
                hide()
            }
        }
    }

    override fun notifyTopInfo(bean: DranoLorRoom?) {
        mBinding.topGameView.initViewByData(bean)
    }


    /**
     * A null tag returns at once, and tags other than the three handled below change nothing.
     */
    override fun notifyGameStateChange(stateTag: String?) {
        stateTag ?: return
        when(stateTag) {
            "preparing" -> {
                val self = UserSession.getCurrentMember()
                val user = self.can_create_room ?: false

                val room = DranoLorState.getLiveRoom()
                // The invite panel appears only when the room mode is 1000 and the member's
                // can_create_room is true. A null room counts as mode 0, which hides the panel.
                val showOrNot = when(room?.mode ?: 0) {
                    1000 -> user
                    else -> false
                }

                mBinding.linearPanel2.visibility = if (showOrNot) View.VISIBLE else View.GONE
                // 点击后弹出邀请进房确认框
                mBinding.linearPanel2.setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: android.view.View?) {
                        showConfirmDialog()
                    }
                })

                // Only preparing shows overlayImage1; loading and playing hide it, and show()
                // hides it as well.
                mBinding.overlayImage1.visibility = View.VISIBLE
            }

            "loading" -> {
                mBinding.linearPanel2.visibility = View.GONE
                mBinding.overlayImage1.visibility = View.GONE
            }

            "playing" -> {
                mBinding.linearPanel2.visibility = View.GONE
                mBinding.overlayImage1.visibility = View.GONE
            }
        }
    }

    /**
     * Ignored while the overlay is not VISIBLE, so calls made while it is hidden are lost; show()
     * reapplies the state read from messageView. Collapsing uses INVISIBLE rather than GONE, so
     * the list keeps its space in the layout.
     */
    override fun expandOrCollapseMsg(isExpand: Boolean) {
        if (visibility != View.VISIBLE) {
            return
        }

        mBinding.overlayImage2.show()
        if (isExpand) {
            mBinding.overlayImage2.setImageResource(R.drawable.tt_overlay_message_shows_before)
            mBinding.messageView.visibility = View.VISIBLE
        }else {
            mBinding.overlayImage2.setImageResource(R.drawable.tt_overlay_message_off_before)
            mBinding.messageView.visibility = View.INVISIBLE
        }
    }
}
